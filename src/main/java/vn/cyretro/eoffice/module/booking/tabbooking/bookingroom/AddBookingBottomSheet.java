/*
 * Drives a bottom-sheet form that creates, copies or edits a room booking. The caller hands in a
 * booking parameter object. onCreateView inflates the layout once, wires the click handlers and
 * makes two Gson copies of that object: a working copy the form edits and an original left as it
 * came. Insert and copy bind the form at once; update first has the presenter fetch the stored
 * event, and loadDetailSuccess then binds it. Child screens for room, repeat and participants
 * report back through passData, while the date pickers write into the shared selectedItem. On
 * submit every view value is copied into the working copy, which the presenter validates and
 * sends; its callbacks close the sheet, show a conflict dialog or show a warning.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

import vn.cyretro.eoffice.Interface.ICallBackBookingRoom;
import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomEditTextV2;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.customview.DialogProgress;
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

/**
 * Serves as the presenter's view, as the callback through which the room, repeat and participant
 * screens return their choices, and as the content field's length listener, so all input flows
 * back into this one object.
 */
public class AddBookingBottomSheet extends BottomSheetDialogFragment implements IAddBookingView, View.OnClickListener, ICallBackBookingRoom, CustomEditTextV2.CallBackListener {

    /**
     * Both date-time pickers are shown under this tag in the child fragment manager. Each picker
     * is checked with isAdded before it is shown, so the shared tag does not stop one picker from
     * opening.
     */
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * These view fields are filled by findViewById in onCreateView, and only on the first
     * inflation.
     */
    public CustomViewInputDetail tvRepeat;
    public CustomViewInputDetail tvStartTime;
    public CustomViewInputDetail tvEndTime;
    public CustomViewInputDetail tvEndRepeat;
    public CustomViewInputDetail tvRoom;
    public CustomTextViewReguler tvAddRoom;
    public CustomViewInputDetail tvParticipants;
    public View vMarginTop;
    public NestedScrollView scrollView;
    public LinearLayout lnMainContent;
    public CustomEditTextV2 etContentBooking, etNote;
    /**
     * Set to true the first time goToSelectRoom runs, so the cached location is read only once.
     * After that, locationItem keeps whatever the room screen sent back.
     */
    private boolean checkPalce;
    private AddBookingPresenter presenter;
    /**
     * Last content length reported by TextWathcher. Room and participant changes reuse it, so the
     * submit button's state is recomputed with the current text length.
     */
    private int length;
    /**
     * Each picker is rebuilt whenever its date changes, so it opens on the latest start or end
     * rather than the value it was first built with.
     */
    private SwitchDateTimeDialogFragment dateTimeFragmentDateStart, dateTimeFragmentDateEnd;
    private SwitchTimeDialogFragment timeFragment;
    private Dialog dialogConfirmBookingDuplicate;
    /**
     * Participants. binDataParticipant appends entries to this list, while bindJoinData swaps in a
     * whole new list parsed from JSON. On submit the list is written out as ';'-terminated ID and
     * email strings.
     */
    private List<Participate> lstJoin = new ArrayList<>();
    /**
     * Created in onCreateView and shared with the presenter. It is cleared in both onStop and
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Room currently selected. Its name is one of the conditions for enabling submit, and its ID
     * and name are written into the working copy in getValueByView.
     */
    private Rooms mRoom = new Rooms();
    /**
     * Working copy that the form edits and passes to the presenter. setBooking replaces this
     * default instance with a Gson copy of the caller's object.
     */
    private BookingRoomParam mBookingParam = new BookingRoomParam();
    /**
     * Holds the chosen start and end dates. The pickers, setEndTime, the button check and
     * getValueByView all read and write it. bindData replaces it with a fresh instance.
     */
    private BookingRoom selectedItem;
    /**
     * Starts as never-repeating. initObjectBooking changes it for edits, and bindLoopData replaces
     * it with the repeat screen's result.
     */
    private LoopBooking loopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue());
    private LocationItem locationItem;
    /**
     * Cached root view. onCreateView inflates and sets up the form only while this is null, then
     * returns the same view on later calls.
     */
    private View view;
    /**
     * Second Gson copy of the caller's object, which the form never edits. It is sent to the
     * presenter together with the edited copy, and fillDataToForm reads its edit type and repeat
     * flag.
     */
    private BookingRoomParam oldBooking;
    /**
     * Object handed in through setBookingRoomParam before the view exists. onCreateView passes it
     * to setBooking.
     */
    private BookingRoomParam bookingRoomParam;
    /**
     * Progress dialog created lazily by showDiloagLoading and reused after that.
     */
    private DialogProgress mDialog;

    /**
     * hàm xử lý dữ liệu khi tạo mới và sao chép phòng
     *
     * @param typeOpen
     */
    private void binDataAddCopyBooking(int typeOpen) {
        // Insert and copy share this path. Insert leaves both text fields empty and shows hints,
        // while copy pre-fills the meeting name and service text. Then come the room label, the
        // dates, the participants and the repeat rows, in that order. binLoopBooking reads
        // selectedItem's end date, so the dates must be bound before it runs.
        etContentBooking.setHintText(R.string.content_meeting);
        if (typeOpen == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
            etNote.setHintText(R.string.special_request_here);
        } else {
            etContentBooking.setText(mBookingParam.getName() != null ? mBookingParam.getName() : "");
            if (!TextUtils.isEmpty(mBookingParam.getServiceRequired()) || mBookingParam.getServiceRequired() != null) {
                etNote.setText(mBookingParam.getServiceRequired());
            } else {
                etNote.setHintText(R.string.special_request_here);
            }
        }
        tvRoom.setTextLeft(mBookingParam.getRoomName() != null ? mBookingParam.getRoomName() : "");
        binDateForAddCoppyBooking(typeOpen);
        binDataParticipant();
        binLoopBooking();
    }

    /**
     * hàm xử lý dữ liệu khi mở chức năng sửa lịch
     */
    private void binDataEditBooking() {
        // Edit mode fills the texts directly and uses empty text where a fetched value is null.
        etContentBooking.setText(mBookingParam.getName() != null ? mBookingParam.getName() : "");
        etNote.setText(mBookingParam.getServiceRequired() != null ? mBookingParam.getServiceRequired() : "");
        tvRoom.setTextLeft(mBookingParam.getRoomName() != null ? mBookingParam.getRoomName() : "");
        // Editing one occurrence (DETAIL) hides the repeat row, and editing the whole series
        // (MASTER) shows it. binLoopBooking, which runs next, may change these rows again.
        if (mBookingParam.getTypeEdit() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
            tvRepeat.setVisibility(View.GONE);
        } else if (mBookingParam.getTypeEdit() == CommonEnum.TypeDeleteBookingRoom.MASTER.getValue()) {
            tvRepeat.setVisibility(View.VISIBLE);
        }
        // Stored dates are bound first, so binLoopBooking can read selectedItem's end date.
        binDateForEditCopyBooking();
        binDataParticipant();
        binLoopBooking();
    }

    /**
     * hàm xử lý dữ liệu người tham gia
     */
    private void binDataParticipant() {
        try {
            // When the names string is empty, no participants are built and the count row keeps
            // its current value.
            String listJoin = mBookingParam.getParticipantNames();
            if (!TextUtils.isEmpty(listJoin)) {
                // IDs come from the participant-IDs string and names from the participant-names
                // string. For "a@x;b@y;" the trailing empty piece is dropped by split, giving two
                // entries.
                String listJoinIDs = mBookingParam.getParticipantIDs() != null ? mBookingParam.getParticipantIDs() : "";
                List<String> listIDs = Arrays.asList(listJoinIDs.split(";"));
                List<String> listName = Arrays.asList(listJoin.split(";"));
                // Empty name pieces are skipped, so the participant list can end up shorter than
                // the ID list.
                for (String s : listName) {
                    if (!TextUtils.isEmpty(s))
                        lstJoin.add(new Participate(s));
                }
                // IDs are attached by position only when the two counts match. With names "a;b"
                // and IDs "1;", the counts are 2 and 1, so no participant gets an ID. The size
                // test does not change between loop passes.
                for (int i = 0; i < listIDs.size(); i++) {
                    if (lstJoin.size() == listIDs.size()) {
                        if (!TextUtils.isEmpty(listIDs.get(i)))
                            lstJoin.get(i).setUserID(listIDs.get(i));
                    }
                }
                // The participants row shows only the count, such as "2".
                tvParticipants.setValue(String.valueOf(lstJoin.size()));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDataParticipant");
        }
    }

    /**
     * gán dữ liệu cho tvStartTime khi tạo mới hoặc sao chép phòng
     *
     * @param typeOpen
     */
    private void binDateForAddCoppyBooking(int typeOpen) {
        try {

            // mCurrentTime starts as the booking's requested start and mDateTime starts as now. By
            // the time this method ends, they hold the start to use and the date shown in the
            // label.
            Date mDateTime = MISACommon.getCurrentDate();
            Date mCurrentTime = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getStartDate());
            Calendar mCurrentEndDate = Calendar.getInstance();
            // Calendar derived from the room's first booking time. Only the later-day branch below
            // reads it.
            Calendar mCurrentStartDate = MISACommon.compareFisrtTimBooking(mRoom.getFirstBookingTime());
            if (mCurrentTime != null) {
                if (typeOpen == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
                    // The branches test compareDate for 0 (same day) and 1 (later day). Any other
                    // result takes the final branch.
                    if (MISACommon.compareDate(mCurrentTime, mDateTime) == 0) {
                        // Times are compared in whole minutes (milliseconds / 60 / 1000). A start
                        // in the same minute as now is kept; one in an earlier minute is replaced
                        // by the current time rounded by roundTime.
                        if (mCurrentTime.getTime() / 60 / 1000 < mDateTime.getTime() / 60 / 1000) {
                            mCurrentTime = MISACommon.roundTime(MISACommon.getCurrentDate());
                        }
                    } else if (MISACommon.compareDate(mCurrentTime, mDateTime) == 1) {
                        mCurrentEndDate.setTime(mCurrentTime);
                        // For a later day, the booking's year, month and day are copied onto the
                        // calendar built from the room's first booking time. Its hour and minute
                        // are kept unless the booking's time of day is later.
                        mCurrentStartDate.set(Calendar.DAY_OF_MONTH, mCurrentEndDate.get(Calendar.DAY_OF_MONTH));
                        mCurrentStartDate.set(Calendar.MONTH, (mCurrentEndDate.get(Calendar.MONTH)));
                        mCurrentStartDate.set(Calendar.YEAR, mCurrentEndDate.get(Calendar.YEAR));
                        // The hour is compared first and the minute only when the hours are equal.
                        // Booking 08:45 against a first time of 09:00 takes 09:00.
                        if (mCurrentEndDate.get(Calendar.HOUR_OF_DAY) > mCurrentStartDate.get(Calendar.HOUR_OF_DAY) || (mCurrentEndDate.get(Calendar.HOUR_OF_DAY) == mCurrentStartDate.get(Calendar.HOUR_OF_DAY) && mCurrentEndDate.get(Calendar.MINUTE) > mCurrentStartDate.get(Calendar.MINUTE))) {
                            mCurrentStartDate.set(Calendar.HOUR_OF_DAY, mCurrentEndDate.get(Calendar.HOUR_OF_DAY));
                            mCurrentStartDate.set(Calendar.MINUTE, mCurrentEndDate.get(Calendar.MINUTE));
                            // Both branches make the same two assignments. The booking's own
                            // date-time becomes the label date, and the adjusted calendar time
                            // becomes the start. They differ only in whether the booking's hour
                            // and minute were copied in first.
                            mDateTime = mCurrentTime;
                            mCurrentTime = mCurrentStartDate.getTime();
                        } else {
                            mDateTime = mCurrentTime;
                            mCurrentTime = mCurrentStartDate.getTime();
                        }
                    } else {
                        // A day before today is replaced by the rounded current time.
                        mCurrentTime = MISACommon.roundTime(MISACommon.getCurrentDate());
                    }
                    // Stores the start, rebuilds the start picker, fills the start label and
                    // derives the end from the default event duration.
                    updateDateToCalenderView(mCurrentTime, mDateTime);
                } else {
                    // Copy mode keeps the stored start and end exactly as they are, with no
                    // past-date check, and builds both pickers from them. If the start string does
                    // not parse, this method does nothing, and initListener later sets both dates
                    // to now.
                    mDateTime = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getEndDate());
                    selectedItem.setStartDate(mCurrentTime);
                    selectedItem.setEndDate(mDateTime);
                    createDateTimeDialogDateStart(mCurrentTime);
                    createDateTimeDialogDateEnd(mDateTime);
                    // The start label shows the date and HH:mm, while the end label shows only
                    // HH:mm.
                    tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mCurrentTime), MISACommon.convertDateToString("HH:mm", mCurrentTime)));
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", mDateTime));

                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDateForAddCoppyBooking");
        }
    }

    /**
     * hàm xử lý dữ liệu khi sửa hoặc sao chép
     */
    private void binDateForEditCopyBooking() {
        try {
            // Edit mode shows the stored start and end without checking them against now. Both
            // dates must parse for either one to be applied. The pickers are not built here;
            // initListener builds them afterwards.
            Date mCurrentTime = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getStartDate());
            Date mDateTime = MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", mBookingParam.getEndDate());

            if (mCurrentTime != null && mDateTime != null) {
                selectedItem.setStartDate(mCurrentTime);
                selectedItem.setEndDate(mDateTime);
                tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mCurrentTime), MISACommon.convertDateToString("HH:mm", mCurrentTime)));
                tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", mDateTime));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binDateForEditCopyBooking");
        }
    }

    /**
     * hàm xử lý dữ liệu submit search date lịch lặp
     */
    private void binLoopBooking() {
        try {
            // The repeat label is resolved from the stored repeat type before any branch runs, and
            // is set on the row whether or not the row ends up visible.
            String mRepeatType = getString(CommonEnum.TypeLoop.getType(mBookingParam.getRepeatType()).getResource());
            // A non-repeating booking shows the repeat row and hides the end-repeat row. For a
            // repeating booking, editing the series or copying shows both rows with separators,
            // and editing one occurrence hides both. Insert leaves the rows as they are.
            if (mBookingParam.getIsRepeat() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                tvRepeat.setVisibility(View.VISIBLE);
                tvEndRepeat.setVisibility(View.GONE);
            } else {
                if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                    if (mBookingParam.getTypeEdit() == CommonEnum.TypeDeleteBookingRoom.MASTER.getValue()) {
                        showEndRepeat(View.VISIBLE, true);
                    } else {
                        showEndRepeat(View.GONE, false);
                    }
                } else if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                    showEndRepeat(View.VISIBLE, true);
                }
            }
            tvRepeat.setValue(mRepeatType);
            // The end-repeat label is filled from the stored repeat end even when the row is
            // hidden.
            tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), mBookingParam.getEndDateRepeat()));
            // For insert and update, when getRepeatType equals the no-repeat value, the repeat end
            // is set to the current end date, so the repeat screen opens on it.
            if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue() && mBookingParam.getRepeatType() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                loopBooking.setDateEnd(selectedItem.getEndDate());
            } else if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue() && mBookingParam.getRepeatType() == CommonEnum.Repeat.TYPE_NoRepeat.getValue()) {
                loopBooking.setDateEnd(selectedItem.getEndDate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binLoopBooking");
        }
    }

    /**
     * hàm xử lý dữ liệu sub mit search room
     *
     * @param objects
     */
    private void binRoomData(Object... objects) {
        try {
            // objects[0] is expected to be the chosen room and objects[1] its location, and each
            // is applied only if it has the right type. If the array has a single item, the room
            // is applied and the access to objects[1] then throws into the catch.
            if (objects[0] instanceof Rooms) {
                this.mRoom = (Rooms) objects[0];
                tvRoom.setTextLeft(((Rooms) objects[0]).getName());
                // Recomputes the submit button, since a room name is one of its conditions.
                setColorViewAddBooking(length);
            }
            if (objects[1] instanceof LocationItem) {
                this.locationItem = (LocationItem) objects[1];
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment binRoomData");
        }
    }

    /**
     * gán dữ liệu lần đầu
     */
    private void bindData() {
        try {
            // A fresh selectedItem drops any dates picked earlier. For insert and copy this runs
            // once from fillDataToForm; for update it runs after the event has loaded.
            selectedItem = new BookingRoom();
            if (mBookingParam != null) {
                // The type comes from the working copy and decides the button text ("add" or
                // "save") and which binder runs.
                int typeOpen = mBookingParam.getTypeChangeData();
                if (typeOpen == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue() || typeOpen == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                    tvAddRoom.setText(getString(R.string.add_title));
                    binDataAddCopyBooking(typeOpen);
                } else if (typeOpen == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                    tvAddRoom.setText(getString(R.string.save));
                    binDataEditBooking();
                }
                // The button state uses the length of the text now in the content field, not the
                // stored length field.
                setColorViewAddBooking(etContentBooking.getText().length());
            }
            // The hints are applied last, so they override any hint set by the binders above.
            etContentBooking.setHintTextHtml(getString(R.string.content_meeting));
            etNote.setHintText(R.string.special_request_here);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindData");
        }
    }

    /**
     * hàm xử lý dữ liệu submit search lịch họp ở view chọn người tham gia
     *
     * @param objects
     */
    private void bindJoinData(Object... objects) {
        try {
            // The participant screen returns its whole list as a JSON string. The local list is
            // replaced with the parsed one, not merged with it.
            if (objects[0] instanceof String) {
                lstJoin.clear();
                String lstJoinString = (String) objects[0];
                Gson gson = new Gson();
                Type type = new TypeToken<List<Participate>>() {
                }.getType();
                List<Participate> list = gson.fromJson(lstJoinString, type);
                lstJoin = list;
                // A null or empty result clears the count label, and a non-empty one shows its
                // size.
                if (list != null && list.size() != 0) {
                    tvParticipants.setValue(String.valueOf(lstJoin.size()));
                } else {
                    tvParticipants.setValue("");
                }
                // Recomputes the submit button with the last known content length.
                setColorViewAddBooking(length);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindJoinData");
        }
    }

    /**
     * hàm xử lý dữ liệu submit search date lịch lặp
     *
     * @param objects
     */
    private void bindLoopData(Object... objects) {
        try {
            // The returned LoopBooking replaces the stored one, and getValueByView reads it on
            // submit. Choosing "never" hides end-repeat and the separator. Any other type shows
            // its label and the chosen end date.
            if (objects[0] instanceof LoopBooking) {
                this.loopBooking = (LoopBooking) objects[0];
                if (loopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
                    tvRepeat.setValue(getString(R.string.never));
                    tvEndRepeat.setVisibility(View.GONE);
                    tvRepeat.setShowSeparator(false);
                } else {
                    String mRepeatType = getString(CommonEnum.TypeLoop.getType(loopBooking.getTypeLoop()).getResource());
                    tvEndRepeat.setVisibility(View.VISIBLE);
                    tvRepeat.setValue(mRepeatType);
                    tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), loopBooking.getDateEnd()));
                    tvRepeat.setShowSeparator(true);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindLoopData");
        }
    }

    /**
     * hàm thực hiện logic khi click nút thêm
     */
    private void clickaddBooking() {
        try {
            // Without a connection this only warns. Otherwise the view values are copied into the
            // working copy before validation, and the loading dialog appears only after validation
            // passes. The presenter's callbacks hide it again.
            if (MISACommon.checkConnection(getContext())) {
                getValueByView();
                if (checkValidate()) {
                    showDiloagLoading();
                    // Both the untouched original and the edited copy go to the presenter.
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
     * hàm xử lý dữ liệu người tham gia id trước khi đẩy lên sever
     *
     * @return
     */
    private String convertListJoinID() {
        StringBuilder builder = new StringBuilder();
        try {
            // Each ID is followed by ';', so two participants give "u1;u2;". A null ID is written
            // as the text "null". An empty list gives "", and an exception gives null.
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    builder.append(lstJoin.get(i).getUserID()).append(";");
                }
                return String.valueOf(builder);
            }
            return "";
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }

    /**
     * hàm xử lý dữ liệu người tham gia tên trước khi đẩy lên sever
     *
     * @return
     */
    private String convertListJoinName() {
        StringBuilder builder = new StringBuilder();
        try {
            // Built the same way as the IDs but from each participant's email. binDataParticipant
            // later splits this string on the same ';' separator.
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    builder.append(lstJoin.get(i).getEmail()).append(";");
                }
                return String.valueOf(builder);
            }
            return "";
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }

    /**
     * hàm tạo hộp thoại và submit time
     *
     * @param mCurrentTime
     */
    private void createDateTimeDialogDateEnd(Date mCurrentTime) {
        try {
            // A null date falls back to now. The picker is built from scratch, and its save
            // callback sends the chosen value through setSpecialEndDate for checking.
            if (mCurrentTime == null) {
                mCurrentTime = new Date();
            }
            dateTimeFragmentDateEnd = SwitchDateTimeDialogFragment.createDateTimeDialog(getActivity(), getString(R.string.Save), getString(R.string.Close), getString(R.string.Today), mCurrentTime, (date, locale) -> {
                try {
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
     * hàm tạo hộp thoại và submit date
     *
     * @param currentTime
     */
    private void createDateTimeDialogDateStart(Date currentTime) {
        try {
            // A null date falls back to now. After a start is saved and checked, the end picker is
            // rebuilt from the newly derived end, so it opens on that value rather than the old
            // one.
            if (currentTime == null) {
                currentTime = new Date();
            }
            dateTimeFragmentDateStart = SwitchDateTimeDialogFragment.createDateTimeDialog(getActivity(), getString(R.string.Save), getString(R.string.Close), getString(R.string.Today), currentTime, (date, locale) -> {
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
     * Tự động lấy giá trị trong các view truyền vào booking
     */
    private void getValueByView() {
        try {
            // Copies every form value into the working copy just before validation, and does
            // nothing when the copy is null.
            if (mBookingParam != null) {
                mBookingParam.setName(etContentBooking.getText());
                mBookingParam.setRoomID(mRoom.getID());
                mBookingParam.setRoomName(mRoom.getName());
                mBookingParam.setParticipantNames(convertListJoinName());
                mBookingParam.setParticipantIDs(convertListJoinID());
                // The send-mail flag is on whenever at least one participant exists.
                if (lstJoin.size() > 0) {
                    mBookingParam.setIsSendMail(CommonEnum.SendMail.SEND_MAIL.getValue());
                } else {
                    mBookingParam.setIsSendMail(CommonEnum.SendMail.NO_Send.getValue());
                }
                // The dates and their HH:mm:ss strings are taken from selectedItem, which reflects
                // the pickers after their checks.
                mBookingParam.setStartDate(selectedItem.getStartDate());
                mBookingParam.setEndDate(selectedItem.getEndDate());
                mBookingParam.setStartTime(MISACommon.convertDateToString("HH:mm:ss", selectedItem.getStartDate()));
                mBookingParam.setEndTime(MISACommon.convertDateToString("HH:mm:ss", selectedItem.getEndDate()));
                if (TextUtils.isEmpty(etNote.getText().trim())) {
                    mBookingParam.setServiceRequired("");
                    mBookingParam.setServiceRequired(CommonEnum.ServiceRequired.NO_Required.getValue());
                } else {
                    mBookingParam.setServiceRequired(etNote.getText().trim());
                    mBookingParam.setServiceRequired(CommonEnum.ServiceRequired.Required.getValue());
                }
                // Any loop type other than never counts as repeating. The repeat type and repeat
                // end are always copied from loopBooking.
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
     * hàm chuyển view đến màn hình chọn lịch lặp
     */
    private void goToSelectEndRepeat() {
        try {
            // Opens the repeat screen on the current loopBooking. The screen's choice comes back
            // through passData as BOOKING_LOOP and is applied in bindLoopData.
            if (loopBooking != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(LoopReservationFragment.newInstance(this, loopBooking));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectEndRepeat");
        }
    }

    /**
     * hàm chuyển view đến màn hình chọn lịch lặp
     */
    private void goToSelectRepeat() {
        try {
            // Opens the same screen with the same data as goToSelectEndRepeat, so both rows lead
            // to one place.
            if (loopBooking != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(LoopReservationFragment.newInstance(this, loopBooking));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
        }
    }

    /**
     * hàm chuyển view đến màn hình chọn phòng
     */
    private void goToSelectRoom() {
        try {
            // The first call loads the cached location and sets the flag. Later calls reuse
            // locationItem, which binRoomData may have replaced. If there is no location, the room
            // screen does not open.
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
     * hàm chuyển view đến màn hình chọn người tham gia
     */
    private void gotoParticipantsFragment() {
        try {
            // Sends the current participants as JSON. The screen's reply comes back through
            // passData and is handled in bindJoinData.
            if (lstJoin != null) {
                ((MISAFragmentActivity) getActivity()).putContentToFragment(ListJoinerFragment.newInstance(this, new Gson().toJson(lstJoin)));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment gotoParticipantsFragment");
        }
    }

    private void initData() {
        // Every handler first calls enableView and hides the keyboard, then runs its action inside
        // its own try/catch.
        tvRoom.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                goToSelectRoom();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvRepeat.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                goToSelectRepeat();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvEndRepeat.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                goToSelectEndRepeat();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvStartTime.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                selectedDateStart();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvEndTime.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                selectedDateEnd();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvParticipants.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                gotoParticipantsFragment();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
        tvAddRoom.setOnClickListener(v -> {
            try {
                MISACommon.enableView(v);
                MISACommon.hideKeyboard(getActivity());
                clickaddBooking();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
            }
        });
    }

    /**
     * hàm thực hiện các sự kiện khi người dùng click vào giờ làm bắt và kết thúc của lịch hẹn
     */
    private void initListener() {
        try {
            // Fills a missing start or end with now, so both pickers have a date, and then builds
            // them. This runs after bindData, so dates that were bound are kept.
            if (selectedItem.getStartDate() == null) {
                selectedItem.setStartDate(MISACommon.getCurrentDate());
            }
            if (selectedItem.getEndDate() == null) {
                selectedItem.setEndDate(MISACommon.getCurrentDate());
            }
            createDateTimeDialogDateStart(selectedItem.getStartDate());
            createDateTimeDialogDateEnd(selectedItem.getEndDate());
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment initListener");
        }
    }

    /**
     * hàm khởi tạo booking nếu mở vào sửa cuộc họp
     *
     * @param obj
     */
    private void initObjectBooking(EventDetail obj) {
        // Maps a fetched event into the working copy for editing. The copy keeps its
        // typeChangeData and typeEdit from setBooking, so bindData still takes the update path.
        // mRoom and loopBooking are seeded from the event, so the button check and submit see the
        // stored room and repeat settings.
        if (obj != null) {
            try {
                mBookingParam.setRoomName(obj.getRoomName() != null ? obj.getRoomName() : "");
                mBookingParam.setRoomID(obj.getRoomID());
                mBookingParam.setUserID(obj.getUserID() != null ? obj.getUserID() : "");
                mBookingParam.setName(obj.getName() != null ? obj.getName() : "");
                mBookingParam.setParticipantIDs(obj.getParticipantIDs() != null ? obj.getParticipantIDs() : "");
                mBookingParam.setParticipantNames(obj.getParticipantNames() != null ? obj.getParticipantNames() : "");
                mBookingParam.setServiceRequired(obj.getIsServiceRequired());
                mBookingParam.setStartDate(obj.getStartDate());
                mBookingParam.setEndDate(obj.getEndDate());
                mBookingParam.setStartTime(obj.getStartTime() != null ? obj.getStartTime() : "");
                mBookingParam.setEndTime(obj.getEndTime() != null ? obj.getEndTime() : "");
                mBookingParam.setIsRepeat(obj.getIsRepeat());
                mBookingParam.setRepeatType(obj.getRepeatType());
                mBookingParam.setIsSendMail(obj.getIsSendMail());
                mBookingParam.setServiceRequired(obj.getServiceRequired() != null ? obj.getServiceRequired() : "");
                mBookingParam.setEndDateRepeat(obj.getEndDateRepeat());
                mBookingParam.setID(obj.getID());
                mBookingParam.setEventID(obj.getEventID());
                // The room is rebuilt from the copy's ID and name, because no room object comes
                // with the event.
                mRoom.setID(mBookingParam.getRoomID());
                mRoom.setName(mBookingParam.getRoomName());
                loopBooking.setTypeLoop(mBookingParam.getRepeatType());
                loopBooking.setDateEnd(mBookingParam.getEndDateRepeat());
            } catch (Exception e) {
                MISACommon.handleException(e, "BookingRoomDetailFragment initObjectBooking");
            }
        }
    }

    /**
     * hàm xử lý hiệu ứng cuộn khi người dùng trượ đến cuối màn hình
     */

    private void scrollToLastItem() {
        // Waits 300 ms before scrolling by the content's measured height. That amount reaches the
        // bottom of the scroll range.
        new Handler().postDelayed(() -> {
            try {
                scrollView.smoothScrollBy(0, lnMainContent.getMeasuredHeight());
            } catch (Exception e) {
                MISACommon.handleException(e, "RecurringExpenseIncomeActivity  run");
            }
        }, 300);
    }

    /**
     * Opens the end picker on its time view. The isAdded check stops a second tap from adding the
     * picker again while it is showing.
     */
    private void selectedDateEnd() {
        try {
            if (!dateTimeFragmentDateEnd.isAdded()) {
                dateTimeFragmentDateEnd.startAtTimeView();
                dateTimeFragmentDateEnd.show(getChildFragmentManager(), TAG_DATETIME_FRAGMENT);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment selectedDate");
        }

    }

    /**
     * Opens the start picker on its calendar view, so a new day is picked first.
     */
    private void selectedDateStart() {
        try {
            if (!dateTimeFragmentDateStart.isAdded()) {
                dateTimeFragmentDateStart.startAtCalendarView();
                dateTimeFragmentDateStart.show(getChildFragmentManager(), TAG_DATETIME_FRAGMENT);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment selectedDate");
        }

    }

    /**
     * Enables submit only when the content length is above zero, a room name is set, and both
     * dates exist. With length 5, room "A" and both dates set, the button takes the main colour
     * and becomes clickable. Otherwise it turns grey and is disabled.
     */
    private void setColorViewAddBooking(int length) {
        try {
            if (length > 0 && !TextUtils.isEmpty(mRoom.getName()) && selectedItem.getEndDate() != null && selectedItem.getStartDate() != null) {
                tvAddRoom.setBackgroundResource(R.drawable.selector_button_main_color);
                tvAddRoom.setTextColor(getResources().getColor(R.color.white));
                tvAddRoom.setClickable(true);
                tvAddRoom.setEnabled(true);
            } else {
                etContentBooking.setHintTextHtml(getString(R.string.content_meeting));
                tvAddRoom.setBackgroundResource(R.color.color_gray_v2);
                tvAddRoom.setTextColor(getResources().getColor(R.color.color_text_hint));
                tvAddRoom.setEnabled(false);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setColorViewAddBooking");
        }
    }

    /**
     * hàm xử lý gán giá trị thời gian kết thúc khi người dùng chọn xong ngày
     *
     * @param mCurrentTime
     */
    private void setEndTime(Date mCurrentTime) {
        // The end is the start plus the default event duration from settings, looked up through
        // EventDurationEnum. A null start leaves the end unchanged. The label shows only HH:mm.
        if (mCurrentTime != null) {
            try {

                Date newTime = MISACommon.plusTimetoDate(mCurrentTime, CommonEnum.EventDurationEnum.getItemType(MISACommon.getEventDuration()).getDuration());

                tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", newTime));
                selectedItem.setEndDate(newTime);
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment setEndTime");
            }
        }

    }

    /**
     * hàm kiểm tra giờ kết thúc nếu nhỏ hơn giờ bắt đầu thì sẽ báo thời gian k đúng
     *
     * @param mEndTime
     */
    private void setSpecialEndDate(Date mEndTime) {
        try {
            // The picked end is stored first and then checked against the current start.
            // updateEndDateToCalenderView may overwrite it.
            selectedItem.setEndDate(mEndTime);
            updateEndDateToCalenderView(selectedItem.getStartDate(), mEndTime);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setSpecialStartDate");
        }

    }

    /**
     * hàm kiểm tra giờ bắt đầu nhỏ hơn giờ hiện tại
     *
     * @param mCurrentTime
     */
    private void setSpecialStartDate(Date mCurrentTime) {
        try {

            // Checks a picked start against now, and every path ends in updateDateToCalenderView,
            // which also recomputes the end. A start in an earlier minute of today, or on an
            // earlier day, triggers a warning and is reset to now.
            Date mDateTime;
            mDateTime = MISACommon.getCurrentDate();
            if ((MISACommon.compareDate(mCurrentTime, mDateTime)) == 0) {
                if (mCurrentTime.getTime() / 60 / 1000 >= mDateTime.getTime() / 60 / 1000) {
                    updateDateToCalenderView(mCurrentTime, mDateTime);
                } else {
                    showToastWarning(getString(R.string.not_choose_last_date));
                    updateDateToCalenderView(mDateTime, mDateTime);
                }
            } else if ((MISACommon.compareDate(mCurrentTime, mDateTime)) == 1) {
                // A later day is kept, and its own date is used for the label.
                updateDateToCalenderView(mCurrentTime, mCurrentTime);
            } else {
                showToastWarning(getString(R.string.not_choose_last_date));
                updateDateToCalenderView(mDateTime, mDateTime);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setSpecialStartDate");
        }
    }

    /**
     * hàm hiển thị dialog các thông báo trùng lịch
     *
     * @param mList
     */
    private void showConfirmBookingDuplicate(List<DuplicateParam> mList) {
        try {
            // Builds a full-screen, cancelable dialog listing the conflicting bookings under
            // sticky headers. Each call creates a new dialog, and the incoming list is copied
            // before the adapter receives it.
            dialogConfirmBookingDuplicate = new Dialog(getContext(), R.style.Theme_Dialog);
            dialogConfirmBookingDuplicate.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogConfirmBookingDuplicate.setContentView(R.layout.dialog_confirm_duplicate);

            dialogConfirmBookingDuplicate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogConfirmBookingDuplicate.setCancelable(true);
            dialogConfirmBookingDuplicate.setCanceledOnTouchOutside(true);
            TextView tvCancel = dialogConfirmBookingDuplicate.findViewById(R.id.tvCancel);
            TextView textHeader = dialogConfirmBookingDuplicate.findViewById(R.id.tvHeader);
            RecyclerView rcv = dialogConfirmBookingDuplicate.findViewById(R.id.rcvData);
            List<DuplicateParam> list = new ArrayList<>();
            list.addAll(mList);
            DuplicateHeadersAdapter adapter = new DuplicateHeadersAdapter(getActivity());
            // Portrait orientation gives a vertical list and any other orientation a horizontal
            // one.
            int oriention = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
            rcv.setLayoutManager(new LinearLayoutManager(getContext(), oriention, false));
            rcv.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
            // The header shows the number of conflicting entries in the list.
            textHeader.setText(String.format(getString(R.string.the_same_date_with), String.valueOf(list.size())));
            adapter.addAll(list);
            rcv.setAdapter(adapter);
            // The adapter refresh is posted to the UI thread after the adapter has been attached.
            getActivity().runOnUiThread(adapter::notifyDataSetChanged);
            tvCancel.setOnClickListener(v -> dialogConfirmBookingDuplicate.dismiss());
            dialogConfirmBookingDuplicate.show();
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showConfirmBookingDuplicate");
        }
    }

    /**
     * hàm xử lý ẩn người lặp nếu lịch không phải lịch lặp
     *
     * @param show
     * @param visible
     */
    private void showEndRepeat(int show, boolean visible) {
        // show sets the visibility of both repeat rows, and visible turns the separators on the
        // repeat and end-time rows on or off.
        try {
            tvEndRepeat.setVisibility(show);
            tvRepeat.setVisibility(show);
            tvRepeat.setShowSeparator(visible);
            tvEndTime.setShowSeparator(visible);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment showEndRepeat");
        }
    }

    /**
     * update Date start xem gio ket thuc co bi sai k
     *
     * @param mCurrentTime
     * @param mDateTime
     */
    private void updateDateToCalenderView(Date mCurrentTime, Date mDateTime) {
        try {

            // Stores the start and rebuilds the start picker. The label takes its date from
            // mDateTime and its time from mCurrentTime, which lets the later-day path show the
            // booking's date with the adjusted time. The end is then re-derived.
            this.selectedItem.setStartDate(mCurrentTime);
            createDateTimeDialogDateStart(mCurrentTime);
            tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mDateTime), MISACommon.convertDateToString("HH:mm", mCurrentTime)));
            setEndTime(mCurrentTime);
            // For a repeating booking (IsRepeat 1), a stored repeat end on a different day from
            // the new start is kept. One on the same day is replaced by the new end. A
            // non-repeating booking always takes the new end.
            if (mBookingParam.getIsRepeat() == 1) {
                if (MISACommon.compareDate(mCurrentTime, mBookingParam.getEndDateRepeat()) != 0) {
                    loopBooking.setDateEnd(mBookingParam.getEndDateRepeat());
                } else {
                    loopBooking.setDateEnd(selectedItem.getEndDate());
                }
            } else {
                loopBooking.setDateEnd(selectedItem.getEndDate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment updateDateToCalenderView");
        }
    }

    /**
     * update end date xem gio ket thuc co bi sai k
     *
     * @param mCurrentTime
     * @param mDateTime
     */
    private void updateEndDateToCalenderView(Date mCurrentTime, Date mDateTime) {
        try {
            // On the same day, an end in the start's minute or later is shown as HH:mm. For
            // example, with a start of 14:00 a picked 13:30 gives a warning and is snapped to
            // 14:00.
            if ((MISACommon.compareDate(mDateTime, mCurrentTime)) == 0) {
                if (mDateTime.getTime() / 60 / 1000 >= mCurrentTime.getTime() / 60 / 1000) {
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", mDateTime));
                } else {
                    showToastWarning(getString(R.string.check_date_input));
                    selectedItem.setEndDate(mCurrentTime);
                    tvEndTime.setValue(MISACommon.convertDateToString("HH:mm", mCurrentTime));
                }
            } else if ((MISACommon.compareDate(mDateTime, mCurrentTime)) == 1) {
                tvEndTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mDateTime), MISACommon.convertDateToString("HH:mm", mDateTime)));
            } else {
                // An end on an earlier day gives a warning, and the end is re-derived from the
                // start plus the default duration.
                showToastWarning(getString(R.string.check_date_input));
                setEndTime(mCurrentTime);
            }
            // Whatever end survived, the end picker is rebuilt from it and the repeat end follows
            // it.
            createDateTimeDialogDateEnd(selectedItem.getEndDate());
            loopBooking.setDateEnd(selectedItem.getEndDate());
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment updateEndDateToCalenderView");
        }
    }

    /**
     * thêm iwatcher cho et content
     *
     * @param size
     */
    @Override
    public void TextWathcher(int size) {
        try {
            // Keeps the new length so later button checks, which run after room or participant
            // changes, use it.
            this.length = size;
            setColorViewAddBooking(length);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment TextWathcher");
        }
    }

    /**
     * hàm kiểm tra validate
     */
    public boolean checkValidate() {
        // Validation is done by the presenter on the working copy. getValueByView must have run
        // first.
        return presenter.checkValidate(mBookingParam);
    }

    /**
     * hàm đẩy dữ liệu lên view nếu mở vao copy hoặc them moi
     */
    public void fillDataToForm() {
        try {
            // Insert and copy bind the form and build the pickers at once. Update first loads the
            // event and binds the form only in loadDetailSuccess.
            if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue() || mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                bindData();
                initListener();

            } else if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                int mTypeMaster = oldBooking.getTypeEdit();
                int mIsMaster = oldBooking.getIsRepeat();
                if (MISACommon.checkConnection(getContext())) {
                    showDiloagLoading();
                    // A single occurrence of a repeating series (DETAIL with Repeat) is loaded by
                    // its detail ID. Any other case loads the master by event ID. The edit type
                    // and repeat flag are read from the untouched copy.
                    if (mTypeMaster == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue() && mIsMaster == CommonEnum.Repeat.TYPE_Repeat.getValue()) {
                        presenter.getDetailEventByID(mBookingParam.getID());
                    } else {
                        presenter.getMasterEventByID(mBookingParam.getEventID());
                    }
                } else {
                    // Offline, this hides the loading dialog, warns, and leaves the form unbound.
                    hideDialogLoading();
                    MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment fillDataToForm");

        }
    }

    public void hideDialogLoading() {
        // Cancels only a dialog that is currently showing, so calling this when nothing is shown
        // does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    public void initView() {
        try {

            // The top spacer height is the status bar height plus the _10sdp dimension.
            vMarginTop.getLayoutParams().height = MISACommon.getHeightStatusBar(getActivity()) + getResources().getDimensionPixelSize(R.dimen._10sdp);
            tvRepeat.setTextColor(R.color.color_text_hint);
            tvEndRepeat.setTextColor(R.color.color_text_hint);
            tvParticipants.setTextColor(R.color.color_text_hint);
            etContentBooking.setListener(this);
            // Submit starts grey and not clickable. setColorViewAddBooking turns it on later.
            tvAddRoom.setClickable(false);
            tvAddRoom.setBackgroundResource(R.color.color_gray_v2);
            // Both a tap on the note field and its focus scroll the form to the bottom.
            etNote.getInputText().setOnClickListener(v -> scrollToLastItem());
            etNote.setFocusListener(this::scrollToLastItem);
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment initView");
        }
    }

    /**
     * hàm xử lý gọi api lấy dữ liệu chi tiết thất bại thì thông bao sự lỗi
     */
    @Override
    public void loadDetailFail() {
        try {
            // A failed load only shows the generic error warning.
            showToastWarning(getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment loadDetailFail");
        }
    }


    /**
     * hàm xử lý gọi api lấy dữ liệu chi tiết khi phứuc tap khai báo đối tượng booking để tạo form
     *
     * @param mMaster
     */
    @Override
    public void loadDetailSuccess(EventDetail mMaster) {
        // A null event is ignored. Otherwise the event is mapped into the working copy before
        // bindData runs, because bindData reads the mapped values, and the pickers are built after
        // that.
        if (mMaster != null) {
            try {
                hideDialogLoading();
                initObjectBooking(mMaster);
                bindData();
                initListener();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment loadDetailSuccess");
            }
        }
    }

    /**
     * hàm thức hiện xử lý back view
     */
    public void onBack() {
        // Closing the sheet is the only step.
        dismiss();
    }

    /**
     * hàm xử lý thêm booking thất bại thông báo sự lỗi
     */
    @Override
    public void onBookingFail() {
        try {
            // Hides loading and shows the generic error. The sheet stays open with its values, so
            // the user can submit again.
            hideDialogLoading();
            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onBookingFail");
        }

    }

    /**
     * hàm xử kiểm tra sự trùng lịch kiểm tra xem có bản ghi trùng lịch k
     * báo cáo cac bản ghi bị trùng trên từng ngày
     *
     * @param obj
     * @param duplicate
     */
    @Override
    public void onBookingSlipped(BookingRoomParam obj, ResponseDuplicate duplicate) {
        // In the booking the presenter returns, a conflict in one edited occurrence only gives a
        // warning. Otherwise a non-empty duplicate list opens the conflict dialog. Either way the
        // sheet stays open.
        try {
            hideDialogLoading();
            if (obj.getTypeEdit() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                showToastWarning(getString(R.string.one_duplicate));
            } else if (duplicate.getListDuplicate().size() > 0 && obj.getTypeEdit() != CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                showConfirmBookingDuplicate(duplicate.getListDuplicate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onBookingSlipped");
        }
    }

    @Override
    public void onBookingAndSenEmailSuccess() {
    }

    /**
     * hàm xử lý thêm booking thành công, bắn về bus thêm thành công nếu là sửa thì update thành công
     */
    @Override
    public void onBookingSuccess() {
        // An update publishes an edit event and then the add event. Insert and copy publish only
        // the add event. The sheet closes afterwards, even when the working copy is null.
        try {
            hideDialogLoading();
            if (mBookingParam != null) {
                if (mBookingParam.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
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
    public void onBookingSuccessAndNotConfigEmail() {
    }

    @Override
    public void onBookingSuccessAndSenEmailFail() {
    }

    /**
     * ButterKnife binds these ids to this method, and each case calls the same action as the
     * matching handler in initData.
     */
    @OnClick({R.id.tvRoom, R.id.tvRepeat, R.id.tvEndRepeat, R.id.tvStartTime, R.id.tvEndTime, R.id.tvParticipants, R.id.tvAddRoom})
    @Override
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            MISACommon.hideKeyboard(getActivity());
            switch (view.getId()) {
                case R.id.tvParticipants:
                    gotoParticipantsFragment();
                    break;
                case R.id.tvEndTime:
                    selectedDateEnd();
                    break;
                case R.id.tvEndRepeat:
                    goToSelectEndRepeat();
                    break;
                case R.id.tvRepeat:
                    goToSelectRepeat();
                    break;
                case R.id.tvRoom:
                    goToSelectRoom();
                    break;
                case R.id.tvAddRoom:
                    clickaddBooking();
                    break;
                case R.id.tvStartTime:
                    selectedDateStart();
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-sheet style is set in onCreate, before the dialog is built, so that the style
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set up only on the first call; later calls return the cached view. The order matters:
        // setBooking fills the working copy before the presenter exists, and fillDataToForm needs
        // both.
        if (view == null) {
            view = inflater.inflate(R.layout.add_booking_room_bottom_sheet, container, false);
            ButterKnife.bind(this, view);
            etContentBooking = view.findViewById(R.id.etContentBooking);
            tvRoom = view.findViewById(R.id.tvRoom);
            tvStartTime = view.findViewById(R.id.tvStartTime);
            tvEndTime = view.findViewById(R.id.tvEndTime);
            tvRepeat = view.findViewById(R.id.tvRepeat);
            tvEndRepeat = view.findViewById(R.id.tvEndRepeat);
            tvParticipants = view.findViewById(R.id.tvParticipants);
            etNote = view.findViewById(R.id.etNote);
            tvAddRoom = view.findViewById(R.id.tvAddRoom);
            scrollView = view.findViewById(R.id.scrollView);
            lnMainContent = view.findViewById(R.id.lnMainContent);
            vMarginTop = view.findViewById(R.id.vMarginTop);
            initView();
            initData();
            // Builds the working and original copies from the object given to setBookingRoomParam,
            // since fillDataToForm reads both.
            setBooking(bookingRoomParam);

            compositeDisposable = new CompositeDisposable();
            // The presenter adds its subscriptions to this same container, so clearing it here
            // stops them.
            presenter = new AddBookingPresenter(this, compositeDisposable);
            fillDataToForm();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CompositeDisposable.clear disposes every held subscription and leaves the container
        // usable.
        compositeDisposable.clear();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing here drops any request still running when the sheet stops, so its callbacks
        // never reach this view.
        compositeDisposable.clear();
    }

    @Override
    public void onValidateError() {
        try {
            // Hides loading and tells the user to fill in the form. The values stay as entered.
            hideDialogLoading();
            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.please_enter_data_in_form));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment onValidateError");
        }
    }

    @Override
    public void passData(CommonEnum.TypeAddRoom typeAddRoom, Object... objects) {
        try {
            // Sends each child screen's result to its binder by type. Other types are ignored.
            switch (typeAddRoom) {
                case BOOKING_LOOP:
                    bindLoopData(objects);
                    break;
                case ROOM:
                    binRoomData(objects);
                    break;

                case JOINNER:
                    bindJoinData(objects);
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment passData");
        }
    }

    public void setBooking(BookingRoomParam obj) {
        if (obj != null) {
            try {
                // The current user is written onto the caller's object itself, before it is
                // copied.
                obj.setUserID(MISACache.getInstance().getPreferenceUsername());
                // Insert prefers the cached room and falls back to the param's ID and name. Copy
                // uses the param's room. Update leaves mRoom to be set later from the fetched
                // event.
                if (obj.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue()) {
                    if (MISACache.getInstance().getRoom() != null) {
                        mRoom = MISACache.getInstance().getRoom();
                    } else {
                        mRoom.setID(obj.getRoomID());
                        mRoom.setName(obj.getRoomName());
                    }
                } else if (obj.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.COPY.getValue()) {
                    mRoom.setID(obj.getRoomID());
                    mRoom.setName(obj.getRoomName());
                }
                // The JSON round trip yields two separate objects: mBookingParam, which the form
                // edits, and oldBooking, which stays as it came. Changing one does not affect the
                // other.
                Gson gson = new Gson();
                String dataParam = new Gson().toJson(obj);
                mBookingParam = gson.fromJson(dataParam, BookingRoomParam.class);
                oldBooking = gson.fromJson(dataParam, BookingRoomParam.class);
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment setBooking");
            }
        }
    }

    /**
     * ham xử lý gan bookingRoom từ ngoài vào
     */
    public void setBookingRoomParam(BookingRoomParam obj) {
        // Only stored here. onCreateView reads it on the first inflation, so setting it after the
        // view exists does not change the form.
        this.bookingRoomParam = obj;
    }

    /**
     * hiển thị dialog loadding dang load dữu liệu
     */
    public void showDiloagLoading() {
        // The dialog is created on first use, with cancelability taken from
        // getDialogLoadingCancelable, and is shown only if it is not already showing.
        if (mDialog == null) {
            mDialog = MISACommon.createProgressDialog(getActivity());
            mDialog.setCancelable(getDialogLoadingCancelable());
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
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

    /*
     *lấy ra dạng của view theo chiều dọc hoặc ngang
     * @param currentOrientation
     **/
    private int getLayoutManagerOrientation(int currentOrientation) {
        // Portrait gives a vertical list, and landscape or an undefined orientation gives a
        // horizontal one.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return LinearLayoutManager.VERTICAL;
        } else {
            return LinearLayoutManager.HORIZONTAL;
        }
    }

    /**
     * Always returns true here, so the loading dialog created in showDiloagLoading can be
     * cancelled.
     */
    public boolean getDialogLoadingCancelable() {
        return true;
    }

}
