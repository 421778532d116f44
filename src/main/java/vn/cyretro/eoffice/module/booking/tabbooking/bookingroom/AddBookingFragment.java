/*
 * Drives a form that creates, copies or edits a meeting-room booking and sends it to a presenter.
 * newInstance hands the incoming BookingRoomParam to setBooking, which keeps an editable copy in
 * mBookingParam and an untouched copy in oldBooking. fillDataToForm then binds that copy straight
 * away for insert and copy, or for update asks the presenter for the stored event and binds it in
 * loadDetailSuccess. Room, participant and repeat results come back through passData, while the
 * two date-time dialogs write the chosen start and end into selectedItem. setColorViewAddBooking
 * enables the submit buttons only once content, a room and both dates exist, and clickaddBooking
 * copies the view state into mBookingParam before calling the presenter, whose outcome returns
 * through the onBooking and onValidateError callbacks.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.cyretro.eoffice.Interface.ICallBackBookingRoom;
import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.fragment.BaseDetailFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomEditTextV2;
import vn.cyretro.eoffice.customview.CustomProgessBar;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.customview.dialog.SwitchDateTimeDialogFragment;
import vn.cyretro.eoffice.customview.dialog.SwitchTimeDialogFragment;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.model.BookingRoom;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.DuplicateParam;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.LoopBooking;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.model.ResponseDuplicate;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.DuplicateHeadersAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom.ChooseRoomFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate.ListJoinerFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.fragment.LoopReservationFragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Acts as the view for AddBookingPresenter, as the ICallBackBookingRoom target handed to the
 * picker screens, and as the text listener of the content field, so all three kinds of input end
 * up in the same fields below.
 */
public class AddBookingFragment extends BaseDetailFragment<BookingRoom, IAddBookingPresenter> implements IAddBookingView, View.OnClickListener, ICallBackBookingRoom, CustomEditTextV2.CallBackListener {

    private SwitchDateTimeDialogFragment dateTimeFragmentDateStart;//fragment chọn thời gian bắt đầu
    private SwitchDateTimeDialogFragment dateTimeFragmentDateEnd;//fragment chọn thời gian kết thúc
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    @Bind(R.id.tvRoom)
    public CustomViewInputDetail tvRoom;
    @Bind(R.id.etContentBooking)
    public CustomEditTextV2 etContentBooking;
    @Bind(R.id.etNote)
    public CustomEditTextV2 etNote;
    @Bind(R.id.tvAddRoom)
    public CustomTextViewReguler tvAddRoom;
    @Bind(R.id.tvStartTime)
    public CustomViewInputDetail tvStartTime;
    @Bind(R.id.tvEndTime)
    public CustomViewInputDetail tvEndTime;
    @Bind(R.id.tvRepeat)
    public CustomViewInputDetail tvRepeat;
    @Bind(R.id.tvEndRepeat)
    public CustomViewInputDetail tvEndRepeat;
    @Bind(R.id.tvParticipants)
    public CustomViewInputDetail tvParticipants;
    @Bind(R.id.progress_bar)
    public CustomProgessBar progress_bar;
    @Bind(R.id.appBarToolbar)
    public AppBarLayout appBarToolbar;
    @Bind(R.id.customToolbar)
    public CustomToolbar customToolbar;
    @Bind(R.id.scrollView)
    public NestedScrollView scrollView;
    @Bind(R.id.lnMainContent)
    public LinearLayout lnMainContent;
    /**
     * Current participants; convertListJoinName joins their emails and convertListJoinID their
     * user IDs, and a non-empty list switches the booking to sending mail.
     */
    private List<Participate> lstJoin = new ArrayList<>();
    /**
     * Room shown in tvRoom; its name must be non-empty for the submit buttons to enable, and its
     * ID and name are copied into mBookingParam on submit.
     */
    private Rooms mRoom = new Rooms();
    /**
     * Snapshot of the booking as it was passed in, sent unchanged next to mBookingParam and read
     * for the edit type and repeat flag in fillDataToForm.
     */
    private BookingRoomParam oldBooking;
    /**
     * Working copy edited by the form; replaced by setBooking and refilled from the views by
     * getValueByView just before submitting.
     */
    private BookingRoomParam mBookingParam = new BookingRoomParam();
    private SwitchTimeDialogFragment timeFragment;
    /**
     * Repeat settings, starting as never-repeat; replaced wholesale by bindLoopData, and its end
     * date is kept in step with the chosen dates by the date update methods.
     */
    private LoopBooking loopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue());
    /**
     * Location handed to the room picker; taken from the cache on first use, then replaced by the
     * location the picker returns.
     */
    private LocationItem locationItem;
    /**
     * Set after the first cache lookup in goToSelectRoom so later opens keep the location returned
     * by the picker.
     */
    private boolean checkPalce;
    /**
     * Last character count reported for the content field, reused when a room or participant
     * change re-checks the submit buttons.
     */
    private int length;
    /**
     * Kept in a field so the cancel button's listener can dismiss it.
     */
    private Dialog dialogConfirmBookingDuplicate;

    /**
     * Builds the fragment with an empty argument bundle; the booking is handed over through
     * setBooking and held only in fields, so it is in place before any view code reads it.
     */
    public static AddBookingFragment newInstance(BookingRoomParam bookingRoomParam) {
        Bundle bundle = new Bundle();
        AddBookingFragment fragment = new AddBookingFragment();
        fragment.setBooking(bookingRoomParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ham khoi tao du lieu khi sua lich
     *
     * @param masterEventByID
     */
    private void initObjectBooking(EventDetail masterEventByID) {
        // Copies the loaded event into mBookingParam, turning null strings into empty ones so the
        // bind methods can use them directly, then mirrors room and repeat data into mRoom and
        // loopBooking.
        if (masterEventByID == null) {
            return;
        }
        try {
            mBookingParam.setRoomName(masterEventByID.getRoomName() != null ? masterEventByID.getRoomName() : "");
            mBookingParam.setRoomID(masterEventByID.getRoomID());
            mBookingParam.setUserID(masterEventByID.getUserID() != null ? masterEventByID.getUserID() : "");
            mBookingParam.setName(masterEventByID.getName() != null ? masterEventByID.getName() : "");
            mBookingParam.setParticipantIDs(masterEventByID.getParticipantIDs() != null ? masterEventByID.getParticipantIDs() : "");
            mBookingParam.setParticipantNames(masterEventByID.getParticipantNames() != null ? masterEventByID.getParticipantNames() : "");
            mBookingParam.setServiceRequired(masterEventByID.getIsServiceRequired());
            mBookingParam.setStartDate(masterEventByID.getStartDate());
            mBookingParam.setEndDate(masterEventByID.getEndDate());
            mBookingParam.setStartTime(masterEventByID.getStartTime() != null ? masterEventByID.getStartTime() : "");
            mBookingParam.setEndTime(masterEventByID.getEndTime() != null ? masterEventByID.getEndTime() : "");
            mBookingParam.setIsRepeat(masterEventByID.getIsRepeat());
            mBookingParam.setRepeatType(masterEventByID.getRepeatType());
            mBookingParam.setIsSendMail(masterEventByID.getIsSendMail());
            mBookingParam.setServiceRequired(masterEventByID.getServiceRequired() != null ? masterEventByID.getServiceRequired() : "");
            mBookingParam.setEndDateRepeat(masterEventByID.getEndDateRepeat());
            mBookingParam.setID(masterEventByID.getID());
            mBookingParam.setEventID(masterEventByID.getEventID());

            // getValueByView reads room and repeat data back from mRoom and loopBooking on submit,
            // so without these lines an unchanged edit would send whatever those objects held
            // before.
            mRoom.setID(mBookingParam.getRoomID());
            mRoom.setName(mBookingParam.getRoomName());
            loopBooking.setTypeLoop(mBookingParam.getRepeatType());
            loopBooking.setDateEnd(mBookingParam.getEndDateRepeat());

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailFragment initObjectBooking");
        }
    }

    /**
     * goi api add sua booking cho master calendar
     */
    private void clickaddBooking() {
        // The view state is copied into mBookingParam before checkValidate because the presenter
        // validates mBookingParam, not the views; the loading dialog appears only once validation
        // passes and is hidden by whichever result callback the presenter calls. Offline, nothing
        // is collected or sent.
        try {
            if (MISACommon.checkConnection(getContext())) {
                getValueByView();
                if (checkValidate()) {
                    showDiloagLoading();
                    // oldBooking travels with the edited copy so the presenter receives both the
                    // original and the new values.
                    presenter.bookingRoom(oldBooking, mBookingParam);
                }
            } else {
                MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment clickaddBooking");
        }
    }

    /**
     * lay value tu view
     */
    private void getValueByView() {
        // Overwrites name, room, participants, mail flag, dates, times, note and repeat settings
        // from the current UI state; fields not set here keep what setBooking or initObjectBooking
        // put into mBookingParam.
        try {
            if (mBookingParam != null) {
                mBookingParam.setName(etContentBooking.getText());
                mBookingParam.setRoomID(mRoom.getID());
                mBookingParam.setRoomName(mRoom.getName());
                mBookingParam.setParticipantNames(convertListJoinName());
                mBookingParam.setParticipantIDs(convertListJoinID());
                // Mail is requested exactly when there is at least one participant.
                if (lstJoin.size() > 0) {
                    mBookingParam.setIsSendMail(CommonEnum.SendMail.SEND_MAIL.getValue());
                } else {
                    mBookingParam.setIsSendMail(CommonEnum.SendMail.NO_Send.getValue());
                }
                mBookingParam.setStartDate(selectedItem.getStartDate());
                mBookingParam.setEndDate(selectedItem.getEndDate());
                // Times are also sent as separate HH:mm:ss strings of the same dates, e.g. a start
                // at 09:30:15 gives "09:30:15".
                mBookingParam.setStartTime(MISACommon.convertDateToString("HH:mm:ss", selectedItem.getStartDate()));
                mBookingParam.setEndTime(MISACommon.convertDateToString("HH:mm:ss", selectedItem.getEndDate()));
                // A note of only spaces is sent as an empty description; otherwise the trimmed
                // text is sent.
                if (TextUtils.isEmpty(etNote.getText().trim())) {
                    mBookingParam.setDescription("");
                } else {
                    mBookingParam.setDescription(etNote.getText().trim());
                }
                // The repeat flag is derived from the loop type, so any type other than never
                // marks the booking as repeating.
                if (loopBooking.getTypeLoop() != CommonEnum.TypeLoop.NEVER.getValue()) {
                    mBookingParam.setIsRepeat(CommonEnum.Repeat.TYPE_Repeat.getValue());
                } else {
                    mBookingParam.setIsRepeat(CommonEnum.Repeat.TYPE_NoRepeat.getValue());
                }
                mBookingParam.setRepeatType(loopBooking.getTypeLoop());
                mBookingParam.setEndDateRepeat(loopBooking.getDateEnd());

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment getValueByView");
        }
    }

    /**
     * Joins participant emails with a ';' after each one, so participants a and b give "a;b;" and
     * an empty list gives ""; null comes back only when an exception was caught.
     * binDataParticipant reads this format back with split.
     */
    private String convertListJoinName() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    stringBuilder.append(lstJoin.get(i).getEmail());
                    stringBuilder.append(";");
                }
                return String.valueOf(stringBuilder);
            } else {
                return "";
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }

    /**
     * Same format as convertListJoinName but with user IDs in the same order, so the i-th ID
     * belongs to the i-th name.
     */
    private String convertListJoinID() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    stringBuilder.append(lstJoin.get(i).getUserID());
                    stringBuilder.append(";");
                }
                return String.valueOf(stringBuilder);
            } else {
                return "";
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }


    /**
     * bind data len view de add mhanh booking
     */
    private void bindData() {
        // Starts from a fresh selectedItem, so the dates come only from the type-specific bind
        // methods; insert and copy label the title and both submit buttons for adding, update
        // labels them for saving. The closing colour update uses the content field's current
        // length, so a prefilled name can already enable submitting.
        try {
            selectedItem = new BookingRoom();
            if (mBookingParam != null) {
                int type = mBookingParam.getTypeChangeData().intValue();

                // them mới hoặc copy booking tu master calendar
                if (type == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue() || type == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                    customToolbar.setTitle(getString(R.string.booking_room));
                    customToolbar.btnRightText.setText(getString(R.string.add_title));
                    tvAddRoom.setText(getString(R.string.add_title));
                    binDataAddCopyBooking(type);
                    // sửa booking tu master calendar
                } else if (type == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                    customToolbar.setTitle(getString(R.string.edit_booking));
                    customToolbar.btnRightText.setText(getString(R.string.save));
                    tvAddRoom.setText(getString(R.string.save));
                    binDataEditBooking();
                }
                setColorViewAddBooking(etContentBooking.getText().length());
            }
            // Set after the branch, so these hints apply whatever the change type.
            etContentBooking.setHintTextHtml(getString(R.string.content_meeting));
            etNote.setHintText(R.string.special_request_here);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindData");
        }
    }

    /**
     * bindData len view khi add va copy booking tren master calendar
     *
     * @param type
     */
    private void binDataAddCopyBooking(int type) {
        // Insert shows only hints for content and note; copy prefills the name and requested
        // services from the source booking. Both then set the room, the time range, the
        // participants and the repeat rows in that order; binLoopBooking comes after the time
        // range because it may copy selectedItem's end date into loopBooking.
        etContentBooking.setHintText(R.string.content_meeting);
        if (type == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
            etNote.setHintText(R.string.special_request_here);
        } else {
            etContentBooking.setText(mBookingParam.getName() != null ? mBookingParam.getName() : "");
            if (TextUtils.isEmpty(mBookingParam.getServiceRequired()) && mBookingParam.getServiceRequired() == null) {
                etNote.setHintText(R.string.special_request_here);
            } else {
                etNote.setText(mBookingParam.getServiceRequired());
            }

        }
        tvRoom.setTextLeft(mBookingParam.getRoomName() != null ? mBookingParam.getRoomName() : "");
        binDateForAddCoppyBooking(type);
        binDataParticipant();
        binLoopBooking();
    }

    /**
     * bindData len view khi sua booking tren master calendar
     */
    private void binDataEditBooking() {
        // Edit fills every text field from the loaded event; the edit type chooses the title and
        // the repeat row: one occurrence (DETAIL) hides it, the whole series (MASTER) shows it,
        // and binLoopBooking may change the rows again afterwards.
        etContentBooking.setText(mBookingParam.getName() != null ? mBookingParam.getName() : "");
        etNote.setText(mBookingParam.getServiceRequired() != null ? mBookingParam.getServiceRequired() : "");
        tvRoom.setTextLeft(mBookingParam.getRoomName() != null ? mBookingParam.getRoomName() : "");
        if (mBookingParam.getTypeEdit().intValue() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
            customToolbar.setTitle(getString(R.string.edit_today));
            tvRepeat.setVisibility(View.GONE);
        } else if (mBookingParam.getTypeEdit().intValue() == CommonEnum.TypeDeleteBookingRoom.MASTER.getValue()) {
            customToolbar.setTitle(getString(R.string.edit_all_repeat));
            tvRepeat.setVisibility(View.VISIBLE);
        }

        // Dates come from the event as stored, without the past-date adjustments applied to a new
        // booking.
        binDateForEditCopyBooking();
        binDataParticipant();
        binLoopBooking();
    }

    /**
     * bind data lstjoin la nguoi tham gia
     */
    private void binDataParticipant() {
        // Rebuilds participants from the ";"-separated name and ID strings. lstJoin is appended to, not
        // cleared, so it should start empty. Java split drops trailing empty strings, so "a;b;"
        // yields two entries, and blank entries are skipped.
        try {
            String participantName = mBookingParam.getParticipantNames();
            if (!TextUtils.isEmpty(participantName)) {
                List<String> lstName = Arrays.asList(participantName.split(";"));
                String participantIDs = mBookingParam.getParticipantIDs() != null ? mBookingParam.getParticipantIDs() : "";
                List<String> lstID = Arrays.asList(participantIDs.split(";"));
                for (String name : lstName) {
                    if (!TextUtils.isEmpty(name)) {
                        lstJoin.add(new Participate(name));
                    }
                }
                // User IDs are attached only when the ID count equals the participant count, e.g.
                // names "a;b;" with IDs "1;2;" pair a with 1 and b with 2, while IDs "1;" leave
                // both without an ID.
                for (int i = 0; i < lstID.size(); i++) {
                    if (lstJoin.size() == lstID.size() && !TextUtils.isEmpty(lstID.get(i))) {
                        lstJoin.get(i).setUserID(lstID.get(i));
                    }
                }
                // The row shows how many participants there are, not their names.
                tvParticipants.setValue(String.valueOf(lstJoin.size()));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDataParticipant");
        }
    }

    /**
     * bindData cho khoang tg su dung phong duoc chon khi add va copy tu master calendar
     */
    private void binDateForAddCoppyBooking(int type) {
        try {

            // For insert, dateStart becomes the actual start and dateStartRoundTime supplies the
            // day that is displayed; both are adjusted so a new booking does not begin in the
            // past, then passed to updateDateToCalenderView. For copy the source range is taken as
            // stored. When the start string does not parse nothing is set here, and initListener
            // later defaults both dates to now.
            Date currentDate = MISACommon.getCurrentDate();
            Date dateStart = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getStartDate());
            Date dateStartRoundTime = currentDate;
            Date dateEnd = null;
            Calendar calendarStart = Calendar.getInstance();
            // Calendar derived from the room's first booking time; only its time of day is used
            // below, because its day, month and year are overwritten with the requested day.
            Calendar calendarEnd = MISACommon.compareFisrtTimBooking(mRoom.getFirstBookingTime());
            if (dateStart != null) {
                if (type == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
                    // nếu là ngày hôm nay
                    if (MISACommon.compareDate(dateStart, currentDate) == 0) {
                        // Dividing milliseconds by 60 and by 1000 compares whole minutes, so a
                        // start of 10:15:50 against a current time of 10:15:05 counts as not
                        // earlier and is kept.
                        long timeStart = dateStart.getTime() / 60 / 1000;
                        long timeCurrentDate = currentDate.getTime() / 60 / 1000;
                        if (timeStart < timeCurrentDate) {
                            // A start earlier today is replaced by the rounded current time.
                            dateStart = MISACommon.roundTime(MISACommon.getCurrentDate());
                        }
                        // nếu là những ngày tiếp theo
                    } else if (MISACommon.compareDate(dateStart, currentDate) == 1) {
                        // On a later day the start moves to the room's first booking time when the
                        // requested time is at or before it, e.g. 08:00 against 09:30 (480 ≤ 570
                        // minutes) gives 09:30, while 14:00 (840 > 570) stays 14:00.
                        calendarStart.setTime(dateStart);
                        calendarEnd.set(Calendar.DAY_OF_MONTH, calendarStart.get(Calendar.DAY_OF_MONTH));
                        calendarEnd.set(Calendar.MONTH, calendarStart.get(Calendar.MONTH));
                        calendarEnd.set(Calendar.YEAR, calendarStart.get(Calendar.YEAR));
                        if (calendarStart.get(Calendar.HOUR_OF_DAY) * 60 + calendarStart.get(Calendar.MINUTE) <= calendarEnd.get(Calendar.HOUR_OF_DAY) * 60 + calendarEnd.get(Calendar.MINUTE)) {
                            dateEnd = calendarEnd.getTime();
                        } else {
                            calendarEnd.set(Calendar.HOUR_OF_DAY, calendarStart.get(Calendar.HOUR_OF_DAY));
                            calendarEnd.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
                            dateEnd = calendarEnd.getTime();
                        }
                        // The original start now only supplies the displayed day; the adjusted
                        // value becomes the real start.
                        dateStartRoundTime = dateStart;
                        dateStart = dateEnd;

                    } else {
                        // A start on an earlier day falls back to the rounded current time.
                        dateStart = MISACommon.roundTime(MISACommon.getCurrentDate());
                    }
                    updateDateToCalenderView(dateStart, dateStartRoundTime);
                } else {
                    // select khoảng tg bắt đầu - kết thúc khi copy tu master calendar
                    Date dateEndMaster = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getEndDate());
                    selectedItem.setStartDate(dateStart);
                    selectedItem.setEndDate(dateEndMaster);

                    createDateTimeDialogDateStart(dateStart);
                    createDateTimeDialogDateEnd(dateEndMaster);
                    // The start row shows date and time while the end row shows only the time, the
                    // same layout updateDateToCalenderView produces.
                    tvStartTime.setValue(String.format(getString(R.string.format_datetime),
                            MISACommon.convertDateToString(getString(R.string.formated_date_v2), dateStart), MISACommon.convertDateToString("HH:mm", dateStart)));
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", dateEndMaster));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDateForAddCoppyBooking");
        }
    }

    /**
     * bindData cho khoang tg su dung phong duoc chon khi sua tu master calendar
     */
    private void binDateForEditCopyBooking() {
        try {
            // Both dates must parse; if either fails the rows stay empty and initListener later
            // fills the missing dates with now.
            Date dateStart = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getStartDate());

            Date dateEnd = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getEndDate());
            if (dateStart == null) {
                return;
            }
            if (dateEnd == null) {
                return;
            }
            selectedItem.setStartDate(dateStart);
            selectedItem.setEndDate(dateEnd);
            tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), dateStart), MISACommon.convertDateToString("HH:mm", dateStart)));
            tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", dateEnd));

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDateForEditCopyBooking");
        }
    }

    /**
     * Resolves the repeat label from the stored repeat type, then chooses row visibility: a
     * non-repeating booking shows the repeat row and hides the end row; a repeating one shows both
     * when editing the series or copying, hides both when editing one occurrence, and leaves them
     * as they are on insert.
     */
    private void binLoopBooking() {
        // bind du lieu cho su kien lap lai
        try {
            String loopType = getString(CommonEnum.TypeLoop.getType(mBookingParam.getRepeatType()).getResource());
            if (mBookingParam.getIsRepeat() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                tvRepeat.setVisibility(View.VISIBLE);
                tvEndRepeat.setVisibility(View.GONE);
            } else {
                // sua su kien tren detail su kien
                if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                    // trường hợp sửa lịch lặp tren master calendar
                    if (mBookingParam.getTypeEdit().intValue() == CommonEnum.TypeDeleteBookingRoom.MASTER.getValue()) {
                        showEndRepeat(View.VISIBLE, true);
                    } else {
                        // trường hợp sửa lịch đon  tren master calendar
                        showEndRepeat(View.GONE, false);
                    }
                    // copy lịch lap tren detail su kien
                } else if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                    showEndRepeat(View.VISIBLE, true);
                }
            }
            tvRepeat.setValue(loopType);
            // The end-of-repeat text is set even when its row is hidden, so showing the row later
            // needs no rebind.
            tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), mBookingParam.getEndDateRepeat()));

            // them mơi lich lap
            if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue() && mBookingParam.getRepeatType() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                loopBooking.setDateEnd(selectedItem.getEndDate());
                // sua lich lap
            } else if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue() && mBookingParam.getRepeatType() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                loopBooking.setDateEnd(selectedItem.getEndDate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binLoopBooking");
        }
    }

    @Override
    public void passData(CommonEnum.TypeAddRoom type, Object... object) {
        try {

            switch (type) {
                case JOINNER:
                    bindJoinData(object);
                    break;
                case ROOM:
                    binRoomData(object);
                    break;
                case BOOKING_LOOP:
                    bindLoopData(object);
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment passData");
        }
    }

    /**
     * Replaces loopBooking with the received object; never-repeat hides the end row and drops the
     * repeat separator, any other type shows the end row with its formatted end date. A first
     * argument that is not a LoopBooking is ignored.
     */
    private void bindLoopData(Object... object) {
        try {

            if (object[0] instanceof LoopBooking) {
                loopBooking = (LoopBooking) object[0];
                if (loopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
                    tvRepeat.setValue(getString(R.string.never));
                    tvEndRepeat.setVisibility(View.GONE);
                    tvRepeat.setShowSeparator(false);
                } else {
                    tvEndRepeat.setVisibility(View.VISIBLE);
                    tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(loopBooking.getTypeLoop()).getResource()));
                    tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), loopBooking.getDateEnd()));
                    tvRepeat.setShowSeparator(true);
                }

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindLoopData");
        }
    }

    /**
     * Expects the chosen room at index 0 and its location at index 1; the room updates the row and
     * re-checks the submit buttons with the cached content length, and the location is what the
     * room picker receives next time.
     */
    private void binRoomData(Object... object) {
        try {

            if (object[0] instanceof Rooms) {
                mRoom = (Rooms) object[0];
                tvRoom.setTextLeft(((Rooms) object[0]).getName());
                setColorViewAddBooking(length);
            }
            if (object[1] instanceof LocationItem) {
                locationItem = (LocationItem) object[1];
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binRoomData");
        }
    }

    /**
     * The participant list arrives as JSON, the same form gotoParticipantsFragment sends, and is
     * decoded through a Gson TypeToken so the elements become Participate objects rather than
     * maps. The decoded list replaces lstJoin; a null or empty result blanks the count.
     */
    private void bindJoinData(Object... object) {
        try {

            if (object[0] instanceof String) {
                lstJoin.clear();
                String joinDatta = (String) object[0];
                Type type = new TypeToken<List<Participate>>() {
                }.getType();
                lstJoin = new Gson().fromJson(joinDatta, type);

                if (lstJoin == null || lstJoin.size() == 0) {
                    tvParticipants.setValue("");
                } else {
                    tvParticipants.setValue(String.valueOf(lstJoin.size()));
                }

                setColorViewAddBooking(length);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindJoinData");
        }

    }

    /**
     * Submitting goes through clickaddBooking; these base-class save and delete hooks do nothing
     * on this screen.
     */
    @Override
    public void executeSave() {

    }

    @Override
    public void executeDelete() {

    }

    @Override
    public void executeSaveOnNavigation() {

    }

    /**
     * Layout the base class inflates for this screen.
     */
    @Override
    public int getFormID() {
        return R.layout.fragment_add_booking;
    }

    /**
     * Insert and copy already carry their data, so they bind at once and build the date dialogs;
     * update binds only after the server returns the event, in loadDetailSuccess. The request is
     * chosen from the original booking: one occurrence of a repeating event loads that occurrence
     * by ID, anything else loads the master event by EventID.
     */
    @Override
    public void fillDataToForm() {
        // copy booking tu master calendar va them moi booking

        try {
            if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()
                    || mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                bindData();
                initListener();
                // sua booking
            } else if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                int type = oldBooking.getTypeEdit();
                int isRepeat = oldBooking.getIsRepeat();

                // Offline, the loading dialog is hidden and the form stays unbound.
                if (MISACommon.checkConnection(getContext())) {
                    showDiloagLoading();
                    // goi api lay detail cho su kien lap lai
                    if (type == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue() && isRepeat == CommonEnum.Repeat.TYPE_Repeat.getValue()) {
                        presenter.getDetailEventByID(mBookingParam.getID());
                      // goi api lay detail cho su kien master
                    } else {
                        presenter.getMasterEventByID(mBookingParam.getEventID());
                    }
                } else {
                    hideDialogLoading();
                    MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));

                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment fillDataToForm");
        }

    }

    /**
     * Runs after the bind methods: missing dates default to now, then both dialogs are built,
     * because selectedDateStart and selectedDateEnd call methods on them.
     */
    private void initListener() {
        try {
            if (selectedItem.getStartDate() == null) {
                selectedItem.setStartDate(MISACommon.getCurrentDate());
            }
            if (selectedItem.getEndDate() == null) {
                selectedItem.setEndDate(MISACommon.getCurrentDate());
            }
            createDateTimeDialogDateStart(selectedItem.getStartDate());//init view cho thời gian bắt đầu
            createDateTimeDialogDateEnd(selectedItem.getEndDate());//init view cho thời gian kết thúc
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment initListener");
        }
    }

    /**
     * Validation is delegated to the presenter and checks mBookingParam, so it sees only what
     * getValueByView last copied from the views.
     */
    @Override
    public boolean checkValidate() {
        return presenter.checkValidate(mBookingParam);
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * The presenter receives the disposable container that onStop and onDestroy clear.
     */
    @Override
    public IAddBookingPresenter getPresenter() {
        return new AddBookingPresenter(this, compositeDisposable);
    }

    /**
     * The toolbar's right button starts disabled until setColorViewAddBooking enables it; pressing
     * it submits exactly as tvAddRoom does.
     */
    @Override
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        super.initialCustomToolbar(customToolbar);
        this.customToolbar.rlRightButton.setEnabled(false);
        this.customToolbar.rlRightButton.setOnClickListener(view -> {
            try {
                clickaddBooking();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment onClick");

            }
        });
    }

    /**
     * Binds the annotated views to the view returned by the base class; initView binds them again
     * and also looks each one up by ID.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each row listener calls enableView and hides the keyboard before opening its picker or
     * dialog; tvAddRoom starts grey and unclickable until setColorViewAddBooking enables it.
     */
    @Override
    public void initView(View mainView) {
        try {
            ButterKnife.bind(this, mainView);
            customToolbar = (CustomToolbar) mainView.findViewById(R.id.customToolbar);
            appBarToolbar = (AppBarLayout) mainView.findViewById(R.id.appBarToolbar);
            etContentBooking = (CustomEditTextV2) mainView.findViewById(R.id.etContentBooking);
            tvRoom = (CustomViewInputDetail) mainView.findViewById(R.id.tvRoom);
            tvStartTime = (CustomViewInputDetail) mainView.findViewById(R.id.tvStartTime);
            tvEndTime = (CustomViewInputDetail) mainView.findViewById(R.id.tvEndTime);
            tvRepeat = (CustomViewInputDetail) mainView.findViewById(R.id.tvRepeat);
            tvEndRepeat = (CustomViewInputDetail) mainView.findViewById(R.id.tvEndRepeat);
            tvParticipants = (CustomViewInputDetail) mainView.findViewById(R.id.tvParticipants);
            etNote = (CustomEditTextV2) mainView.findViewById(R.id.etNote);
            tvAddRoom = (CustomTextViewReguler) mainView.findViewById(R.id.tvAddRoom);
            progress_bar = (CustomProgessBar) mainView.findViewById(R.id.progress_bar);
            scrollView = (NestedScrollView) mainView.findViewById(R.id.scrollView);
            lnMainContent = (LinearLayout) mainView.findViewById(R.id.lnMainContent);
            tvRepeat.setTextColor(R.color.color_text_hint);
            tvEndRepeat.setTextColor(R.color.color_text_hint);
            tvParticipants.setTextColor(R.color.color_text_hint);
            // The content field reports its length to TextWathcher, which drives the submit
            // buttons.
            etContentBooking.setListener(this);
            tvAddRoom.setClickable(false);
            tvAddRoom.setBackgroundResource(R.color.color_gray_v2);
            // Tapping or focusing the note field scrolls the form toward its end.
            etNote.getInputText().setOnClickListener(view -> {
                scrollToLastItem();
            });
            etNote.setFocusListener(() -> {
                scrollToLastItem();
            });
            tvRoom.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    goToSelectRoom();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvEndRepeat.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    goToSelectEndRepeat();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvRepeat.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    goToSelectRepeat();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvStartTime.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    selectedDateStart();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvEndTime.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    selectedDateEnd();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvParticipants.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    gotoParticipantsFragment();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
            tvAddRoom.setOnClickListener(view1 -> {
                try {
                    MISACommon.enableView(mainView);
                    MISACommon.hideKeyboard(getActivity());
                    clickaddBooking();
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingFragment onClick");
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment initView");
        }
    }

    /**
     * Waits 300 ms so layout changes caused by the tap or focus have settled, then scrolls by the
     * content height, which moves toward the bottom of the form.
     */
    private void scrollToLastItem() {
        new Handler().postDelayed(() -> {
            try {
                scrollView.smoothScrollBy(0, lnMainContent.getMeasuredHeight());
            } catch (Exception e) {
                MISACommon.handleException(e, "RecurringExpenseIncomeActivity  run");
            }
        }, 300);
    }


    /**
     * set mau cho button them
     */
    private void setColorViewAddBooking(int count) {
        // Submitting is allowed only when the content has at least one character, a room name is
        // set and both dates exist; e.g. typing a name before choosing a room keeps both buttons
        // grey until binRoomData calls this again with the cached length. The toolbar button and
        // tvAddRoom are always switched together.
        try {
            if (count > 0 && !TextUtils.isEmpty(mRoom.getName()) &&
                    selectedItem.getEndDate() != null && selectedItem.getStartDate() != null) {
                customToolbar.btnRightText.setTextColor(getResources().getColor(R.color.selector_text_white_color));
                tvAddRoom.setBackgroundResource(R.drawable.selector_button_main_color);
                tvAddRoom.setTextColor(getResources().getColor(R.color.white));
                customToolbar.rlRightButton.setEnabled(true);
                tvAddRoom.setClickable(true);
                customToolbar.rlRightButton.setEnabled(true);
                tvAddRoom.setEnabled(true);
            } else {
                customToolbar.btnRightText.setTextColor(getResources().getColor(R.color.color_text_hint));
                etContentBooking.setHintTextHtml(getString(R.string.content_meeting));
                tvAddRoom.setBackgroundResource(R.color.color_gray_v2);
                tvAddRoom.setTextColor(getResources().getColor(R.color.color_text_hint));
                customToolbar.rlRightButton.setEnabled(false);
                tvAddRoom.setEnabled(false);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setColorViewAddBooking");
        }

    }

    /**
     * These email-specific result hooks do nothing on this screen.
     */
    @Override
    public void onBookingAndSenEmailSuccess() {

    }

    @Override
    public void onBookingSuccessAndNotConfigEmail() {

    }

    @Override
    public void onBookingSuccessAndSenEmailFail() {

    }

    /**
     * xu ly khi book thanh cong
     */
    @Override
    public void onBookingSuccess() {
        // An update publishes EditBookSuccsess and then, like insert and copy, AddBookSuccsess on
        // the application bus, so subscribers of either event are notified; the screen then
        // closes.
        try {
            hideDialogLoading();
            if (mBookingParam != null) {
                if (mBookingParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                    showToastSuccess(getString(R.string.update_success));
                    MISAApplication.bus().publish(new EditBookSuccsess());
                } else {
                    showToastSuccess(getContext().getString(R.string.add_success));
                }
                MISAApplication.bus().publish(new AddBookSuccsess());
            }
            onBack();
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onBookingSuccess");
        }
    }

    @Override
    public void onBookingFail() {
        // Hides loading and shows a generic error; the form keeps its values so the user can
        // submit again.
        try {
            hideDialogLoading();
            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onBookingFail");
        }

    }

    @Override
    public void onBookingSlipped(BookingRoomParam oldBooking, ResponseDuplicate object) {
        // xu ly slot bi trung
        try {
            hideDialogLoading();
            if (oldBooking.getTypeEdit().intValue() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                showToastWarning(getString(R.string.one_duplicate));
                return;
            }

            if (object.getListDuplicate().size() > 0) {
                if (oldBooking.getTypeEdit().intValue() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                    return;
                }
                showConfirmBookingDuplicate(object.getListDuplicate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onBookingSlipped");
        }

    }

    /**
     * xu ly khi validate form booking loi
     */
    @Override
    public void onValidateError() {
        // Hides loading if it is showing, then asks the user to fill in the form.
        try {
            hideDialogLoading();

            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.please_enter_data_in_form));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onValidateError");

        }
    }

    /**
     * loi khi lay du lieu
     */
    @Override
    public void loadDetailFail() {
        // Warns that the event could not be loaded; the form stays unbound.
        try {
            showToastWarning(getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment loadDetailFail");
        }

    }

    /**
     * lay du lieu ve thanh cong
     */
    @Override
    public void loadDetailSuccess(EventDetail eventDetail) {
        // Runs the same bind steps that fillDataToForm runs for insert and copy, but only after
        // initObjectBooking has filled mBookingParam from the server data; a null event is
        // ignored.
        if (eventDetail == null) {
            return;
        }
        try {
            hideDialogLoading();
            initObjectBooking(eventDetail);
            bindData();
            initListener();
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment loadDetailSuccess");
        }

    }


    /**
     * The cached location is read once per fragment; after that the location returned by the room
     * picker is used. Without any location the picker is not opened.
     */
    private void goToSelectRoom() {
        try {
            if (!checkPalce) {
                locationItem = MISACache.getInstance().getLocation();
                checkPalce = true;
            }
            if (locationItem != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(ChooseRoomFragment.newInstance(this, mRoom, locationItem));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectRoom");
        }
    }

    /**
     * Sends the current participants as JSON; the edited list comes back through passData and is
     * decoded by bindJoinData.
     */
    private void gotoParticipantsFragment() {
        try {
            if (lstJoin != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(ListJoinerFragment.newInstance(this, new Gson().toJson(lstJoin)));

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment gotoParticipantsFragment");
        }

    }

    /**
     * Opens the loop screen with the current settings, the same screen the repeat row opens; its
     * result comes back through bindLoopData.
     */
    private void goToSelectEndRepeat() {
        try {
            if (loopBooking != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(LoopReservationFragment.newInstance(this, loopBooking));

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectEndRepeat");
        }
    }

    private void goToSelectRepeat() {
        try {
            if (loopBooking != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(LoopReservationFragment.newInstance(this, loopBooking));

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
        }
    }

    /**
     * khoi tao dialog cho viec chon thoi gian bat dau
     */
    private void createDateTimeDialogDateStart(Date initialDate) {
        // Builds a new start dialog opened at the given date, or at now when it is null. Saving
        // calls setSpecialStartDate and then rebuilds the end dialog, because choosing a start
        // also moves the end date.
        try {
            Date currentDate = initialDate;
            if (initialDate == null) {
                currentDate = new Date();
            }
            dateTimeFragmentDateStart = SwitchDateTimeDialogFragment.createDateTimeDialog(getActivity(), getString(R.string.Save),
                    getString(R.string.Close),
                    getString(R.string.Today),
                    currentDate, (Date date, Locale locale) -> {
                        try {
                            setSpecialStartDate(date);
                            createDateTimeDialogDateEnd(selectedItem.getEndDate());
                        } catch (Exception e) {
                            MISACommon.handleException(e, "TransactionExpenseFragment onSaveClickListener");
                        }
                    });

        } catch (Exception e) {
            MISACommon.handleException(e, "TransactionExpenseFragment createDateTimeDialogDateStart");
        }
    }

    /**
     * khoi tao dialog cho viec chon thoi gian ket thuc
     */
    private void createDateTimeDialogDateEnd(Date initialDate) {
        // Rebuilt whenever the end date changes so the next open shows the current value; saving
        // goes to setSpecialEndDate.
        try {
            Date currentDate = initialDate;

            if (initialDate == null) {
                currentDate = new Date();
            }
            dateTimeFragmentDateEnd = SwitchDateTimeDialogFragment.createDateTimeDialog(getActivity(), getString(R.string.Save),
                    getString(R.string.Close),
                    getString(R.string.Today),
                    currentDate, (Date date, Locale locale) -> {
                        try {
                            // activate the new date and time
                            setSpecialEndDate(date);
                        } catch (Exception e) {
                            MISACommon.handleException(e, "TransactionExpenseFragment onSaveClickListener");
                        }
                    });

        } catch (Exception e) {
            MISACommon.handleException(e, "TransactionExpenseFragment createDateTimeDialogDateStart");
        }
    }

    /**
     * hien thi dialog cho view chon ngay bat dau
     */
    private void selectedDateStart() {
        // Clears focus first; the isAdded check stops a second tap from showing the same dialog
        // twice. The start dialog opens on its calendar view, the end dialog on its time view.
        try {
            clearFocusView();
            if (!dateTimeFragmentDateStart.isAdded()) {
                dateTimeFragmentDateStart.startAtCalendarView();
                dateTimeFragmentDateStart.show(getChildFragmentManager(), TAG_DATETIME_FRAGMENT);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment selectedDate");
        }
    }

    /**
     * hien thi  dialog cho view chon ngay ket thuc
     */
    private void selectedDateEnd() {
        try {
            clearFocusView();
            if (!dateTimeFragmentDateEnd.isAdded()) {
                dateTimeFragmentDateEnd.startAtTimeView();
                dateTimeFragmentDateEnd.show(getChildFragmentManager(), TAG_DATETIME_FRAGMENT);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment selectedDate");
        }
    }


    /**
     * chon  thoi gian  cho view thoi gian bat dau
     *
     * @param startDate
     */
    private void setSpecialStartDate(Date startDate) {
        // Keeps a start that is today at the current minute or later, or on any later day; an
        // earlier minute today or an earlier day warns and uses now instead. In every case
        // updateDateToCalenderView also recomputes the end.
        try {
            Date currentDate = MISACommon.getCurrentDate();
            int compareDate = MISACommon.compareDate(startDate, currentDate);
            if (compareDate == 0) {
                // Whole-minute comparison, e.g. 14:05:59 chosen at 14:05:10 is accepted.
                long timeStart = startDate.getTime() / 60 / 1000;
                long timeCurrentDate = currentDate.getTime() / 60 / 1000;
                if (timeStart >= timeCurrentDate)
                    updateDateToCalenderView(startDate, currentDate);
                else {
                    showToastWarning(getString(R.string.not_choose_last_date));
                    // Now is passed for both arguments so the displayed day and time come from the
                    // same moment.
                    updateDateToCalenderView(currentDate, currentDate);
                }
            } else if (compareDate == 1) {
                updateDateToCalenderView(startDate, startDate);
            } else {
                showToastWarning(getString(R.string.not_choose_last_date));
                updateDateToCalenderView(currentDate, currentDate);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setSpecialStartDate");
        }
    }

    /**
     * ham chon ngay ket thuc cho view ngay ket thuc
     *
     * @param endDate
     */
    private void setSpecialEndDate(Date endDate) {
        try {
            // The chosen end is stored before it is checked; updateEndDateToCalenderView
            // overwrites it when it lies before the start.
            selectedItem.setEndDate(endDate);
            updateEndDateToCalenderView(selectedItem.getStartDate(), endDate);

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setSpecialStartDate");
        }
    }

    /**
     * cập nhật ngay  thoi gian cho 2 view
     *
     * @param startDate
     */
    private void updateDateToCalenderView(Date startDate, Date startDateRound) {
        // Sets the start, rebuilds the start dialog and shows startDateRound's day with
        // startDate's time, then sets the end by adding the default duration. When the booking's
        // repeat flag is 1 and the new start is on a different day from the stored repeat end,
        // that repeat end is kept; otherwise the repeat end follows the new end date.
        try {
            selectedItem.setStartDate(startDate);
            createDateTimeDialogDateStart(startDate);
            tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), startDateRound), MISACommon.convertDateToString("HH:mm", startDate)));
            setEndTime(startDate);
            // neu la booking lap lai
            if (mBookingParam.getIsRepeat() == 1 && MISACommon.compareDate(startDate, mBookingParam.getEndDateRepeat()) != 0) {
                loopBooking.setDateEnd(mBookingParam.getEndDateRepeat());
            } else {
                loopBooking.setDateEnd(selectedItem.getEndDate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment updateDateToCalenderView");
        }
    }

    /**
     * cập nhật ngày kết thúc cho thời gian bắt đầu
     *
     * @param endDate
     */
    private void updateEndDateToCalenderView(Date dateStart, Date endDate) {
        // A same-day end at or after the start minute shows only the time; an earlier time that
        // day warns and sets the end equal to the start; an end on a later day shows date and
        // time; an end on an earlier day warns and falls back to start plus the default duration.
        // The end dialog and repeat end are then refreshed from the end actually kept.
        try {
            int compareDate = MISACommon.compareDate(endDate, dateStart);
            if (compareDate == 0) {
                long timeStart = endDate.getTime() / 60 / 1000;
                long timeCurrentDate = dateStart.getTime() / 60 / 1000;
                if (timeStart >= timeCurrentDate)
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", endDate));
                else {
                    showToastWarning(getString(R.string.check_date_input));
                    selectedItem.setEndDate(dateStart);
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", dateStart));
                }
            } else if (compareDate == 1) {
                tvEndTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), endDate), MISACommon.convertDateToString("HH:mm", endDate)));
            } else {
                showToastWarning(getString(R.string.check_date_input));
                setEndTime(dateStart);
            }
            createDateTimeDialogDateEnd(selectedItem.getEndDate());
            loopBooking.setDateEnd(selectedItem.getEndDate());

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment updateEndDateToCalenderView");
        }
    }

    /**
     * tu dong chon thoi gian ket thuc khi chon  thoi gian bat dau
     *
     * @param dateStart
     */
    private void setEndTime(Date dateStart) {
        // The duration comes from the configured event duration looked up through
        // EventDurationEnum; only the time is shown, so a sum past midnight shows just the new
        // time while selectedItem keeps the full date.
        if (dateStart == null) {
            return;
        }
        try {
            Date endDate = MISACommon.plusTimetoDate(dateStart, CommonEnum.EventDurationEnum.getItemType(MISACommon.getEventDuration()).getDuration());
            tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", endDate));
            selectedItem.setEndDate(endDate);

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setEndTime");
        }
    }

    /**
     * hien thi form loi cho viec busy
     *
     * @param duplicate
     */
    private void showConfirmBookingDuplicate(List<DuplicateParam> duplicate) {
        // Builds a full-screen dialog listing the clashing slots under sticky headers, with a
        // header giving how many there are. The adapter receives a copy rather than the list
        // passed in. Cancel, back or a tap outside closes it.
        try {
            dialogConfirmBookingDuplicate = new Dialog(getContext(), R.style.Theme_Dialog);
            dialogConfirmBookingDuplicate.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogConfirmBookingDuplicate.setContentView(R.layout.dialog_confirm_duplicate);
            dialogConfirmBookingDuplicate.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

            dialogConfirmBookingDuplicate.setCancelable(true);
            dialogConfirmBookingDuplicate.setCanceledOnTouchOutside(true);
            TextView tvCancel = dialogConfirmBookingDuplicate.findViewById(R.id.tvCancel);
            TextView tvHeader = dialogConfirmBookingDuplicate.findViewById(R.id.tvHeader);

            RecyclerView rcvData = dialogConfirmBookingDuplicate.findViewById(R.id.rcvData);
            List<DuplicateParam> lst = new ArrayList<>();
            lst.addAll(duplicate);
            DuplicateHeadersAdapter duplicateHeadersAdapter = new DuplicateHeadersAdapter(getActivity());
            // The list runs vertically in portrait and horizontally otherwise.
            int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    getContext(), orientation, false);
            rcvData.setLayoutManager(layoutManager);
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(duplicateHeadersAdapter);
            rcvData.addItemDecoration(headersDecor);
            tvHeader.setText(String.format(getString(R.string.the_same_date_with), String.valueOf(lst.size())));
            duplicateHeadersAdapter.addAll(lst);
            rcvData.setAdapter(duplicateHeadersAdapter);
            getActivity().runOnUiThread(() -> duplicateHeadersAdapter.notifyDataSetChanged());
            tvCancel.setOnClickListener(view -> {
                dialogConfirmBookingDuplicate.dismiss();
            });
            dialogConfirmBookingDuplicate.show();
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showConfirmBookingDuplicate");

        }

    }

    /**
     * Any configuration orientation other than portrait, including undefined, maps to a horizontal
     * list.
     */
    private int getLayoutManagerOrientation(int orientation) {
        return (orientation == Configuration.ORIENTATION_PORTRAIT) ?
                RecyclerView.VERTICAL :
                RecyclerView.HORIZONTAL;
    }

    @Override
    public void showToastSuccess(String message) {
        try {
            MISACommon.showToastSuccessful(getActivity(), message);

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showToastSuccess");

        }
    }


    @Override
    public void showToastWarning(String message) {
        try {
            MISACommon.showToastWarning(getActivity(), message);

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showToastWarning");

        }

    }

    /**
     * Called by the content field with its current character count; caching it in length lets room
     * and participant changes re-check the buttons without reading the field.
     */
    @Override
    public void TextWathcher(int count) {
        try {
            length = count;
            setColorViewAddBooking(count);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment TextWathcher");
        }

    }


    /**
     * Stamps the user from the cached username and picks the room: the cached room first for
     * insert, the booking's own room for copy, and for update later through initObjectBooking. A
     * Gson JSON round trip then makes two independent copies, so edits to mBookingParam reach
     * neither oldBooking nor the caller's object.
     */
    private void setBooking(BookingRoomParam bookingRoomParam) {
        if (bookingRoomParam == null) {
            return;
        }
        try {
            bookingRoomParam.setUserID(MISACache.getInstance().getPreferenceUsername());
            // neu them moi
            if (bookingRoomParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
                if (MISACache.getInstance().getRoom() != null) {
                    mRoom = MISACache.getInstance().getRoom();
                } else {
                    mRoom.setID(bookingRoomParam.getRoomID());
                    mRoom.setName(bookingRoomParam.getRoomName());
                }
                // neu copy
            } else if (bookingRoomParam.getTypeChangeData().intValue() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                mRoom.setID(bookingRoomParam.getRoomID());
                mRoom.setName(bookingRoomParam.getRoomName());
            }
            String json = new Gson().toJson(bookingRoomParam);
            mBookingParam = new Gson().fromJson(json, BookingRoomParam.class);
            oldBooking = new Gson().fromJson(json, BookingRoomParam.class);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setBooking");
        }
    }

    /**
     * Handles the same rows as the lambdas in initView, routing each ID to its picker, dialog or
     * submit.
     */
    @OnClick({R.id.tvRoom, R.id.tvAddRoom, R.id.tvStartTime, R.id.tvEndTime, R.id.tvRepeat, R.id.tvEndRepeat, R.id.tvParticipants})
    @Override
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            MISACommon.hideKeyboard(getActivity());
            switch (view.getId()) {
                case R.id.tvRoom:
                    goToSelectRoom();
                    break;
                case R.id.tvAddRoom:
                    clickaddBooking();
                    break;
                case R.id.tvStartTime:
                    selectedDateStart();
                    break;
                case R.id.tvEndTime:
                    selectedDateEnd();
                    break;
                case R.id.tvRepeat:
                    goToSelectRepeat();
                    break;
                case R.id.tvEndRepeat:
                    goToSelectEndRepeat();
                    break;
                case R.id.tvParticipants:
                    gotoParticipantsFragment();
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }

    }

    /**
     * i is the visibility for both repeat rows and b turns the separators of the repeat and
     * end-time rows on or off; the callers pair VISIBLE with true and GONE with false.
     */
    private void showEndRepeat(int i, boolean b) {
        try {
            tvEndRepeat.setVisibility(i);
            tvRepeat.setVisibility(i);
            tvRepeat.setShowSeparator(b);
            tvEndTime.setShowSeparator(b);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showEndRepeat");
        }

    }

    /**
     * Disposes pending presenter requests when the screen stops; clear, unlike dispose, leaves the
     * container usable after a restart.
     */
    @Override
    public void onStop() {
        super.onStop();
        compositeDisposable.clear();
    }

    /**
     * Releases the ButterKnife bindings together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

}
