/*
 * Shows one room booking loaded by its id, fills the detail form, and routes the copy, edit and
 * delete actions. The id travels from newInstance through the arguments into initView, and
 * fillDataToForm asks the presenter for the event. The presenter answers through loadDetailSuccess
 * or loadDetailFail. On success the event is stored, bound to the views with visibility set by
 * ownership, permission and out-of-date state, and copied into a BookingRoomParam. The copy and
 * edit flows pass that param to AddBookingFragment. Deletes go through a confirmation dialog to
 * the presenter, and deleteSuccess publishes on the application bus.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.DialogBaseFragment;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.fragment.BaseDetailFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomProgessBar;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.customview.dialog.DialogConfirmDelete;
import vn.cyretro.eoffice.customview.dialog.EditSchedulePopup;
import vn.cyretro.eoffice.customview.dialog.OptionEventBottomDialog;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.DeleteBookingRoomSuccess;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.HomeMenu;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.AddBookingFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate.ListJoinerFragment;

/**
 * Nội dung màn hình chi tiết đặt phòng
 */
public class BookingRoomDetailFragment extends BaseDetailFragment<EventDetail, IBookingRoomDetailPresenter> implements IBookingRoomDetailView {
    /**
     * Bundle key under which newInstance stores the event id and initView reads it back.
     */
    private static final String KEY_EVENTID = "KEY_EVENTID";
    @Bind(R.id.frameContainer)
    public FrameLayout frameContainer;
    @Bind(R.id.lnContainer)
    public LinearLayout lnContainer;
    @Bind(R.id.tvNodata)
    public CustomTextViewReguler tvNodata;
    @Bind(R.id.progress_bar)
    public CustomProgessBar progress_bar;
    @Bind(R.id.tvContent)
    public CustomTextViewReguler tvContent;
    @Bind(R.id.tvStartDate)
    public CustomTextViewReguler tvStartDate;
    @Bind(R.id.tvEmail)
    public CustomTextViewReguler tvEmail;
    @Bind(R.id.tvStartTime)
    public CustomTextViewReguler tvStartTime;
    @Bind(R.id.tvRepeatType)
    public CustomTextViewReguler tvRepeatType;
    @Bind(R.id.tvToDate)
    public CustomTextViewReguler tvToDate;
    @Bind(R.id.tvParticipants)
    public CustomViewInputDetail tvParticipants;
    @Bind(R.id.tvNote)
    public TextView tvNote;
    @Bind(R.id.lnDeleteCurrent)
    public LinearLayout lnDeleteCurrent;
    @Bind(R.id.lnRepeat)
    public LinearLayout lnRepeat;
    @Bind(R.id.lnNote)
    public LinearLayout lnNote;
    @Bind(R.id.lnParticipate)
    public LinearLayout lnParticipate;
    @Bind(R.id.viewDim)
    public View viewDim;

    public LinearLayout lnCopy;

    /**
     * The most recently created confirmation dialog, kept so deleteSuccess can dismiss it after
     * the presenter answers; it stays null until showDialogConfirmDelete has run.
     */
    private DialogConfirmDelete dialogConfirmDelete;

    /**
     * The last loaded detail, null until loadDetailSuccess stores it; checkPermission, the delete
     * paths and the toolbar's right button all read this field rather than a parameter.
     */
    private EventDetail event;

    /**
     * Built from the event by initObjectBooking after each successful load. The copy and edit
     * paths set type fields on this same instance before passing it on, so a value set by one
     * path, such as typeEdit, is still present when another path runs later.
     */
    private BookingRoomParam mBookingParam;

    /**
     * Id and name pairs of the participants, serialized with Gson and handed to ListJoinerFragment
     * when the participants row is tapped.
     */
    private List<Participate> lstJoin =new ArrayList<>();

    /**
     * id của event
     */
    private long eventID;

    /**
     * The bus subscription made with the view, disposed with it.
     */
    private Disposable busDisposable;

    /**
     * hàm khởi tạo truyền eventID
     *
     * @param eventID
     * @return
     */
    public static BookingRoomDetailFragment newInstance(long eventID) {
        // Keeping the id in the arguments rather than in a field lets the framework restore it
        // when the fragment is recreated.
        Bundle args = new Bundle();
        args.putLong(KEY_EVENTID, eventID);
        BookingRoomDetailFragment fragment = new BookingRoomDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * hàm thực hiện cập nhật lại event
     * @param obj
     */
    private void UpdateEvent(Object obj) {
        try {
            // A successful edit reloads the detail from the presenter, and a successful add leaves
            // the screen; any other bus object, including DeleteBookingRoomSuccess, falls through
            // with no effect.
            if (obj instanceof EditBookSuccsess)
                fillDataToForm();
            else if (obj instanceof AddBookSuccsess)
                onBack();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment UpdateEvent");
        }
    }

    /**
     * hàm đỗ dữ liệu đã parse được vào form
     *
     * @param eventDetail
     */
    private void bindData(EventDetail eventDetail) {
        try {

            // With a null detail nothing is written, so the views keep whatever they showed
            // before.
            if (eventDetail != null) {
                tvContent.setText(eventDetail.getName());
                tvEmail.setText(eventDetail.getUserName());
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(eventDetail.getStartDate());
                // Calendar.MONTH counts from zero, hence the +1: March has index 2 and is shown as
                // 3. The day-of-week name, day, month and year fill the day_month_year format in
                // that order.
                String textDate = String.format(getString(R.string.day_month_year), MISACommon.getDayOfWeek(eventDetail.getStartDate(), getActivity()), String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.YEAR)));
                tvStartDate.setText(textDate);
                // thiết lập ngày và ngày kết thúc
                String formatTextDate = getString(R.string.formdate_todate);
                // Both ends are formatted as 24-hour HH:mm, so a start at 14:05 and an end at
                // 15:30 fill formdate_todate with "14:05" and "15:30".
                String fromDate = MISACommon.formatDateToDisplay(eventDetail.getStartDate(), "HH:mm");
                String toDate = MISACommon.formatDateToDisplay(eventDetail.getEndDate(), "HH:mm");
                String finalTextDate = String.format(formatTextDate, fromDate, toDate);
                tvStartTime.setText(finalTextDate);

                // The participants row needs both the names and the ids; if either string is null
                // or empty, the row is hidden.
                if (MISACommon.isNullOrEmpty(eventDetail.getParticipantNames()) || MISACommon.isNullOrEmpty(eventDetail.getParticipantIDs())) {
                    lnParticipate.setVisibility(View.GONE);
                } else {
                    // Names and ids are parallel ';'-separated lists. For example, "An;Binh" with
                    // "7;9" gives the pairs (7, An) and (9, Binh) and the count "2". Because
                    // String.split drops trailing empty strings, "An;Binh;" still counts as two.
                    String[] arrName = eventDetail.getParticipantNames().split(";");
                    String[] arrID = eventDetail.getParticipantIDs().split(";");

                    // Lists of different lengths, such as two names with one id, cannot be paired
                    // by index, so the row is hidden instead.
                    if (arrName.length > 0 && arrID.length == arrName.length) {
                        tvParticipants.setValue(arrName.length + "");

                        lstJoin.clear();
                        for (int i = 0; i < arrName.length; i++) {
                            // lstJoin is a field cleared before each bind, so it holds only the
                            // pairs of the latest load.
                            lstJoin.add(new Participate(arrID[i],arrName[i]));
                        }

                        lnParticipate.setVisibility(View.VISIBLE);
                    } else
                        lnParticipate.setVisibility(View.GONE);
                }

                //Ghi chú
                if (!MISACommon.isNullOrEmpty(eventDetail.getDescription())) {
                    lnNote.setVisibility(View.VISIBLE);
                    tvNote.setText(eventDetail.getDescription());
                } else {
                    lnNote.setVisibility(View.GONE);
                }

                //Hiển thị lặp lại
                if (eventDetail.getIsRepeat() == 1) {
                    if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.DELETE.getValue())) {
                        lnDeleteCurrent.setVisibility(View.VISIBLE);
                    }
                    lnRepeat.setVisibility(View.VISIBLE);

                    // The repeat type code is mapped to a string resource, whose text is
                    // lowercased and inserted into the repeat_type format.
                    int typeRepeat = CommonEnum.TypeLoop.getType(eventDetail.getRepeatType()).getResource();

                    tvRepeatType.setText(String.format(getString(R.string.repeat_type), getString(typeRepeat).toLowerCase()));

                    // The date on which the repetition ends is shown as dd-MM-yyyy inside the
                    // to_date format.
                    String dateEnd = MISACommon.convertDateToString("dd-MM-yyyy", eventDetail.getEndDateRepeat());
                    tvToDate.setText(String.format(getString(R.string.to_date), dateEnd));
                } else {
                    // Non-repeating bookings hide the repeat row, and checkPermission may still
                    // show the delete row again afterwards.
                    lnDeleteCurrent.setVisibility(View.GONE);
                    lnRepeat.setVisibility(View.GONE);
                }

                // This replaces the user name written to the same view earlier in this method, and
                // a null email leaves the view empty.
                tvEmail.setText(eventDetail.getEmail() != null ? eventDetail.getEmail() : "");

                // checkPermission works on the event field; loadDetailSuccess assigns that field
                // before calling bindData, so it refers to the same detail.
                checkPermission();

            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment bindData");
        }
    }

    /**
     * hàm thực hiện kiểm tra quyền cập nhật cho người đăng ký
     */
    private void checkPermission() {
        try {

            if (event != null) {
                // True when the out-of-date state of the event equals OutOfMasterDate; such events
                // cannot be edited, and for non-owners their delete row is hidden.
                boolean isOutOfMasterDate = MISACommon.getOutOfDateState(event) == CommonEnum.OutOfDate.OutOfMasterDate.getValue();
                // The owner always gets the delete row, whatever the permission or the
                // out-of-date state, and the edit button unless the event is out of its master date.
                if (event.getIsMyEvent() == 1) {
                    customToolbar.visibleRightButton(!isOutOfMasterDate);
                    lnDeleteCurrent.setVisibility(View.VISIBLE);
                } else {
                    // A non-owner sees the edit button only with EDIT permission and only while
                    // the event is within its master date.
                    if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.EDIT.getValue())) {
                        customToolbar.visibleRightButton(!isOutOfMasterDate);
                    } else {
                        customToolbar.visibleRightButton(false);
                    }

                    // A non-owner sees the delete row only with DELETE permission and only while
                    // the event is within its master date.
                    if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.DELETE.getValue())) {
                        if (isOutOfMasterDate) {
                            lnDeleteCurrent.setVisibility(View.GONE);
                        } else {
                            lnDeleteCurrent.setVisibility(View.VISIBLE);
                        }

                    } else {
                        lnDeleteCurrent.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment checkPermission");
        }
    }

    /**
     * hàm thực hiện đẩy qua màn hình thêm mới đặt phòng
     *
     * @param mBookingParam
     */
    private void directToAddBookingRoom(BookingRoomParam mBookingParam) {
        try {

            ((MISAFragmentActivity) Objects.requireNonNull(getActivity())).putContentToFragment(AddBookingFragment.newInstance(mBookingParam));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment directToAddBookingRoom");
        }
    }

    /**
     * hàm thực hiện gắn các sự kiện click
     */
    private void initListener() {

        try {
            lnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MISACommon.enableView(v);

                    // Marks the shared param as a copy, so the add screen is opened prefilled with
                    // this booking.
                    mBookingParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.COPY.getValue());
                    directToAddBookingRoom(mBookingParam);
                }
            });

            lnDeleteCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MISACommon.enableView(v);

                    // A repeating booking first asks, through a bottom sheet, whether to delete
                    // one occurrence or the whole series; a single booking goes straight to a
                    // MASTER confirmation.
                    if (event.getIsRepeat() == 1) {
                        showDialogDelete();
                    } else {
                        showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                    }
                }
            });
            tvParticipants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MISACommon.enableView(v);

                    ((MISAFragmentActivity) Objects.requireNonNull(getActivity())).
                            putContentToFragment(ListJoinerFragment.newInstance(null, new Gson().toJson(lstJoin)));

                }
            });


        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment onClick");
        }
    }

    private boolean isBookingBySelf() {

        return true;
    }

    /**
     * hàm thực hiện thiết lập dữ liệu cho đối tượng đặt phòng
     * @param eventDetail
     */
    private void initObjectBooking(EventDetail eventDetail) {
        try {
            if (eventDetail != null) {
                // A new param is created on every load and replaces the previous one. Null strings
                // are copied as empty strings, while the dates, flags and ids are copied as they
                // are.
                mBookingParam = new BookingRoomParam();
                mBookingParam.setRoomName(eventDetail.getRoomName() != null
                        ? eventDetail.getRoomName() : "");
                mBookingParam.setRoomID(eventDetail.getRoomID());
                mBookingParam.setUserID(eventDetail.getUserID() != null ? eventDetail.getUserID()
                        : "");
                mBookingParam.setName(eventDetail.getName() != null ? eventDetail.getName()
                        : "");
                mBookingParam
                        .setParticipantIDs(eventDetail.getParticipantIDs() != null ? eventDetail
                                .getParticipantIDs() : "");
                mBookingParam
                        .setParticipantNames(
                                eventDetail.getParticipantNames() != null ? eventDetail
                                        .getParticipantNames()
                                        : "");
                mBookingParam.setServiceRequired(eventDetail.getIsServiceRequired());
                mBookingParam.setStartDate(eventDetail.getStartDate());
                mBookingParam.setEndDate(eventDetail.getEndDate());
                mBookingParam
                        .setStartTime(eventDetail.getStartTime() != null ? eventDetail
                                .getStartTime() : "");
                mBookingParam
                        .setEndTime(
                                eventDetail.getEndTime() != null ? eventDetail.getEndTime() : "");
                mBookingParam.setIsRepeat(eventDetail.getIsRepeat());
                mBookingParam.setRepeatType(eventDetail.getRepeatType());

                mBookingParam.setIsSendMail(eventDetail.getIsSendMail());
                mBookingParam
                        .setServiceRequired(eventDetail.getServiceRequired() != null ? eventDetail
                                .getServiceRequired() : "");
                mBookingParam.setEndDateRepeat(eventDetail.getEndDateRepeat());
                // Both ids are kept because the delete flow uses ID for a DETAIL delete and
                // EventID for a MASTER delete.
                mBookingParam.setID(eventDetail.getID());
                mBookingParam.setEventID(eventDetail.getEventID());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment initObjectBooking");
        }
    }

    /**
     * hàm thực hiện hiển thì thông báo xác nhận
     * @param type
     */
    private void showDialogConfirmDelete(final int type) {

        try {
            // The message is empty here and is set through configDialog once the dialog exists.
            dialogConfirmDelete = DialogConfirmDelete.newInstance("", new DialogBaseFragment.OnActionDialogListener() {
                @Override
                public void onPositveButtonListener(DialogBaseFragment dialogBaseFragment) {
                    // A DETAIL delete sends the event's ID, and every other type sends its
                    // EventID, each together with the type.
                    if (type == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                        presenter.onDeleteBookingRoom(event.getID(), type);
                    } else {
                        presenter.onDeleteBookingRoom(event.getEventID(), type);
                    }
                    // The dialog is closed as soon as the request is sent, without waiting for the
                    // presenter's answer.
                    dialogConfirmDelete.dismiss();
                }

                @Override
                public void onNegativeButtonListener(DialogBaseFragment dialogBaseFragment) {
                    dialogBaseFragment.dismiss();
                }

                @Override
                public void onNeutralButtonListener(DialogBaseFragment dialogBaseFragment) {
                    dialogBaseFragment.dismiss();
                }
            });

            // There are three messages: repeating bookings use one for a single occurrence and
            // another for the series, and non-repeating bookings use the general room message.
            if (event != null && event.getIsRepeat() == 1) {
                if (type == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                    dialogConfirmDelete.configDialog(getString(R.string.confirm_delete_detail));
                } else {
                    dialogConfirmDelete.configDialog(getString(R.string.confirm_delete_master));
                }
            } else {
                dialogConfirmDelete.configDialog(getString(R.string.confirm_delete_room));
            }
            // The dialog is shown on the fragment manager with an empty tag.
            dialogConfirmDelete.show(getFragmentManager(), "");
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment showDialogConfirmDelete");
        }
    }

    /**
     * hàm thực hiện hiển thị phương thức xóa đặt phòng
     */
    private void showDialogDelete() {
        try {

            // The bottom sheet receives the event, and each of its two callbacks opens the
            // confirmation dialog with the matching delete type.
            OptionEventBottomDialog mOptionEventBottomDialog = new OptionEventBottomDialog(getContext(), event, new OptionEventBottomDialog.ICallbackDialog() {
                @Override
                public void deleteDetail() {
                    showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue());
                }

                @Override
                public void deleteMaster() {
                    showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                }
            });
            mOptionEventBottomDialog.show();

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment showDialogDelete");
        }
    }


    /**
     * hàm thực hiện xử lý khi xóa đặt phòng thành công
     * @param isSuccees
     */
    @Override
    public void deleteSuccess(boolean isSuccees) {
        try {
            // On success, DeleteBookingRoomSuccess is published on the application bus and the
            // screen closes; on failure a generic error toast is shown and the screen stays open.
            if (isSuccees) {
                MISAApplication.bus().publish(new DeleteBookingRoomSuccess());
                onBack();
            } else {
                MISACommon.showToastError(getContext(), getString(R.string.ApplicationError));
            }
            // The dialog is dismissed in both outcomes.
            dialogConfirmDelete.dismiss();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment deleteSuccess");
        }
    }

    @Override
    public void fillDataToForm() {
        try {
            // The progress bar stays visible until the presenter calls loadDetailSuccess or
            // loadDetailFail, both of which hide it.
            progress_bar.setVisibility(View.VISIBLE);
            // The long id is narrowed to int here, so values outside the int range keep only their
            // low 32 bits.
            presenter.getDetailEventByID((int) eventID);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomFragment fillDataToForm");
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        // Returns a fresh, empty container on each call.
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_detail_room;
    }

    @Override
    public void initView(View root) {
        try {
            // ButterKnife fills the annotated fields first, and the findViewById calls below then
            // assign the same ids again. lnCopy is set only by these calls.
            ButterKnife.bind(this, root);
            viewDim = root.findViewById(R.id.viewDim);

            frameContainer = root.findViewById(R.id.frameContainer);
            lnContainer = root.findViewById(R.id.lnContainer);
            tvNodata = root.findViewById(R.id.tvNodata);
            progress_bar = root.findViewById(R.id.progress_bar);
            tvContent = root.findViewById(R.id.tvContent);
            tvEmail = root.findViewById(R.id.tvEmail);
            tvStartTime = root.findViewById(R.id.tvStartTime);
            tvRepeatType = root.findViewById(R.id.tvRepeatType);
            tvToDate = root.findViewById(R.id.tvToDate);
            tvParticipants = root.findViewById(R.id.tvParticipants);
            tvNote = root.findViewById(R.id.tvNote);
            lnDeleteCurrent = root.findViewById(R.id.lnDeleteCurrent);
            lnRepeat = root.findViewById(R.id.lnRepeat);
            lnNote = root.findViewById(R.id.lnNote);
            lnParticipate = root.findViewById(R.id.lnParticipate);
            lnCopy = root.findViewById(R.id.lnCopy);

            // Without arguments, eventID stays 0 and that is the id sent to the presenter.
            if (getArguments() != null) {
                eventID = getArguments().getLong(KEY_EVENTID);
            }

            // The subscription is kept in a field so onDestroyView can dispose of it; each call of
            // initView makes a new one.
            busDisposable = MISAApplication.bus().subcribe((obj) -> UpdateEvent(obj));

            initListener();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomFragment initView");
        }
    }

    @Override
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        super.initialCustomToolbar(customToolbar);

        // The left toolbar button simply goes back.
        customToolbar.setOnclickLeftButton((v) -> {
            onBack();
        });

        // A loaded non-repeating booking goes straight to the edit screen as an UPDATE with DETAIL
        // edit type. A repeating booking, or a tap before any load, opens the edit-choice popup
        // anchored to the toolbar.
        customToolbar.setOnclickRightButton((v) -> {
            if (event != null && event.getIsRepeat() != 1) {
                mBookingParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue());
                mBookingParam.setTypeEdit(CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue());
                directToAddBookingRoom(mBookingParam);
            } else {
                openEditSchedulePopup(customToolbar);
            }
        });
    }

    @Override
    public void executeSave() {

    }

    @Override
    public void executeSaveOnNavigation() {

    }

    @Override
    public void executeDelete() {

    }

    /**
     * hàm thực hiện xử lý khi load dữ liệu chi tiết đặt lịch thất bại
     */
    @Override
    public void loadDetailFail() {
        try {
            // On failure the content and the edit button are hidden and the no-data text is shown
            // instead.
            progress_bar.setVisibility(View.GONE);
            lnContainer.setVisibility(View.GONE);
            customToolbar.visibleRightButton(false);

            tvNodata.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment loadDetailFail");
        }

    }

    /**
     * hàm thực hiện xử lý thành công khi lấy chi tiết đặt phòng
     * @param eventDetail
     */
    @Override
    public void loadDetailSuccess(EventDetail eventDetail) {
        try {
            // The event must be stored before bindData, because checkPermission reads this field
            // rather than the parameter.
            event = eventDetail;
            progress_bar.setVisibility(View.GONE);
            lnContainer.setVisibility(View.VISIBLE);
            // The right button is hidden for events past the master date; bindData runs
            // afterwards and checkPermission keeps it hidden for them.
            if (MISACommon.getOutOfDateState(eventDetail) == CommonEnum.OutOfDate.OutOfMasterDate.getValue()) {
                customToolbar.visibleRightButton(false);
            } else {
                customToolbar.visibleRightButton(true);
            }
            tvNodata.setVisibility(View.GONE);
            // initObjectBooking runs after binding, so mBookingParam exists only once a load has
            // succeeded; the copy and edit paths depend on it being set.
            bindData(eventDetail);
            initObjectBooking(eventDetail);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment loadDetailSuccess");
        }

    }

    @Override
    public boolean checkValidate() {
        return false;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Handles the same three views as initListener, with the same copy, delete and participants
     * behaviour, chosen by view id.
     */
    @OnClick({R.id.lnCopy, R.id.lnDeleteCurrent, R.id.tvParticipants})
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);

            switch (view.getId()) {

                case R.id.lnCopy:
                    mBookingParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.COPY.getValue());
                    directToAddBookingRoom(mBookingParam);
                    break;
                case R.id.lnDeleteCurrent:
                    if (event.getIsRepeat() == 1) {
                        showDialogDelete();
                    } else {
                        showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                    }
                    break;
                case R.id.tvParticipants:
                    ((MISAFragmentActivity) Objects.requireNonNull(getActivity())).
                            putContentToFragment(ListJoinerFragment.newInstance(null, new Gson().toJson(lstJoin)));
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment onClick");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and the bus subscription when the view is destroyed.
        ButterKnife.unbind(this);
        if (busDisposable != null)
            busDisposable.dispose();
    }

    @Override
    public IBookingRoomDetailPresenter getPresenter() {
        // Creates a new presenter on every call, sharing the fragment's compositeDisposable.
        return new BookingDetailPresenter(this, compositeDisposable);
    }
    /**
     * hàm thực hiện mở popup chỉnh sửa lịch đặt phòng
     */
    public void openEditSchedulePopup(View view) {
        try {
            // The popup is half the screen width wide.
            int widthMenu = MISACommon.getScreenWidth(getActivity()) / 2;

            final EditSchedulePopup popup = new EditSchedulePopup(event, MISAApplication.getMISAApplicationContext(), view, widthMenu);

            // The dim overlay is hidden 250 ms after the popup closes, matching the 250 ms delay
            // before it is shown.
            popup.setOnDismissListener(() -> {

                new Handler().postDelayed(() -> {
                    viewDim.setVisibility(View.GONE);
                }, 250);

            });

            popup.setiSwitchScreen(new EditSchedulePopup.ISwitchScreen() {
                @Override
                public void doClickItem(int positionItem) {
                    try {

                        // Every choice here is an UPDATE. For a repeating booking, item 0 edits
                        // one occurrence (DETAIL) and item 1 edits the series (MASTER), and any
                        // other position leaves the previous typeEdit in place. A non-repeating
                        // booking is always edited as MASTER.
                        mBookingParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue());
                        if (event.getIsRepeat() == 1) {
                            if (positionItem == 0) {
                                mBookingParam.setTypeEdit(CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue());
                            } else if (positionItem == 1) {
                                mBookingParam.setTypeEdit(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                            }
                        } else {
                            mBookingParam.setTypeEdit(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                        }
                        directToAddBookingRoom(mBookingParam);


                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BookingRoomDetailFragment doClickItem");
                    }
                }

                @Override
                public void swtichScreen(HomeMenu homeMenu) {

                    if (homeMenu != null) {
                        MISACommon.isNullOrEmpty(homeMenu.getNameChild());
                    }
                }


            });

            // A transparent background drawable lets the popup's own layout provide its look.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            popup.show();
            // The dim overlay appears 250 ms after the popup is shown, not at the same moment.
            new Handler().postDelayed(() -> {
                viewDim.setVisibility(View.VISIBLE);
            }, 250);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment openEditSchedulePopup");
        }
    }
}
