/*
 * Wraps an EditText from an inflated layout together with a clear button that shows only while the
 * field has focus and holds text. A text watcher and a focus listener both drive the button's
 * visibility. On focused, non-empty text, the watcher also clears any error, and after every
 * change it reports the new length to an optional callback. Gaining focus moves the cursor to the
 * end and fires an optional focus callback. The remaining public methods pass settings straight to
 * the inner EditText.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class CustomEditTextV2 extends LinearLayout {

	public EditText getInputText() {
		return mInputText;
	}

	private RelativeLayout mDeleteButton;

	private EditText mInputText;
	private int length;
	private FocusEdtListener focusListener;
	private CallBackListener listener;

	public interface CallBackListener {
		void TextWathcher(int length);
	}

	public void setListener(CallBackListener listener) {
		this.listener = listener;
	}

	public interface FocusEdtListener {
		void eventFocusTextView();
	}

	public void setFocusListener(FocusEdtListener foucusListener) {
		this.focusListener = foucusListener;
	}

	/**
	 * This two-argument constructor is the only one, so the view is built with attributes, as when
	 * inflated from XML. The layout is attached to this LinearLayout and must contain both ids
	 * looked up below.
	 */
	public CustomEditTextV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_edittext_small_icon_clear, this, true);
		mInputText = (EditText) findViewById(R.id.custom_edit_text);
		mInputText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change, including setText and the clear button. The button
				// shows only for non-empty text in a focused field, and only that case clears the
				// error. The callback then gets the new length, for example 0 after clearing.
				if (getInputEditText(CustomEditTextV2.this).getText().length() > 0 && getInputEditText(CustomEditTextV2.this).isFocused()) {
					getDeleteButton(CustomEditTextV2.this).setVisibility(View.VISIBLE);
					getInputEditText(CustomEditTextV2.this).setError(null);
				} else {
					getDeleteButton(CustomEditTextV2.this).setVisibility(View.GONE);
				}
				if (getListener(CustomEditTextV2.this) != null) {
					getListener(CustomEditTextV2.this).TextWathcher(getInputEditText(CustomEditTextV2.this).getText().length());
				}
			}
		});
		mDeleteButton = (RelativeLayout) findViewById(R.id.clear_text_button);
		mDeleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Setting null empties the field, which fires afterTextChanged; that hides the
					// button and reports length 0.
					getInputEditText(CustomEditTextV2.this).setText(null);
				} catch (Exception e) {
					MISACommon.handleException(e, "CustomEditTextV2 onClick");
				}
			}
		});

		mInputText.setOnFocusChangeListener((v, hasFocus) -> {
			try {
				if (hasFocus) {
					mInputText.setSelection(mInputText.getText().length());
					if (focusListener != null) {
						focusListener.eventFocusTextView();
					}
				}
				// The container copies the inner field's focus into its own focusable and pressed
				// states.
				setFocusable(hasFocus);
				setPressed(hasFocus);
				// Empty text leaves the button as the text watcher last set it, which for empty
				// text is hidden.
				if (hasFocus == true && mInputText.getText().toString() != null && mInputText.getText().length() > 0) {
					mDeleteButton.setVisibility(View.VISIBLE);
				} else if (hasFocus == false && mInputText.getText().toString() != null && mInputText.getText().length() > 0) {
					mDeleteButton.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				MISACommon.handleException(e, "CustomEditTextV2 onFocusChange");
			}
		});
	}

	public int getLength() {
		return mInputText.getText().length();
	}

	public String getText() {
		return mInputText.getText().toString();
	}

	public void setAction(int actionDone) {
		mInputText.setImeOptions(actionDone);
	}

	public void setHintText(int stringId) {
		mInputText.setHint(stringId);
	}

	public void setHintTextHtml(String label) {
		mInputText.setHint(Html.fromHtml(label));
	}

	public void setInputType(int inputType) {
		mInputText.setInputType(inputType);
	}

	/**
	 * Replaces all input filters with this single length limit, so any filter set earlier is
	 * dropped.
	 */
	public void setMaxLength(int length) {
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(length);
		mInputText.setFilters(filterArray);
	}

	public void setText(String Text) {
		mInputText.setText(Text);
	}

	/**
	 * The size is taken in scaled pixels.
	 */
	public void setTextSize(float size) {
		mInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * Enables or disables the field and the clear button together.
	 */
	public void toggleEditText(boolean enabled) {
		mInputText.setEnabled(enabled);
		mDeleteButton.setEnabled(enabled);
	}

	/**
	 * These static accessors let the anonymous listeners reach this instance's private fields.
	 */
	private static RelativeLayout getDeleteButton(CustomEditTextV2 mClass) {
		return mClass.mDeleteButton;
	}

	private static EditText getInputEditText(CustomEditTextV2 mClass) {
		return mClass.mInputText;
	}

	private static CallBackListener getListener(CustomEditTextV2 mClass) {
		return mClass.listener;
	}

}
