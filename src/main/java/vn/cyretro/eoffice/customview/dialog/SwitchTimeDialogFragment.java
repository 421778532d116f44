package vn.cyretro.eoffice.customview.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Dialog fragment for picking a time.
 */
public class SwitchTimeDialogFragment extends DialogFragment {

	/**
	 * Used only in log messages.
	 */
	private static final String TAG = "SwitchDateTimeDialogFrg";

	private ImageView ivSwitchTime;
	private TextView tvTime;

	private SwitchTimePicker timePicker;

	private CalendarDay calendarDay;

	private static final String TAG_LABEL = "LABEL";
	private static final String TAG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
	private static final String TAG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";
	private static final String TAG_NEUTRAL_BUTTON = "NEUTRAL_BUTTON";
	private static final String STATE_DATETIME = "STATE_DATETIME";
	private static final String STATE_CURRENT_POSITION = "STATE_CURRENT_POSITION";
	private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";

	/**
	 * Flag for undefined position
	 */
	private final static int UNDEFINED_POSITION = -1;

	private ViewAnimator viewSwitcher;

	/**
	 * GregorianCalendar months are zero-based, so these bounds are 1 February 1970 and 1 February
	 * 2200 in local time. onCreateDialog throws when dateTimeCalendar falls outside them.
	 */
	private Calendar minimumDateTime = new GregorianCalendar(1970, 1, 1);
	private Calendar maximumDateTime = new GregorianCalendar(2200, 1, 1);
	private Calendar dateTimeCalendar = Calendar.getInstance();

	/**
	 * Position of the first view to show, undefined by default
	 */
	private int startAtPosition = UNDEFINED_POSITION;
	/**
	 * Child index of viewSwitcher. It is saved across recreation, and a startAtPosition other than
	 * UNDEFINED_POSITION overrides it.
	 */
	private int currentPosition = 0;

	private String mPositiveButton;
	private String mNegativeButton;
	private String mNeutralButton;

	private OnButtonClickListener mListener;

	/**
	 * These stay null until the picker reports a change. The positive button overwrites the hour
	 * and minute only when they are non-null, so an untouched picker keeps the default time.
	 */
	private Integer hourOfDayTime;
	private Integer minuteTime;

	/**
	 * Alert dialog style id
	 */
	private int alertStyleId;

	/**
	 * To create instance of dialog fragment.
	 *
	 * @param label          Label of dialog fragment.
	 * @param positiveButton String for positive button.
	 * @param negativeButton String for negative button.
	 * @param neutralButton  String for neutral button.
	 * @return instance of SwitchTimeDialogFragment.
	 */
	public static SwitchTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton, String neutralButton) {
		SwitchTimeDialogFragment frg = new SwitchTimeDialogFragment();

		Bundle args = new Bundle();
		args.putString(TAG_LABEL, label);
		args.putString(TAG_POSITIVE_BUTTON, positiveButton);
		args.putString(TAG_NEGATIVE_BUTTON, negativeButton);
		args.putString(TAG_NEUTRAL_BUTTON, neutralButton);

		frg.setArguments(args);

		return frg;
	}

	/**
	 * Callback when the positive or negative button is clicked.
	 */
	public interface OnButtonClickListener {
		/**
		 * On positive button clicked.
		 *
		 * @param date Date{@link Date}.
		 */
		public void onPositiveButtonClick(Date date);

		/**
		 * On negative button clicked.
		 *
		 * @param date Date{@link Date}.
		 */
		public void onNegativeButtonClick(Date date);
	}

	/**
	 * Callback that also handles the neutral button click.
	 */
	public interface OnButtonWithNeutralClickListener extends OnButtonClickListener {
		/**
		 * On neutral button clicked.
		 *
		 * @param date Date{@link Date}.
		 */
		public void onNeutralButtonClick(Date date);
	}

	/**
	 * The callback used to indicate save button is clicked.
	 */
	public static abstract interface OnSaveButtonClick {
		/**
		 * On each save button clicked
		 *
		 * @param date     Date
		 * @param language locale
		 */
		public abstract void onSaveClickListener(Date date, Locale language);
	}

	/**
	 * Init for this dialog call with dialog.<br/>
	 * <ul>
	 * <li>Check dialog is showing or not, or create new</li>
	 * <li>Then set listener of positive and negative buttons</li>
	 * </ul>
	 *
	 * @param context          activity context which owns dialog.
	 * @param label            text of the positive button.
	 * @param positiveButton   text of the negative button.
	 * @param negativeButton   text of the neutral button.
	 * @param defaultDateTime  default date time.
	 * @param saveClickListner button click event.
	 * @return the dialog fragment.
	 */
	public static SwitchTimeDialogFragment createDateTimeDialog(FragmentActivity context, String label, String positiveButton,
	                                                            String negativeButton, final Date defaultDateTime, final OnSaveButtonClick saveClickListner) {


		// The save callback always receives Vietnamese, whatever the device locale is.
		final Locale language = new Locale("vi");


		// An instance already registered under this tag is reused, so the listener and default
		// time below replace the ones it had.
		SwitchTimeDialogFragment frag = (SwitchTimeDialogFragment) context.getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
		if (frag == null) {
			frag = SwitchTimeDialogFragment.newInstance("DateTime", label, positiveButton, negativeButton);
		}

		// Only the positive click is forwarded. Exceptions thrown by the caller's callback are
		// caught here so they do not escape the dialog's click handler.
		frag.setOnButtonClickListener(new OnButtonWithNeutralClickListener() {
			@Override
			public void onPositiveButtonClick(Date date) {
				try {
					if (saveClickListner != null) {
						saveClickListner.onSaveClickListener(date, language);
					}
				} catch (Exception e) {
					MISACommon.handleException(e, "SwitchDateTimeDialogFragment  onPositiveButtonClick");
				}
			}

			@Override
			public void onNegativeButtonClick(Date date) {
			}

			@Override
			public void onNeutralButtonClick(Date date) {
			}
		});

		// A null default becomes the current time. It must lie within the minimum and maximum, or
		// onCreateDialog throws.
		frag.setDefaultDateTime((defaultDateTime == null) ? Calendar.getInstance().getTime() : defaultDateTime);

		return frag;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The next creation of a reused instance then falls back to currentPosition instead of the
		// start view requested last time.
		super.onDismiss(dialog);
		//When closing the dialog is resetting
		this.startAtPosition = UNDEFINED_POSITION;
	}

	/**
	 * Default Dialog Fragment constructor.
	 */
	public SwitchTimeDialogFragment() {
	}


	/**
	 * Set the maximum datetime available for selection in the dialog
	 *
	 * @param date
	 */
	public void setMaximumDateTime(Date date) {
		// The calendar is changed in place. This must be called before the dialog is created,
		// because the range check runs only in onCreateDialog.
		maximumDateTime.setTime(date);
	}

	/**
	 * Set the minimum datetime available for selection in the dialog
	 *
	 * @param date
	 */
	public void setMinimumDateTime(Date date) {
		minimumDateTime.setTime(date);
	}

	/**
	 * Get the maximum datetime available for selection in the dialog
	 *
	 * @return maximum Date
	 */
	public Date getMaximumDateTime() {
		return maximumDateTime.getTime();
	}

	/**
	 * Get the minimum datetime available for selection in the dialog
	 *
	 * @return minimum Date
	 */
	public Date getMinimumDateTime() {
		return minimumDateTime.getTime();
	}

	/**
	 * Returns the calendar year
	 *
	 * @return Returns the calendar year
	 */
	public int getYear() {
		return dateTimeCalendar.get(Calendar.YEAR);
	}

	/**
	 * Sets the year on the datetime.
	 *
	 * @param year the year to set
	 */
	public void setDefaultYear(int year) {
		// Calendar.getInstance() is lenient, so out-of-range values in these setters roll over
		// instead of failing.
		dateTimeCalendar.set(Calendar.YEAR, year);
	}

	/**
	 * Sets the year on the datetime.
	 *
	 * @param year the year to set
	 */
	@Deprecated
	public void setYear(int year) {
		setDefaultYear(year);
	}

	/**
	 * Returns the calendar month
	 *
	 * @return Returns the calendar month
	 */
	public int getMonth() {
		return dateTimeCalendar.get(Calendar.MONTH);
	}

	/**
	 * Sets the month on the datetime.
	 *
	 * @param month the month to set
	 */
	public void setDefaultMonth(int month) {
		// Months are zero-based: 0 is January and 11 is December.
		dateTimeCalendar.set(Calendar.MONTH, month);
	}

	/**
	 * Sets the month on the datetime.
	 *
	 * @param month the month to set
	 */
	@Deprecated
	public void setMonth(int month) {
		setDefaultMonth(month);
	}

 	public void setDefaultDay(int day) {
		// Because the calendar is lenient, day 0 becomes the last day of the previous month.
		dateTimeCalendar.set(Calendar.DAY_OF_MONTH, day);
	}

	/**
	 * Sets the day of the month on the datetime.
	 *
	 * @param day the day to set
	 */
	@Deprecated
	public void setDay(int day) {
		setDefaultDay(day);
	}

	/**
	 * Returns the calendar day of the month
	 *
	 * @return Returns the calendar day of the month
	 */
	public int getDay() {
		return dateTimeCalendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Returns the calendar hour
	 *
	 * @return Returns the calendar hour of the day
	 */
	public int getHourOfDay() {
		return dateTimeCalendar.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Sets the hour on the datetime.
	 *
	 * @param hour the hour to set
	 */
	public void setDefaultHourOfDay(int hour) {
		dateTimeCalendar.set(Calendar.HOUR_OF_DAY, hour);
	}

	/**
	 * Sets the hour on the datetime.
	 *
	 * @param hour the hour to set
	 */
	@Deprecated
	public void setHour(int hour) {
		setDefaultHourOfDay(hour);
	}

	/**
	 * Returns the calendar minute
	 *
	 * @return Returns the calendar minute
	 */
	public int getMinute() {
		return dateTimeCalendar.get(Calendar.MINUTE);
	}

	/**
	 * Sets the minute on the datetime.
	 *
	 * @param minute the minute to set
	 */
	public void setDefaultMinute(int minute) {
		// For example, minute 75 becomes 15 minutes into the next hour.
		dateTimeCalendar.set(Calendar.MINUTE, minute);
	}

	/**
	 * Sets the minute on the datetime.
	 *
	 * @param minute the minute to set
	 */
	@Deprecated
	public void setMinute(int minute) {
		setDefaultMinute(minute);
	}

	/**
	 * Set the default date time for selection
	 *
	 * @param date
	 */
	public void setDefaultDateTime(Date date) {
		// Read by onCreateDialog for the header, the picker and the range check. Calling this
		// after the dialog is built does not update the picker.
		dateTimeCalendar.setTime(date);
	}

	/**
	 * Start the dialog fragment by showing the simple date picker view
	 */
	public void startAtCalendarView() {
		// The start-position setters take effect on the next onCreateDialog and are cleared by
		// onDismiss.
		startAtPosition = HeaderViewsPosition.VIEW_MONTH_AND_DAY.getPosition();
	}

	/**
	 * Start the dialog fragment by showing the simple time picker view
	 */
	public void startAtTimeView() {
		startAtPosition = HeaderViewsPosition.VIEW_HOURS_AND_MINUTES.getPosition();
	}

	/**
	 * Start the dialog fragment by showing the simple year picker view
	 */
	public void startAtYearView() {
		startAtPosition = HeaderViewsPosition.VIEW_YEAR.getPosition();

	}

	/**
	 * Listener for button click.
	 *
	 * @param listener
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		mListener = listener;
	}

	/**
	 * Defined the alert dialog style
	 *
	 * @param alertStyleId the style id
	 */
	public void setAlertStyle(@StyleRes int alertStyleId) {
		this.alertStyleId = alertStyleId;
	}


	/**
	 * Check that the given format only contains month and day patterns
	 */
	public void setSimpleDateMonthAndDayFormat(SimpleDateFormat simpleDateMonthAndDayFormat) throws SimpleDateMonthAndDayFormatException {
		// Only the letters M, w, W, D, d, F, E, u and whitespace are accepted. "dd MMM" matches,
		// "dd/MM" fails on '/', and an empty pattern matches.
		Pattern tempPattern = Pattern.compile("(M|w|W|D|d|F|E|u|\\s)*");
		if (tempPattern.matcher(simpleDateMonthAndDayFormat.toPattern()).matches()) {

		} else {
			throw new SimpleDateMonthAndDayFormatException(simpleDateMonthAndDayFormat.toPattern() + "isn't allowed for " + tempPattern.pattern());
		}
	}

	/**
	 * Set the "now" text on the neutral button and the switch icon
	 */
	public void setNeutralButton() {
		// Before onCreateDialog, ivSwitchTime is still null. The failure that results is caught
		// below.
		try {
			AlertDialog d = (AlertDialog) getDialog();
			if (d != null) {
				d.getButton(Dialog.BUTTON_NEUTRAL).setText(R.string.time_now_v2);
				ivSwitchTime.setImageResource(R.drawable.ic_switch_datetime);
			}
		} catch (Exception e) {
			MISACommon.handleException(e, "SwitchDateTimeDialogFragment  setNeutralButton");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			AlertDialog d = (AlertDialog) getDialog();
			if (d != null) {
				// "negative" holds the neutral button and "neutral" holds the negative button.
				// Each colour and handler follows the button actually fetched.
				Button negative = d.getButton(Dialog.BUTTON_NEUTRAL);
				Button neutral = d.getButton(Dialog.BUTTON_NEGATIVE);
				Button positive = d.getButton(Dialog.BUTTON_POSITIVE);

				positive.setTextColor(getResources().getColor(R.color.v2_color_primary));
				negative.setTextColor(getResources().getColor(R.color.green_small));
				neutral.setTextColor(getResources().getColor(R.color.v2_color_button_cancel));

				// Replacing the AlertDialog button's click handler stops that button from
				// dismissing the dialog. The click only resets the picker to now, and only when a
				// listener is set.
				negative.setOnClickListener(v -> {
					if (mListener != null) {
						timePicker.setCurrentTime();
					}
				});

				// If the asset is missing this throws. Colours and the click handler are already
				// applied, but the typefaces stay unchanged.
				Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
				positive.setTypeface(mTypeface);
				neutral.setTypeface(mTypeface);
				negative.setTypeface(mTypeface);
			}
		} catch (Exception e) {
			MISACommon.handleException(e, "SwitchDateTimeDialogFragment  onResume");
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the calendar millis and the displayed child survive recreation.
		outState.putLong(STATE_DATETIME, dateTimeCalendar.getTimeInMillis());
		outState.putInt(STATE_CURRENT_POSITION, currentPosition);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Set the current date time value to set the title header and the visible
	 * picker view
	 */
	public static enum HeaderViewsPosition {
		/**
		 * These values are used directly as child indexes of viewSwitcher.
		 */
		VIEW_HOURS_AND_MINUTES(0), VIEW_MONTH_AND_DAY(1), VIEW_YEAR(2), VIEW_DAY_AND_MONTH_YEAR(3);

		private int positionSwitch = 0;

		private HeaderViewsPosition(int position) {
			this.positionSwitch = position;
		}

		public int getPosition() {
			return positionSwitch;
		}
	}

	/**
	 * Custom exception the to raise if incorrect SimpleMonthAndDayFormat has been set
	 */
	public class SimpleDateMonthAndDayFormatException extends Exception {
		/**
		 * Custom format for the date
		 */
		public SimpleDateMonthAndDayFormatException(String msg) {
			super(msg);
		}
	}

	/**
	 * Handle the click on all the views that will change display when we click on them
	 */
	public class OnClickHeaderElementListener implements View.OnClickListener {
		private int positionView;

		public OnClickHeaderElementListener(int positionView) {
			this.positionView = positionView;
		}

		@Override
		public void onClick(View v) {
			try {
				MISACommon.hideKeyboardInputDevice(v);
				Utils.animLabelElement(v);
				// Clicking the time label or RnSwitchTime while child 1 is shown returns to child
				// 0. It also permanently sets this listener's position to 0.
				if (v.getId() == R.id.tvTime && viewSwitcher.getDisplayedChild() == 1) {
					viewSwitcher.setDisplayedChild(0);
					this.positionView = 0;
				}

				if (v.getId() == R.id.RnSwitchTime && viewSwitcher.getDisplayedChild() == 1) {
					viewSwitcher.setDisplayedChild(0);
					this.positionView = 0;
				}

				// This is read by setTextLabelColor, and by onCreateDialog if the dialog is
				// recreated before it is dismissed.
				setStartAtPosition(positionView);
				AlertDialog d = (AlertDialog) getDialog();
				if (d != null) {
					Button negative = d.getButton(Dialog.BUTTON_NEUTRAL);
					negative.setText(R.string.time_now_v2);
					getIvSwitchTime().setImageResource(R.drawable.ic_switch_datetime);
				}
				updateTextLabelColor();
			} catch (Exception e) {
				MISACommon.handleException(e, "OnClickHeaderElementListener  onClick");
			}
		}
	}

	private void updateTextLabelColor() {
		setTextLabelColor();
	}

	private void setStartAtPosition(int position) {
		startAtPosition = position;
	}

	private void setCurrentPosition(int position) {
		currentPosition = position;
	}

	public ImageView getIvSwitchTime() {
		return ivSwitchTime;
	}

	public ViewAnimator getViewSwitcher() {
		return viewSwitcher;
	}

	private void setCurrentDate() {
		try {
			calendarDay = CalendarDay.from(Calendar.getInstance());
		} catch (Exception e) {
			MISACommon.handleException(e, "SwitchDateTimeDialogFragment  setCurrentDate");
		}
	}

	private void setTextLabelColor() {
		try {
			// Month/day dims the header to 0.6 alpha, hours and minutes restore full alpha, and
			// any other position leaves the alpha as it is.
			if (this.startAtPosition == HeaderViewsPosition.VIEW_MONTH_AND_DAY.getPosition()) {
				tvTime.setAlpha(0.6f);
				ivSwitchTime.setAlpha(0.6f);

			} else if (this.startAtPosition == HeaderViewsPosition.VIEW_HOURS_AND_MINUTES.getPosition()) {
				tvTime.setAlpha(1);
				ivSwitchTime.setAlpha(1);
			}
		} catch (Exception e) {
			MISACommon.handleException(e, "SwitchDateTimeDialogFragment  setTextLabelColor");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog built by the superclass is discarded; an AlertDialog is built below instead.
		super.onCreateDialog(savedInstanceState);


		if (getArguments() != null) {
			mPositiveButton = getArguments().getString(TAG_POSITIVE_BUTTON);
			mNegativeButton = getArguments().getString(TAG_NEGATIVE_BUTTON);
			mNeutralButton = getArguments().getString(TAG_NEUTRAL_BUTTON);
		}

		// The restored position is replaced further down when a start position is set.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(STATE_CURRENT_POSITION);
			dateTimeCalendar.setTime(new Date(savedInstanceState.getLong(STATE_DATETIME)));
		}

		// The date fields are captured once, here. The positive button takes year, month and day
		// from this value, not from the picker.
		calendarDay = CalendarDay.from(dateTimeCalendar);

		//Throwing exception, when the date time is not between min and max date
		if (dateTimeCalendar.before(minimumDateTime) || dateTimeCalendar.after(maximumDateTime)) {
			// This check also runs after restore. With the default bounds, any default time in
			// January 1970 throws here.
			throw new RuntimeException("Default date " + dateTimeCalendar.getTime()
					+ " must be between " + minimumDateTime.getTime() + " and " + maximumDateTime.getTime());
		}
		// applyStyle with force false adds only the attributes the activity theme lacks. The
		// change stays on the activity theme after the dialog closes.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Apply the switch date time theme to the activity
		getActivity().getTheme().applyStyle(vn.cyretro.eoffice.R.style.Theme_SwitchDateTime, false);

		// With a non-null root, inflate attaches the layout to that root and returns the root
		// instead of the layout.
		View dialogView = inflater.inflate(R.layout.dialog_switch_time_picker, (ViewGroup) getActivity().findViewById(R.id.datetime_picker));

		ivSwitchTime = dialogView.findViewById(R.id.ivSwitchTime);
		tvTime = dialogView.findViewById(R.id.tvTime);
		viewSwitcher = dialogView.findViewById(R.id.dateSwitcher);

		viewSwitcher.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Keeps currentPosition in step with the visible child so that onSaveInstanceState
				// stores it.
				setCurrentPosition(getViewSwitcher().getDisplayedChild());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		viewSwitcher.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		// An explicit start view takes precedence over the restored position.
		if (startAtPosition != UNDEFINED_POSITION) {
			currentPosition = startAtPosition;
		}

		viewSwitcher.setDisplayedChild(currentPosition);

		// Handle the hour and minute switch view
		OnClickHeaderElementListener hourAndMinutesClickListener = new OnClickHeaderElementListener(HeaderViewsPosition.VIEW_HOURS_AND_MINUTES.getPosition());
		tvTime.setOnClickListener(hourAndMinutesClickListener);

		OnClickHeaderElementListener monthAndDayClickListener = new OnClickHeaderElementListener(HeaderViewsPosition.VIEW_MONTH_AND_DAY.getPosition());

		// 24-hour format, for example 14:05, matching the picker's 24-hour view.
		final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
		tvTime.setText(format.format(dateTimeCalendar.getTimeInMillis()));

		// Builds a throwaway calendar only to refresh the header text. dateTimeCalendar is not
		// changed until the positive click.
		SwitchTimePicker.OnTimeSelectedListener onTimeSelectedListener = (hourOfDay, minute) -> {
			this.hourOfDayTime = hourOfDay;
			this.minuteTime = minute;

			Calendar positiveCalendarTime = Calendar.getInstance();
			//set hourOfDay and minute to calendar
			positiveCalendarTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
			positiveCalendarTime.set(Calendar.MINUTE, minute);
			positiveCalendarTime.set(Calendar.DAY_OF_MONTH, dateTimeCalendar.get(Calendar.DAY_OF_MONTH));
			positiveCalendarTime.set(Calendar.MONTH, dateTimeCalendar.get(Calendar.MONTH));
			positiveCalendarTime.set(Calendar.YEAR, dateTimeCalendar.get(Calendar.YEAR));

			tvTime.setText(format.format(positiveCalendarTime.getTimeInMillis()));
		};

		// Hour then minute. SwitchTimePicker stores them in strDate and strTime and passes them to
		// setTime in that order.
		timePicker = new SwitchTimePicker(getContext(), dateTimeCalendar.get(Calendar.HOUR_OF_DAY), dateTimeCalendar.get(Calendar.MINUTE),
				onTimeSelectedListener);
		// This must run on dialogView before the dialog is created, because the picker looks up
		// R.id.time_picker inside it.
		timePicker.onCreateView(dialogView);

		// alertStyleId 0 means setAlertStyle was never called, so the builder uses its default
		// theme.
		AlertDialog.Builder alertDialogBuilder = null;
		if (alertStyleId != 0) {
			alertDialogBuilder = new AlertDialog.Builder(getContext(), alertStyleId);
		} else {
			alertDialogBuilder = new AlertDialog.Builder(getContext());
		}

		alertDialogBuilder.setView(dialogView);

		// OK button
		if (mPositiveButton == null) {
			mPositiveButton = getString(android.R.string.ok);
		}

		// Positive button
		alertDialogBuilder.setPositiveButton(mPositiveButton, (dialog, which) -> {

			// Update the final datetime for the callback
			if (hourOfDayTime != null) {
				// For example, a default of 09:00 with the picker moved to 14:30 reports 14:30 on
				// the same day; if the picker is untouched it reports 09:00.
				dateTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDayTime);

			}

			if (minuteTime != null) {
				dateTimeCalendar.set(Calendar.MINUTE, minuteTime);

			}

			if (calendarDay != null) {
				dateTimeCalendar.set(Calendar.YEAR, calendarDay.getYear());
				dateTimeCalendar.set(Calendar.MONTH, calendarDay.getMonth());
				dateTimeCalendar.set(Calendar.DATE, calendarDay.getDay());
			}

			if (mListener != null) {
				mListener.onPositiveButtonClick(dateTimeCalendar.getTime());
			}

		});

		// Cancel button
		if (mNegativeButton == null) {
			mNegativeButton = getString(android.R.string.cancel);
		}
		// Cancel reports the default time as set, ignoring any picker changes.
		alertDialogBuilder.setNegativeButton(mNegativeButton, (dialog, which) -> {

			if (mListener != null) {
				mListener.onNegativeButtonClick(dateTimeCalendar.getTime());
			}
		});

		// Neutral button (optional)
		if (mNeutralButton != null) {
			// This handler does nothing, and onResume replaces the neutral button's click handler.
			alertDialogBuilder.setNeutralButton(mNeutralButton, (dialog, which) -> {

			});
		}

		// With UNDEFINED_POSITION, neither alpha branch applies and the layout's own alpha is
		// kept.
		setTextLabelColor();

		return alertDialogBuilder.create();
	}
}
