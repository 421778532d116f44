/*
 * Shows a bottom-sheet form that either edits an existing room booking or copies it into a new
 * one, filled in from the EventDetail given to newInstance. onCreateView copies the event's room,
 * times, organization, responsible people and repeat rule into fields, then bindView fills the
 * form and initListener wires the rows. Picker screens are started through AloneFragmentActivity.
 * While the fragment is registered between onStart and onStop, sticky EventBus subscribers apply a
 * room, participant list, repeat rule, organization or responsible people and remove the event.
 * Submitting through onEditUpdateRoom builds a BookingRoomParam and checks it with checkValidate.
 * callServiceBooking then chooses by typeChange and typeEdit between a duplicate check followed by
 * a detail edit, a master edit, or an insert, and maps each result code to a toast, a
 * duplicate-list dialog, or an ICallback notification followed by dismissal.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.addeditbookingdialogv2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.cyretro.eoffice.AloneFragmentActivity;
import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.customview.DialogProgress;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.event.ChooseRoomLocationEvent;
import vn.cyretro.eoffice.event.ChooseRoomLocationEventFromBookingFragment;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.event.EventSelectedOrg;
import vn.cyretro.eoffice.event.EventSelectedResponsibility;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.DuplicateParam;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.LoopBooking;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.model.ParticipantObj;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.model.ResponseDuplicate;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.DuplicateHeadersAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit.ChooseOrganizationFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility.ChooseResponsibilityFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.ChooseRoomV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.loopbooking.LoopReservationV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.participant.AvatarAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.participant.ParticipantV2Fragment;
import vn.cyretro.eoffice.service.ServiceRetrofit;

/**
 * Holds view references plus the working state of the form; requests and UI updates all run on the
 * main thread, so the fields need no locking.
 */
public class AddEditBookingV2Fragment extends BottomSheetDialogFragment {
    /**
     * Bundle key under which goToSelectRepeat passes the current repeat rule, serialized with
     * Gson, to LoopReservationV2Fragment.
     */
    private static final String LOOP_BOOKING = "LOOP_BOOKING";
    @Bind(R.id.etContentBooking)
    public AppCompatEditText etContentBooking;
    @Bind(R.id.etNote)
    public AppCompatEditText etNote;
    public AppCompatEditText etService;
    @Bind(R.id.tvStartTime)
    public CustomViewInputDetail tvStartTime;
    @Bind(R.id.tvEndTime)
    public CustomViewInputDetail tvEndTime;
    @Bind(R.id.tvRoom)
    public CustomViewInputDetail tvRoom;
    @Bind(R.id.tvRepeat)
    public CustomViewInputDetail tvRepeat;
    @Bind(R.id.tvParticipants)
    public CustomViewInputDetail tvParticipants;
    @Bind(R.id.tvEndRepeat)
    public CustomViewInputDetail tvEndRepeat;

    /**
     * Description field looked up in onCreateView; onEditUpdateRoom trims its text into the
     * request's description.
     */
    public EditText etDesc;
    @Bind(R.id.rvJoiner)
    public RecyclerView rvJoiner;
    @Bind(R.id.imgArrow)
    public ImageView imgArrow;
    @Bind(R.id.tvCancel)
    public TextView tvCancelAddEdit;
    /**
     * Wraps lstJoin itself rather than a copy, so list changes appear after notifyDataSetChanged;
     * initRcvJoiner creates it before bindView fills the list.
     */
    public AvatarAdapter avatarAdapter;
    @Bind(R.id.switchUseVideo)
    public SwitchCompat switchUseVideo;
    @Bind(R.id.switchRequiredService)
    public SwitchCompat switchRequiredService;
    /**
     * Submit button; onCreateView sets its label from typeChange, and a click runs
     * onEditUpdateRoom.
     */
    public TextView tvAddRoom;
    public TextView tvTitle;
    public ImageView icCloseBottomSheet;
    /**
     * Both pickers are rebuilt whenever the matching date changes, so each one opens on the
     * current value instead of the value it was created with.
     */
    public CalendarDialogFragment startDateDialogFragment;
    public CalendarDialogFragment endDateDialogFragment;
    /**
     * Working start and end of the booking, seeded from the event in onCreateView and changed only
     * through the date handlers; onEditUpdateRoom sends these, not the event's original times.
     */
    public Date mStartDate;
    public Date mEndDate;
    /**
     * Room sent with the request; only its ID and name are set, first from the event and later
     * from a room-choice event.
     */
    public Rooms mRoom = new Rooms();
    /**
     * Full-screen list of clashing bookings, rebuilt each time showConfirmBookingDuplicate runs.
     */
    private Dialog dialogConfirmBookingDuplicate;
    public CustomViewInputDetail tvOrganization;
    /**
     * Organization unit sent with the request; onCreateView seeds it from the event, and
     * onSelectedOrg replaces it only with a Gson copy of a picked OrganizationItem.
     */
    private OrganizationItem selectedOrg;
    public LinearLayout lnAvatarResponsibility;
    /**
     * Responsible people sent with the request; onSelectedResponsibility replaces it as a whole,
     * and gotoListResponsibility hands it to the picker together with the room ID.
     */
    private List<ResponsibilityPerson> lstResponsibilityPerson;
    public TextView tvNumberResponsibility;
    public LinearLayout lnResponsibility;
    /**
     * Progress dialog created lazily by showLoading and reused for every request; hideLoading
     * cancels it.
     */
    public DialogProgress mDialog;
    /**
     * Event detail being edited
     */
    public EventDetail mEventDetail;
    /**
     * Loại chỉnh sửa
     */
    public CommonEnum.TypeDeleteBookingRoom typeEdit;
    /**
     * Loại data update
     */
    public CommonEnum.TypeChangeDataBookingRoom typeChange = CommonEnum.TypeChangeDataBookingRoom.UPDATE;

    /**
     * Repeat rule shown in the repeat rows and sent with the request; onEvent(LoopBooking) updates
     * this same object in place instead of replacing it.
     */
    public LoopBooking mLoopBooking;
    /**
     * Callback
     */
    public AddEditBookingV2Fragment.ICallback mCallback;
    /**
     * Participants shown as avatars and sent with the request; the adapter holds this exact list,
     * so it is cleared and refilled, never reassigned.
     */
    private List<Participate> lstJoin = new ArrayList<>();
    /**
     * Event duration setting read once when the fragment object is constructed; typeDuration maps
     * it to an enum value that onViewCreated checks for null.
     */
    private int type = MISACommon.getEventDuration();
    private CommonEnum.EventDurationEnum typeDuration = CommonEnum.EventDurationEnum.getItemType(this.type);
    /**
     * Default booking length in minutes, 0 until onViewCreated copies it from typeDuration; the
     * date handlers use it to derive an end from a start and a start from an end.
     */
    private int minutesPlus = 0;

    /**
     * Appends a "+N" badge after the drawn avatars, e.g. "+3" when 12 responsible people are
     * chosen; inflation errors are logged, not thrown.
     */
    private void addAvatarMore(int mNumberAvatarMore) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_avatar_more, null);
            TextView tvMore = view.findViewById(R.id.tvMore);
            tvMore.setText("+" + String.valueOf(mNumberAvatarMore));
            this.lnAvatarResponsibility.addView(view);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment addView");
        }
    }

    /**
     * Inflates one avatar with a text avatar built from the person's full name in purple, plus an
     * image looked up by user ID, and appends it to the responsible row.
     */
    private void addAvatarResponsibility(ResponsibilityPerson responsibilityPerson) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_avatar_user, null);
            AvatarView avatarView = view.findViewById(R.id.avUser);

            if (getContext() != null) {
                avatarView.setTextAvatar(responsibilityPerson.getFullName(), ContextCompat.getColor(getContext(), R.color.purpleColor))
                        .setAvatarFromId(responsibilityPerson.getUserID());
            }
            this.lnAvatarResponsibility.addView(view);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment addView");
        }
    }

    /**
     * A picked unit with an empty name leaves the row as it was; the event's own unit name is
     * shown only when selectedOrg is null.
     */
    private void bindSelectedOrg() {
        try {
            if (this.selectedOrg != null) {
                if (!MISACommon.isNullOrEmpty(selectedOrg.getOrganizationUnitName()))
                    this.tvOrganization.setValue(this.selectedOrg.getOrganizationUnitName());
            } else {
                this.tvOrganization.setValue(this.mEventDetail.getOrganizationUnitName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bind View
     */
    private void bindView() {
        // Fills every row from mEventDetail and mLoopBooking, so onCreateView must set
        // mLoopBooking and create avatarAdapter first; an exception is logged and leaves the later
        // rows unfilled.
        try {
            imgArrow.setVisibility(View.GONE);
            etNote.setVisibility(View.VISIBLE);
            etContentBooking.setTextSize(24);
            if (mEventDetail.getName() != null && !mEventDetail.getName().isEmpty()) {
                etContentBooking.setText(mEventDetail.getName());
            }
            tvRoom.setValue(mEventDetail.getRoomName());

            // Location and area come from the cache, not from the event: the suffix is "Location -
            // Area" when both are present, only the location when the area is empty, and unchanged
            // when the location is empty.
            String areaName = MISACache.getInstance().getArea().getAreaName();
            String locationName = MISACache.getInstance().getLocation().getLocationName();
            if (!MISACommon.isNullOrEmpty(areaName) && !MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(String.format("%s - %s", locationName, areaName));
            } else if (!MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(locationName);
            }

            // The initial rows use the formated_date_v2 date pattern with a 24-hour HH:mm time;
            // later updates through setTextTime use dd/MM/yyyy and the configured hour format.
            tvStartTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mEventDetail.getStartDate()), MISACommon.convertDateToString("HH:mm", mEventDetail.getStartDate())));
            tvEndTime.setValue(String.format(getString(R.string.format_datetime), MISACommon.convertDateToString(getString(R.string.formated_date_v2), mEventDetail.getEndDate()), MISACommon.convertDateToString("HH:mm", mEventDetail.getEndDate())));

            // A NEVER rule hides the end-of-repeat row; any other type shows its label resource
            // together with the repeat end date.
            if (mLoopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
                tvRepeat.setValue(getString(R.string.never));
                tvEndRepeat.setVisibility(View.GONE);
            } else {
                tvEndRepeat.setVisibility(View.VISIBLE);
                tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(mLoopBooking.getTypeLoop()).getResource()));
                tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), mLoopBooking.getDateEnd()));
            }

            // IDs and names are parallel semicolon-separated strings, and String.split drops
            // trailing empty items, so "u1;u2;" gives two entries. When IDs exist, entry i pairs
            // ID i with name i, and a pair where either part is empty is skipped. When the ID
            // field is empty, split yields one empty string, so the else branch adds each
            // non-empty name without an ID.
            List<String> lstParticipantIds = Arrays.asList(mEventDetail.getParticipantIDs().split(";"));
            List<String> lstFullInfoPartipant = Arrays.asList(mEventDetail.getParticipantNames().split(";"));

            if (lstParticipantIds.size() > 0 && lstFullInfoPartipant.size() > 0 && !lstParticipantIds.get(0).isEmpty()) {
                for (int i = 0; i < lstFullInfoPartipant.size(); i++) {
                    if (!lstParticipantIds.get(i).isEmpty() && !lstFullInfoPartipant.get(i).isEmpty()) {
                        lstJoin.add(new Participate(lstParticipantIds.get(i), lstFullInfoPartipant.get(i), true));
                    }
                }
            } else {
                for (int i = 0; i < lstFullInfoPartipant.size(); i++) {
                    if (!lstFullInfoPartipant.get(i).isEmpty())
                        lstJoin.add(new Participate(lstFullInfoPartipant.get(i), true));
                }
            }
            if (mEventDetail != null) {
                switchUseVideo.setChecked(mEventDetail.isUsingVideo());
                // The service flag is an int where 1 means on; the same test below decides whether
                // etService is shown.
                switchRequiredService.setChecked(mEventDetail.getIsServiceRequired() == 1);
            }

            // lstJoin was filled above without adapter notification, so the whole list is redrawn
            // here and the participant row shows the count.
            avatarAdapter.notifyDataSetChanged();
            tvParticipants.setValue(lstJoin.size() + "");
            etNote.setText(mEventDetail.getNote());
            etDesc.setText(mEventDetail.getDescription());
            etService.setText(mEventDetail.getServiceRequired());
            etService.setVisibility(mEventDetail.getIsServiceRequired() == 1 ? View.VISIBLE : View.GONE);
            bindSelectedOrg();
            // The responsible-people row is shown only to users listed among this event's
            // approvers.
            if (hasPermissionApprove()) {
                this.lnResponsibility.setVisibility(View.VISIBLE);
            } else {
                this.lnResponsibility.setVisibility(View.GONE);
            }

            // Cancel closes the sheet without sending anything.
            tvCancelAddEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Redraws the responsible row from scratch; removeAllViews comes first so repeated calls do
     * not stack avatars. The count shows the full size, at most 9 avatars are drawn, and the rest
     * become one badge. For example, 12 people give the count 12, avatars for indexes 0 to 8 and a
     * "+3" badge. A null or empty list gives 0 and no avatars.
     */
    private void bindViewResponsibility(List<ResponsibilityPerson> lstUser) {
        this.lnAvatarResponsibility.removeAllViews();
        if (lstUser != null && lstUser.size() > 0) {
            this.tvNumberResponsibility.setText(String.valueOf(lstUser.size()));
            if (lstUser.size() <= 9) {
                for (ResponsibilityPerson responsibilityPerson : lstUser) {
                    addAvatarResponsibility(responsibilityPerson);
                }
            } else {
                int numAvtMore = lstUser.size() - 9;
                for (int i = 0; i < lstUser.size(); i++) {
                    if (i < 9) {
                        addAvatarResponsibility(lstUser.get(i));
                    }
                }
                addAvatarMore(numAvtMore);
            }
        } else {
            this.tvNumberResponsibility.setText(String.valueOf(0));
        }
    }

    /**
     * Call Service post update data
     *
     * @param bookingRoomParam body
     */
    private void callServiceBooking(BookingRoomParam bookingRoomParam) {
        // Shows progress, then chooses the request: UPDATE with DETAIL scope checks the single
        // occurrence for clashes before editing it, UPDATE with any other scope edits the master
        // event, and COPY inserts a new event. Success paths hide progress, show a toast, notify
        // mCallback and dismiss with state loss allowed, because a network response can arrive
        // after the fragment's state is saved.
        try {
            showLoading();
            switch (this.typeChange) {
                case UPDATE:
                    if (typeEdit == CommonEnum.TypeDeleteBookingRoom.DETAIL) {
                        // The detail edit is chained behind the duplicate check: editBookingDetail
                        // is called only from onNotSlipped, so a slot that the check reports as
                        // clashing never reaches the edit request.
                        checkDuplicateDetailEvent(bookingRoomParam, new ICallbackListener() {
                            @Override
                            public void onValidateError() {
                                hideLoading();
                                MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.please_enter_data_in_form));
                            }

                            @Override
                            public void onNotSlipped() {
                                editBookingDetail(bookingRoomParam, new ICallbackListener() {
                                    @Override
                                    public void onValidateError() {

                                    }

                                    @Override
                                    public void onNotSlipped() {

                                    }

                                    @Override
                                    public void onBookingSlipped(BookingRoomParam bookingRoomParam1, ResponseDuplicate responseDuplicate) {
                                        // A clash reported by the edit itself also ends in
                                        // bookingSlipped, which for DETAIL scope shows a single
                                        // warning.
                                        bookingSlipped(bookingRoomParam1, responseDuplicate);
                                    }

                                    @Override
                                    public void bookingSuccess() {
                                        hideLoading();
                                        MISACommon.showToastSuccessful(getActivity(), getString(R.string.update_success));
                                        if (mCallback != null)
                                            mCallback.onEditSuccess();
                                        dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onFail() {
                                        hideLoading();
                                        showToastWarning(getString(R.string.ApplicationError));
                                    }

                                    @Override
                                    public void onBookingAndSenEmailSuccess() {

                                    }

                                    @Override
                                    public void onBookingSuccessAndSenEmailFail() {

                                    }

                                    @Override
                                    public void onBookingSuccessAndNotConfigEmail() {

                                    }
                                });
                            }

                            @Override
                            public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
                                bookingSlipped(bookingRoomParam, responseDuplicate);
                            }

                            @Override
                            public void onFail() {
                                hideLoading();
                                MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.ApplicationError));
                            }

                            @Override
                            public void bookingSuccess() {

                            }

                            @Override
                            public void onBookingAndSenEmailSuccess() {

                            }

                            @Override
                            public void onBookingSuccessAndSenEmailFail() {

                            }

                            @Override
                            public void onBookingSuccessAndNotConfigEmail() {

                            }
                        });
                        // Return here so that the master edit below never runs for a detail-scope
                        // update.
                        return;
                    }

                    // The master edit sends the device timezone; handleResponse treats result
                    // codes 200 and 700 alike as success here.
                    editBookingMaster(bookingRoomParam, new ICallbackListener() {
                        @Override
                        public void onValidateError() {
                            hideLoading();
                            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.please_enter_data_in_form));
                        }

                        @Override
                        public void onNotSlipped() {

                        }

                        @Override
                        public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
                            bookingSlipped(bookingRoomParam, responseDuplicate);
                        }

                        @Override
                        public void bookingSuccess() {

                            hideLoading();
                            MISACommon.showToastSuccessful(getActivity(), getString(R.string.update_success));
                            if (mCallback != null)
                                mCallback.onEditSuccess();
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onFail() {
                            hideLoading();
                            MISACommon.showToastWarning(getActivity(), getContext().getString(R.string.ApplicationError));
                        }

                        @Override
                        public void onBookingAndSenEmailSuccess() {

                        }

                        @Override
                        public void onBookingSuccessAndSenEmailFail() {

                        }

                        @Override
                        public void onBookingSuccessAndNotConfigEmail() {

                        }
                    });

                    break;

                case COPY:

                    // The copy is posted as a new event; on success an EditBookSuccsess event goes
                    // out on EventBus before mCallback.onDuplicateSuccess runs.
                    insertBookingRoom(bookingRoomParam, new ICallbackListener() {
                        @Override
                        public void onValidateError() {

                        }

                        @Override
                        public void onNotSlipped() {

                        }

                        @Override
                        public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
                            bookingSlipped(bookingRoomParam, responseDuplicate);
                        }

                        @Override
                        public void bookingSuccess() {
                            hideLoading();
                            MISACommon.showToastSuccessful(getActivity(), getString(R.string.copy_success));
                            EventBus.getDefault().post(new EditBookSuccsess());
                            mCallback.onDuplicateSuccess();
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onFail() {
                            hideLoading();
                        }

                        @Override
                        public void onBookingAndSenEmailSuccess() {

                        }

                        @Override
                        public void onBookingSuccessAndSenEmailFail() {

                        }

                        @Override
                        public void onBookingSuccessAndNotConfigEmail() {

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Asks the server whether the edited occurrence clashes with other bookings; the request runs
     * on the io scheduler, results are observed on the main thread, and a network error reaches
     * callback.onFail through handleErrorDuplicate. The lint suppression covers the Disposable
     * that subscribe returns and that is not kept.
     */
    @SuppressLint("CheckResult")
    private void checkDuplicateDetailEvent(BookingRoomParam bookingRoom, ICallbackListener callback) {
        try {
            ServiceRetrofit.newIntance().CheckDuplicateEventDetails(bookingRoom).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponseDuplicate(response, bookingRoom, callback)
                            , error -> handleErrorDuplicate(callback));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Convert lst join when result join choose to string
     *
     * @return list joined
     */
    private String convertListJoinID() {
        // Joins participant user IDs with a semicolon after each one, e.g. IDs u1 and u2 give
        // "u1;u2;"; an empty list gives "" and an exception gives null.
        StringBuilder lstJoinerId = new StringBuilder();

        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    lstJoinerId.append(lstJoin.get(i).getUserID()).append(";");
                }
                return String.valueOf(lstJoinerId);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment convertListJoin");
            return null;
        }
        return "";
    }

    private String convertListJoinName() {
        // Same layout as convertListJoinID but built from each participant's email, so the
        // request's ParticipantNames field carries emails.
        StringBuilder listNameJoiner = new StringBuilder();
        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    listNameJoiner.append(lstJoin.get(i).getEmail()).append(";");
                }
                return String.valueOf(listNameJoiner);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment convertListJoin");
            return null;
        }
        return "";
    }

    @SuppressLint("CheckResult")
    private void editBookingDetail(BookingRoomParam bookingRoom, ICallbackListener callback) {
        // Sends the single-occurrence edit; its response data is a bare Integer code, decoded by
        // handleResponseDetail.
        try {
            ServiceRetrofit.newIntance().editBookingDetail(bookingRoom).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponseDetail(response, bookingRoom, callback)
                            , error -> handleError(error, callback));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @SuppressLint("CheckResult")
    private void editBookingMaster(BookingRoomParam bookingRoom, ICallbackListener callback) {
        // Sends the whole-event edit with the device timezone; the response carries a
        // ResponseDuplicate that handleResponse decodes.
        try {
            ServiceRetrofit.newIntance().editBookingMaster(bookingRoom, MISACommon.getTimezone()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response, bookingRoom, callback)
                            , error -> handleError(error, callback));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Searches the application's room list for mRoom's ID and returns that room's ApplyApprove
     * value; it returns -1 when the list is null or no room matches.
     */
    private int getApplyApproveRoom() {
        List<Rooms> rooms = MISAApplication.getAllRooms();
        if (rooms != null) {
            Rooms room = null;
            for (Rooms item : rooms
            ) {
                if (this.mRoom.getID() == item.getID()) {
                    room = item;
                    break;
                }
            }
            if (room != null) {
                return room.ApplyApprove;
            } else {
                return -1;
            }
        }
        return -1;
    }

    private void gotoListResponsibility() {
        // Opens the responsible-person picker with the current room ID and list;
        // onSelectedResponsibility applies the matching event type.
        try {
            AloneFragmentActivity.with(getContext())
                    .parameters(ChooseResponsibilityFragment.newBundle(this.mRoom.getID(), this.lstResponsibilityPerson))
                    .start(ChooseResponsibilityFragment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request error becomes callback.onFail; the error object itself is not inspected.
     */
    private void handleError(Object error, ICallbackListener callback) {
        if (callback != null) {
            try {

                callback.onFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingModel handleError");
            }
        }
    }

    /**
     * Any error during the duplicate check becomes callback.onFail, which in the detail flow hides
     * progress and shows an application-error warning.
     */
    private void handleErrorDuplicate(ICallbackListener callback) {
        if (callback != null) {
            try {

                callback.onFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingModel handleErrorDuplicate");
            }
        }
    }

    /**
     * Maps the result code to one callback: 200 or 700 to bookingSuccess, 502 and 503 to
     * onBookingSlipped with the response data, 501 to onValidateError, and 601, 602 and 603 to the
     * three email outcomes. Any other code, or missing data, goes to onFail. With a null callback
     * nothing is reported.
     */
    private void handleResponse(BaseEntityResult<ResponseDuplicate> response, BookingRoomParam bookingRoomParam,
                                ICallbackListener callback) {
        try {
            if (response.getData() != null) {
                ResponseDuplicate data = response.getData();
                int resultCode = data.getResultCode();
                if (callback != null) {
                    if (resultCode == 200 || resultCode == 700) {
                        callback.bookingSuccess();
                    } else if (resultCode == 502) {
                        callback.onBookingSlipped(bookingRoomParam, data);
                    } else if (resultCode == 501) {
                        callback.onValidateError();
                    } else if (resultCode == 503) {
                        callback.onBookingSlipped(bookingRoomParam, data);
                    } else if (resultCode == 601) {
                        callback.onBookingAndSenEmailSuccess();
                    } else if (resultCode == 602) {
                        callback.onBookingSuccessAndSenEmailFail();
                    } else if (resultCode == 603) {
                        callback.onBookingSuccessAndNotConfigEmail();
                    } else {
                        callback.onFail();
                    }
                }
            } else if (callback != null)
                callback.onFail();
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel handleResponse");
        }
    }

    /**
     * Same mapping as handleResponse for a bare Integer code, except that 700 is not a success and
     * the slipped outcomes carry null instead of a ResponseDuplicate; missing data becomes -1 and
     * therefore onFail.
     */
    private void handleResponseDetail(BaseEntityResult<Integer> response, BookingRoomParam bookingRoomParam, ICallbackListener callback) {
        try {
            int resultCode = -1;
            if (response.getData() != null) {
                resultCode = response.getData();
            }
            if (callback != null) {
                if (resultCode == 200) {
                    callback.bookingSuccess();
                } else if (resultCode == 502) {
                    callback.onBookingSlipped(bookingRoomParam, null);
                } else if (resultCode == 501) {
                    callback.onValidateError();
                } else if (resultCode == 503) {
                    callback.onBookingSlipped(bookingRoomParam, null);
                } else if (resultCode == 601) {
                    callback.onBookingAndSenEmailSuccess();
                } else if (resultCode == 602) {
                    callback.onBookingSuccessAndSenEmailFail();
                } else if (resultCode == 603) {
                    callback.onBookingSuccessAndNotConfigEmail();
                } else {
                    callback.onFail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel handleResponseDetail");
        }
    }

    /**
     * Reports onBookingSlipped when the server lists at least one clashing booking and
     * onNotSlipped for an empty list; only onNotSlipped lets the detail edit go ahead.
     */
    private void handleResponseDuplicate(BaseEntityResult<ResponseDuplicate> response, BookingRoomParam bookingRoom,
                                         ICallbackListener callback) {
        if (callback != null) {
            try {
                List<DuplicateParam> responses = response.getData().getListDuplicate();
                if (responses.size() > 0) {
                    callback.onBookingSlipped(bookingRoom, response.getData());
                } else {
                    callback.onNotSlipped();
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingModel handleResponseDuplicate");
            }
        }
    }

    /**
     * Dùng để kiểm tra xem user có quyền duyệt hay không
     */
    private boolean hasPermissionApprove() {
        // Returns true only when the cached user's ID equals the user ID of some approver on the
        // event; a null approver list or any exception gives false.
        try {
            List<ParticipantObj> lstParticipants = this.mEventDetail.getListUserApprove();
            User user = MISACache.getInstance().getCacheUser();
            if (lstParticipants != null) {
                for (ParticipantObj item : lstParticipants
                ) {
                    if (item.getUserID().equals(user.getUserID())) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void hideLoading() {
        // Cancels only a dialog that exists and is showing, so it can be called on every outcome
        // path without checks by the caller.
        if (this.mDialog != null)
            if (this.mDialog.isShowing()) {
                this.mDialog.cancel();
            }
    }

    /**
     * init dialog end time with end date
     */
    private void initEndTimeDialog() {
        // Builds the end picker opened at mEndDate; a selection goes through setEndDate, which may
        // pull mStartDate back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mEndDate);
        endDateDialogFragment = CalendarDialogFragment.newInstance(getString(R.string.end_meeting),
                calendar, true, new CalendarDialogFragment.OnDateSelectListener() {
                    @Override
                    public void onSelectDateListener(Calendar selectedDate) {
                        setEndDate(selectedDate.getTime());
                        setEndDate(selectedDate.getTime());
                    }
                });
    }

    private void initListener() {
        try {

            // Wires each row to its picker or action; a view holds one OnClickListener, so these
            // replace any click listener that ButterKnife attached to the same view. The service
            // field's visibility follows the switch, matching the state bindView set.
            switchRequiredService.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    etService.setVisibility(View.VISIBLE);
                } else {
                    etService.setVisibility(View.GONE);
                }
            });
            tvRoom.setOnClickListener(v -> chooseRoom());
            tvStartTime.setOnClickListener(v -> showStartTimeDialog());
            tvEndTime.setOnClickListener(v -> showEndTimeDialog());
            tvEndTime.setOnClickListener(v -> showEndTimeDialog());
            tvRepeat.setOnClickListener(v -> goToSelectRepeat());
            tvEndRepeat.setOnClickListener(v -> goToSelectRepeat());
            tvParticipants.setOnClickListener(v -> goToParticipant());
            tvAddRoom.setOnClickListener(v -> onEditUpdateRoom());
            icCloseBottomSheet.setOnClickListener(v -> dismissAllowingStateLoss());
            // The organization picker receives the current selectedOrg; onSelectedOrg applies the
            // matching event type.
            tvOrganization.setOnClickListener(v -> AloneFragmentActivity.with(getContext())
                    .parameters(ChooseOrganizationFragment.newBundle(this.selectedOrg))
                    .start(ChooseOrganizationFragment.class));
            lnResponsibility.setOnClickListener(view -> gotoListResponsibility());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRcvJoiner() {
        try {
            // The adapter wraps lstJoin directly, so the list must be cleared and refilled rather
            // than reassigned; avatar clicks do nothing.
            avatarAdapter = new AvatarAdapter(lstJoin, new AvatarAdapter.IItemCallback() {
                @Override
                public void onClick(int pos) {
                }
            });

            // Participant avatars scroll in one horizontal row.
            LinearLayoutManager rcvManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            rvJoiner.setAdapter(avatarAdapter);
            rvJoiner.setLayoutManager(rcvManager);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * init dialog start date
     */
    private void initStartTimeDialog() {
        // Builds the start picker opened at mStartDate; a selection goes through setStartDate,
        // which rejects past dates and recomputes the end.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(mStartDate);
        startDateDialogFragment = CalendarDialogFragment.newInstance(getString(R.string.start)
                , startCalendar, true, new CalendarDialogFragment.OnDateSelectListener() {
                    @Override
                    public void onSelectDateListener(Calendar selectedDate) {
                        setStartDate(selectedDate.getTime());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void insertBookingRoom(BookingRoomParam booking, ICallbackListener callback) {
        try {
            // Posts the copied booking as a new event with the device timezone; handleResponse
            // decodes the reply exactly as it does for the master edit.
            ServiceRetrofit.newIntance()
                    .postEvent(booking, MISACommon.getTimezone()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response, booking, callback)
                            , error -> handleError(error, callback));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Check date input is out of booking room time
     */
    private boolean isOutOfTime(Date startDate, Date endDate) {
        // Checks the times against the cached room's booking window (MISACache's room, not mRoom)
        // on the start date. The last booking time in HH:mm:ss is set on a calendar that begins at
        // startDate, and an end later than that fails. The same calendar is then set to the first
        // booking time, and a start earlier than that fails. For a 08:00:00 to 17:30:00 window,
        // 16:00 to 18:00 fails the first test. A missing room or time skips that check.
        if (startDate != null && endDate != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                Rooms room = MISACache.getInstance().getRoom();
                if (room != null && !MISACommon.isNullOrEmpty(room.getLastBookingTime())) {
                    String strTimeLastBooking = room.getLastBookingTime();
                    String[] parts = strTimeLastBooking.split(":");
                    if (parts.length > 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                        calendar.set(Calendar.SECOND, Integer.parseInt(parts[2]));
                    }
                    if (endDate.getTime() > calendar.getTimeInMillis()) {
                        return true;
                    }
                }

                if (room != null && !MISACommon.isNullOrEmpty(room.getFirstBookingTime())) {
                    String strTimeFirstBooking = room.getFirstBookingTime();

                    String[] parts = strTimeFirstBooking.split(":");
                    if (parts.length > 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                        calendar.set(Calendar.SECOND, Integer.parseInt(parts[2]));
                    }

                    if (startDate.getTime() < calendar.getTimeInMillis()) {
                        return true;
                    }

                }
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingPresenter isOutOfTime");
            }
        }
        return false;
    }

    /**
     * Passes the event, change type, edit scope and callback through fields while the arguments
     * Bundle stays empty; eventDetail must be non-null because onCreateView reads it at once.
     */
    public static AddEditBookingV2Fragment newInstance(EventDetail eventDetail, CommonEnum.TypeChangeDataBookingRoom mTypeEdit, CommonEnum.TypeDeleteBookingRoom mTypeCategory, AddEditBookingV2Fragment.ICallback callback) {
        Bundle args = new Bundle();

        AddEditBookingV2Fragment fragment = new AddEditBookingV2Fragment();
        fragment.setArguments(args);
        fragment.mEventDetail = eventDetail;
        fragment.typeChange = mTypeEdit;
        fragment.typeEdit = mTypeCategory;
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * Set ngày kết thúc đặt phòng
     *
     * @param dtTolEndTime thời gian kết thúc đặt phòng
     */
    private void setEndDate(Date dtTolEndTime) {
        // Stores the new end and may move the start to minutesPlus before it. A compareDate result
        // of -1 moves it directly; a result of 0 moves it only when the end's millisecond time is
        // before the start's. Example: with minutesPlus 30, an end of 09:00 against a start of
        // 10:00 gives a start of 08:30, that is 30·60·1000 = 1,800,000 ms earlier. A null start is
        // compared against the current date.
        try {
            this.mEndDate = dtTolEndTime;
            Date mStartDate = this.mStartDate;
            if (mStartDate == null) {
                mStartDate = MISACommon.getCurrentDate();
            }
            int compareDate = MISACommon.compareDate(dtTolEndTime, mStartDate);
            switch (compareDate) {
                case -1:
                    this.mStartDate = new Date(dtTolEndTime.getTime() - (60 * minutesPlus * 1000));
                    break;
                case 0:
                    if (dtTolEndTime.getTime() < mStartDate.getTime()) {
                        this.mStartDate = new Date(dtTolEndTime.getTime() - (60 * minutesPlus * 1000));
                    }
                    break;
                default:
                    break;
            }
            // The start picker is rebuilt because the start may have moved, then both rows are
            // redrawn.
            initStartTimeDialog();
            setTextTime(tvEndTime, mEndDate);
            setTextTime(tvStartTime, this.mStartDate);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment setSpecialStartDate");
        }
    }

    /**
     * Sets the end to the start plus minutesPlus minutes through plusTimetoDate, e.g. 10:00 with
     * 60 gives 11:00, then redraws the end row and rebuilds the end picker; a null start does
     * nothing.
     */
    private void setEndTimeByStartDate(Date startDate) {
        if (startDate != null) {

            try {
                Date dtEnd = MISACommon.plusTimetoDate(startDate, minutesPlus);
                setTextTime(tvEndTime, dtEnd);
                this.mEndDate = dtEnd;
                initEndTimeDialog();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "AddBookingFragment setEndTime");
            }
        }
    }

    /**
     * Accepts the start when compareDate against the current time gives 0 or 1; any other result
     * shows a warning and uses the current time instead, and both cases then recompute the end.
     */
    private void setStartDate(Date startDate) {
        try {
            Date currentDateTime = Calendar.getInstance().getTime();
            int compareDate = MISACommon.compareDate(startDate, currentDateTime);
            switch (compareDate) {
                case 0:
                case 1:
                    updateDateFromStartDateToCalenderView(startDate);
                    break;
                default:
                    showToastWarning(getString(R.string.not_choose_last_date));
                    updateDateFromStartDateToCalenderView(currentDateTime);
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Fills the format_datetime resource with a dd/MM/yyyy date and a time in the hour format from
     * the common settings.
     */
    private void setTextTime(CustomViewInputDetail textView, Date dateTime) {
        textView.setValue(String.format(getString(R.string.format_datetime),
                MISACommon.convertDateToString("dd/MM/yyyy", dateTime),
                MISACommon.convertDateToString(MISACommon.getHourFormat(), dateTime)));
    }

    /**
     * Opens a full-screen, cancelable dialog listing the clashing bookings under sticky section
     * headers; the header shows the count, and the list runs vertically in portrait and
     * horizontally otherwise. The input list is copied into a new list before it goes to the
     * adapter.
     */
    private void showConfirmBookingDuplicate(List<DuplicateParam> listRoom) {
        try {
            dialogConfirmBookingDuplicate = new Dialog(getContext(), R.style.Theme_Dialog);
            dialogConfirmBookingDuplicate.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogConfirmBookingDuplicate.setContentView(R.layout.dialog_confirm_duplicate);
            dialogConfirmBookingDuplicate.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialogConfirmBookingDuplicate.setCancelable(true);
            dialogConfirmBookingDuplicate.setCanceledOnTouchOutside(true);
            TextView tvCancel = (TextView) dialogConfirmBookingDuplicate.findViewById(R.id.tvCancel);
            TextView tvHeader = (TextView) dialogConfirmBookingDuplicate.findViewById(R.id.tvHeader);

            RecyclerView rcvData = (RecyclerView) dialogConfirmBookingDuplicate.findViewById(R.id.rcvData);
            List<DuplicateParam> dataArray = new ArrayList<>();
            dataArray.addAll(listRoom);
            DuplicateHeadersAdapter adapter = new DuplicateHeadersAdapter(getActivity());

            int orientationLayoutManager = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
            rcvData.setLayoutManager(new LinearLayoutManager(getContext(), orientationLayoutManager, false));
            rcvData.addItemDecoration((new StickyRecyclerHeadersDecoration(adapter)));
            tvHeader.setText(String.format(getString(R.string.the_same_date_with), String.valueOf(dataArray.size())));


            adapter.addAll(dataArray);
            rcvData.setAdapter(adapter);
            getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
            tvCancel.setOnClickListener(v -> dialogConfirmBookingDuplicate.dismiss());
            dialogConfirmBookingDuplicate.show();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment showConfirmBookingDuplicate");
        }
    }

    /**
     * Creates the progress dialog once and reuses it; show is skipped while it is already visible,
     * so repeated calls do not stack dialogs.
     */
    private void showLoading() {
        try {
            if (mDialog == null) {
                mDialog = MISACommon.createProgressDialog(getActivity());
                mDialog.setCancelable(true);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Update Start and end time with start date
     *
     * @param dtTolStartTime thời gian bắt đầu
     */
    private void updateDateFromStartDateToCalenderView(Date dtTolStartTime) {
        // Stores the start, rebuilds its picker and redraws its row, then resets the end to the
        // start plus minutesPlus whenever compareDate of the start against mEndDate gives 1 or
        // less.
        try {
            this.mStartDate = dtTolStartTime;
            initStartTimeDialog();
            setTextTime(tvStartTime, dtTolStartTime);
            int compareDate = MISACommon.compareDate(dtTolStartTime, mEndDate);
            if (compareDate <= 1) {
                setEndTimeByStartDate(dtTolStartTime);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment updateDateToCalenderView");
        }
    }

    /**
     * Hides progress, then for DETAIL scope shows one warning. For other scopes it opens the
     * duplicate list only when the response lists clashes and the request's own typeEdit is null
     * or not DETAIL; onEditUpdateRoom sets typeEdit to null, so requests built here pass that
     * test. Detail paths pass a null ResponseDuplicate, which this method does not read because
     * those paths only run with DETAIL scope.
     */
    public void bookingSlipped(BookingRoomParam bookingRoomParam1, final ResponseDuplicate responseDuplicate) {
        try {
            hideLoading();
            if (this.typeEdit.getValue() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                showToastWarning(getString(R.string.one_duplicate));
            } else {
                if (responseDuplicate.getListDuplicate().size() > 0) {
                    if (bookingRoomParam1.getTypeEdit() == null || bookingRoomParam1.getTypeEdit().intValue() != CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                        showConfirmBookingDuplicate(responseDuplicate.getListDuplicate());
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Checks in order: a non-blank name, a room name, a chosen organization, an end after the
     * start, a start not in the past, and the room's booking window for single-day events. The
     * first failure shows its own warning and returns false.
     */
    public boolean checkValidate(BookingRoomParam booking) {
        if (booking != null) {
            try {
                // The dates are read back from the param as strings in the
                // yyyy-MM-dd'T'HH:mm:ss.SSS pattern.
                Date startDate = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", booking.getStartDate());
                Date endDate = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", booking.getEndDate());

                long currentDate = MISACommon.getCurrentDate().getTime();

                if (TextUtils.isEmpty(booking.getName().trim())) {
                    showToastWarning(getActivity().getResources().getString(R.string.please_enter_content));
                    return false;
                }

                if (TextUtils.isEmpty(booking.getRoomName())) {
                    showToastWarning(getActivity().getResources().getString(R.string.please_choose_room));
                    return false;
                }
                if (this.selectedOrg == null) {
                    showToastWarning(getResources().getString(R.string.please_choose_org));
                    return false;
                }

                // Dividing by 60 and then by 1000 floors milliseconds to whole minutes, so a start
                // of 09:00:30 and an end of 09:00:50 give the same minute count and are refused;
                // the past-date test below uses the same rounding.
                if ((startDate.getTime() / 60 / 1000) >= (endDate.getTime() / 60 / 1000)) {
                    showToastWarning(getActivity().getResources().getString(R.string.check_date_input));
                    return false;
                }
                if ((startDate.getTime() / 60 / 1000) < (currentDate / 60 / 1000)) {
                    showToastWarning(getActivity().getResources().getString(R.string.check_start_date_input));
                    return false;
                }

                // isOverDayEvent is 0 unless onEditUpdateRoom got a non-zero compareDate for start
                // against end, so such bookings skip the booking-window check.
                if (booking.getIsOverDayEvent() == 0 && isOutOfTime(startDate, endDate)) {
                    showToastWarning(getActivity().getResources().getString(R.string.toast_out_of_time));
                    return false;

                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
        return true;
    }

    /**
     * Opens the room picker with the current mRoom; a choice is applied by either of the two
     * room-location onEvent subscribers.
     */
    @OnClick(R.id.tvRoom)
    public void chooseRoom() {
        try {

            AloneFragmentActivity.with(getActivity())
                    .parameters(ChooseRoomV2Fragment.newBundle(null, this.mRoom, false))
                    .start(ChooseRoomV2Fragment.class);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Closes the sheet with state loss allowed, the same as the bottom-sheet close icon.
     */
    @OnClick(R.id.ic_close)
    public void close() {
        dismissAllowingStateLoss();
    }

    /**
     * Passes the current participants to ParticipantV2Fragment as Gson JSON under LIST_JOINER;
     * onEvent(List) applies the returned list type.
     */
    @OnClick(R.id.tvParticipants)
    public void goToParticipant() {
        try {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            bundle.putString(MISAConstant.LIST_JOINER, gson.toJson(lstJoin));

            AloneFragmentActivity.with(getActivity())
                    .parameters(bundle)
                    .start(ParticipantV2Fragment.class);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Both repeat rows open the repeat editor with mLoopBooking as JSON under LOOP_BOOKING;
     * nothing opens while mLoopBooking is null.
     */
    @OnClick({R.id.tvRepeat, R.id.tvEndRepeat})
    public void goToSelectRepeat() {
        try {
            if (mLoopBooking != null) {
                Bundle bundle = new Bundle();
                bundle.putString(LOOP_BOOKING, new Gson().toJson(mLoopBooking));
                AloneFragmentActivity.with(getActivity())
                        .parameters(bundle)
                        .start(LoopReservationV2Fragment.class);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AddBookingFragment goToSelectRepeat");
        }
    }

    /**
     * The style has to be set here, before the dialog is created, for the BottomSheetDialog theme
     * to apply.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);

    }

    /**
     * Sets up state from mEventDetail in a fixed order. The joiner adapter must exist before
     * bindView notifies it. Room, dates, responsible people, organization and repeat rule must be
     * set before bindView reads them, and the date pickers need mStartDate and mEndDate. Labels
     * follow typeChange, listeners are attached last, and the responsible row is drawn from the
     * event.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_booking_room_bottom_sheet, container, false);
        // ButterKnife binds the annotated fields and @OnClick methods; the findViewById calls
        // below also assign the fields that carry no @Bind annotation.
        ButterKnife.bind(this, view);
        etContentBooking = view.findViewById(R.id.etContentBooking);
        etNote = view.findViewById(R.id.etNote);
        etService = view.findViewById(R.id.etService);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        tvRoom = view.findViewById(R.id.tvRoom);
        tvRepeat = view.findViewById(R.id.tvRepeat);
        tvParticipants = view.findViewById(R.id.tvParticipants);
        tvEndRepeat = view.findViewById(R.id.tvEndRepeat);
        rvJoiner = view.findViewById(R.id.rvJoiner);
        imgArrow = view.findViewById(R.id.imgArrow);
        tvCancelAddEdit = view.findViewById(R.id.tvCancel);
        switchUseVideo = view.findViewById(R.id.switchUseVideo);
        switchRequiredService = view.findViewById(R.id.switchRequiredService);
        tvAddRoom = view.findViewById(R.id.tvAddRoom);
        tvTitle = view.findViewById(R.id.tvTitle);
        icCloseBottomSheet = view.findViewById(R.id.icCloseBottomSheet);
        tvOrganization = view.findViewById(R.id.tvOrganization);
        this.lnAvatarResponsibility = view.findViewById(R.id.lnAvatarResponsibility);
        this.tvNumberResponsibility = view.findViewById(R.id.tvNumberResponsibility);
        this.etDesc = view.findViewById(R.id.etDesc);
        this.lnResponsibility = view.findViewById(R.id.lnResponsibility);
        initRcvJoiner();
        // mRoom starts as the event's room, so submitting without picking another room keeps it.
        mRoom.setID(mEventDetail.getRoomID());
        mRoom.setName(mEventDetail.getRoomName());
        mStartDate = mEventDetail.getStartDate();
        mEndDate = mEventDetail.getEndDate();
        this.lstResponsibilityPerson = this.mEventDetail.getListResponsibilityPerson();
        this.selectedOrg = new OrganizationItem();
        this.selectedOrg.setOrganizationUnitID(this.mEventDetail.getOrganizationUnitID());
        this.selectedOrg.setOrganizationUnitName(this.mEventDetail.getOrganizationUnitName());
        // A repeat flag of 1 keeps the event's repeat type; otherwise the rule is NEVER but still
        // carries the event's end-of-repeat date.
        if (mEventDetail.getIsRepeat() == 1) {
            mLoopBooking = new LoopBooking(mEventDetail.getRepeatType(),
                    mEventDetail.getEndDateRepeat());
        } else {
            mLoopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue(), mEventDetail.getEndDateRepeat());
        }
        bindView();
        initStartTimeDialog();
        initEndTimeDialog();
        // UPDATE shows edit wording on the title and button; any other change type shows booking
        // wording.
        if (typeChange == CommonEnum.TypeChangeDataBookingRoom.UPDATE) {
            tvAddRoom.setText(getString(R.string.update_new_version_apply));
            tvTitle.setText(getString(R.string.edit_booking));
        } else {
            tvAddRoom.setText(getString(R.string.booking));
            tvTitle.setText(getString(R.string.booking));
        }
        initListener();
        this.bindViewResponsibility(this.mEventDetail.getListResponsibilityPerson());
        return view;
    }

    @OnClick(R.id.tvAddRoom)
    public void onEditUpdateRoom() {
        // Builds the request only while a connection is available; otherwise only a no-connection
        // warning appears. Fields the form does not edit, such as status, approvers, attachments,
        // participant users, location, reminder and approval status, are copied from mEventDetail.
        try {
            MISACommon.hideKeyboard(getActivity());
            boolean checkNetwork = MISACommon.checkConnection(getActivity());
            if (checkNetwork) {
                BookingRoomParam booking = new BookingRoomParam();
                booking.setTypeChangeData(null);

                // Only a DETAIL-scope edit targets a single occurrence by EventID; every other
                // scope sends a null EventID.
                if (typeEdit == CommonEnum.TypeDeleteBookingRoom.DETAIL) {
                    booking.setEventID(mEventDetail.getEventID());
                } else {
                    booking.setEventID(null);
                }
                booking.setStatus(mEventDetail.getStatus());
                booking.setEmail(mEventDetail.getEmail());
                booking.setTypeEdit(null);
                booking.setUserID(mEventDetail.getUserID());
                booking.setID(mEventDetail.getID());
                booking.setRepeatType(mEventDetail.getRepeatType());
                booking.setName(etContentBooking.getText().toString());
                booking.setRoomID(mRoom.getID());
                booking.setRoomName(mRoom.getName());
                booking.setParticipantNames(convertListJoinName());
                booking.setParticipantIDs(convertListJoinID());
                // Mail is flagged for sending only when at least one participant is listed.
                if (lstJoin.size() > 0)
                    booking.setIsSendMail(CommonEnum.SendMail.SEND_MAIL.getValue());
                else {
                    booking.setIsSendMail(CommonEnum.SendMail.NO_Send.getValue());
                }
                booking.setStartDate(mStartDate);
                booking.setEndDate(mEndDate);
                booking.setStartTime(MISACommon.convertDateToString("HH:mm", mStartDate));
                booking.setEndTime(MISACommon.convertDateToString("HH:mm", mEndDate));
                booking.setNote(etNote.getText().toString().trim());
                booking.setDescription(etDesc.getText().toString().trim());
                if (TextUtils.isEmpty(etService.getText().toString().trim())) {
                    booking.setServiceRequired("");
                } else {
                    booking.setServiceRequired(etService.getText().toString().trim());
                }
                // A repeating rule sends its own end date; a non-repeating one sends the booking
                // end as the end of repeat.
                if (mLoopBooking.getTypeLoop() != CommonEnum.TypeLoop.NEVER.getValue()) {
                    booking.setIsRepeat(CommonEnum.Repeat.TYPE_Repeat.getValue());
                    booking.setEndDateRepeat(mLoopBooking.getDateEnd());
                } else {
                    booking.setIsRepeat(CommonEnum.Repeat.TYPE_NoRepeat.getValue());
                    booking.setEndDateRepeat(mEndDate);
                }
                booking.setRepeatType(mLoopBooking.getTypeLoop());
                booking.setUsingVideo(switchUseVideo.isChecked());
                // setServiceRequired is overloaded: the int form stores the on/off flag, 1 or 0,
                // and the String form stores the service text, which is refreshed here only while
                // the switch is on.
                if (switchRequiredService.isChecked()) {
                    booking.setServiceRequired(1);
                    if (TextUtils.isEmpty(etService.getText().toString().trim())) {
                        booking.setServiceRequired("");
                    } else {
                        booking.setServiceRequired(etService.getText().toString().trim());
                    }
                } else {
                    booking.setServiceRequired(0);
                }
                booking.setNote(etNote.getText().toString().trim());
                booking.setDescription(etDesc.getText().toString().trim());
                booking.setListUserApprove(mEventDetail.getListUserApprove());
                booking.setListFileAttachment(mEventDetail.getListFileAttachment());
                booking.setParticipantListUser(mEventDetail.getParticipantListUser());
                booking.setNumberParticipants(mEventDetail.getNumberParticipants());
                booking.setLocationID(mEventDetail.getLocationID());
                booking.setTimeRemind(mEventDetail.getTimeRemind());
                booking.setStatusApproval(mEventDetail.getStatusApproval());
                // selectedOrg is set in onCreateView, so the fallback to the event's unit applies
                // only if it has been cleared.
                if (this.selectedOrg != null) {
                    booking.setOrganizationUnitID(this.selectedOrg.getOrganizationUnitID());
                    booking.setOrganizationUnitName(this.selectedOrg.getOrganizationUnitName());
                } else {
                    booking.setOrganizationUnitID(this.mEventDetail.getOrganizationUnitID());
                    booking.setOrganizationUnitName(this.mEventDetail.getOrganizationUnitName());
                }
                booking.setNote(etNote.getText().toString());
                // The room's approval setting comes from the application room list, -1 when the
                // room is not found there.
                booking.setApplyApprove(getApplyApproveRoom());
                // Any non-zero compareDate between start and end marks the booking as over-day,
                // which makes checkValidate skip the booking-window test; otherwise the flag keeps
                // the param's default.
                int comparerDate = MISACommon.compareDate(MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", booking.getStartDate()),
                        MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", booking.getEndDate()));
                if (comparerDate != 0) {
                    booking.setIsOverDayEvent(1);
                }
                // A null responsibility list falls back to the event's original list.
                if (this.lstResponsibilityPerson != null) {
                    booking.setListResponsibilityPerson(this.lstResponsibilityPerson);
                } else {
                    booking.setListResponsibilityPerson(this.mEventDetail.getListResponsibilityPerson());
                }
                // The request is sent only when validation passes; checkValidate shows its own
                // warning when it fails.
                if (checkValidate(booking)) {
                    callServiceBooking(booking);
                }
            } else {
                MISACommon.showToastWarning(getActivity(), getString(R.string.no_connect));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Copies the picked room's ID and name into mRoom and removes the sticky event so it is not
     * delivered again at the next onStart. It then builds the location suffix from the cached
     * location and the event's area, in the same "Location - Area" form as bindView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseRoomLocationEvent event) {
        try {
            this.mRoom.setID(event.rooms.getID());
            this.mRoom.setName(event.rooms.getName());
            EventBus.getDefault().removeStickyEvent(event);
            tvRoom.setValue(event.rooms.getName());
            String locationName = MISACache.getInstance().getLocation().getLocationName();
            String areaName = event.area.getAreaName();
            if (!MISACommon.isNullOrEmpty(areaName) && !MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(String.format("%s - %s", locationName, areaName));
            } else if (!MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(locationName);
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Removes the sticky event first. selectedOrg is replaced by a Gson round-trip copy only when
     * the item is an OrganizationItem; a null or other item keeps the previous choice, and the row
     * is redrawn in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectedOrg(EventSelectedOrg event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.getOrganizationItem() != null) {
            IBaseItem baseItem = event.getOrganizationItem();
            Gson gson = new Gson();
            if (baseItem instanceof OrganizationItem) {
                this.selectedOrg = gson.fromJson(gson.toJson(baseItem), OrganizationItem.class);
            }

        }
        bindSelectedOrg();
    }

    /**
     * Replaces the list with a new ArrayList holding the event's people, so a null event clears
     * the selection, then redraws the row.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectedResponsibility(EventSelectedResponsibility event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.lstResponsibilityPerson = new ArrayList<>();
        if (event != null) {
            this.lstResponsibilityPerson.addAll(event.getLstResponsibility());
        }
        bindViewResponsibility(this.lstResponsibilityPerson);
    }

    /**
     * Registering here delivers at once any sticky event of a subscribed type that was posted
     * while the fragment was unregistered.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops any event from reaching views while the sheet is
        // not visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // minutesPlus is set here, after onCreateView has built the pickers; only the date
        // handlers read it, and they run on user selection. The cursor is then placed after the
        // booking name.
        super.onViewCreated(view, savedInstanceState);
        if (typeDuration != null) {
            minutesPlus = typeDuration.getDuration();
        }
        etContentBooking.setSelection(etContentBooking.getText().length());
    }

    @OnClick(R.id.tvEndTime)
    public void showEndTimeDialog() {
        try {
            endDateDialogFragment.show(getChildFragmentManager());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.tvStartTime)
    public void showStartTimeDialog() {
        try {
            startDateDialogFragment.show(getChildFragmentManager());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Wraps the common warning toast so that a failure, such as a detached activity, is logged
     * instead of thrown.
     */
    public void showToastWarning(String message) {
        try {
            MISACommon.showToastWarning(getActivity(), message);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Same handling as the ChooseRoomLocationEvent subscriber, applied to the second room-choice
     * event type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseRoomLocationEventFromBookingFragment event) {
        try {
            this.mRoom.setID(event.rooms.getID());
            this.mRoom.setName(event.rooms.getName());
            EventBus.getDefault().removeStickyEvent(event);
            tvRoom.setValue(event.rooms.getName());
            String locationName = MISACache.getInstance().getLocation().getLocationName();
            String areaName = event.area.getAreaName();
            if (!MISACommon.isNullOrEmpty(areaName) && !MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(String.format("%s - %s", locationName, areaName));
            } else if (!MISACommon.isNullOrEmpty(locationName)) {
                tvRoom.setTextRightBonus(locationName);
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Copies the picked type and end date into the existing mLoopBooking instead of replacing it,
     * then redraws the repeat rows as bindView does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoopBooking event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
            mLoopBooking.setTypeLoop(event.getTypeLoop());
            mLoopBooking.setDateEnd(event.getDateEnd());

            if (mLoopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
                tvRepeat.setValue(getString(R.string.never));
                tvEndRepeat.setVisibility(View.GONE);
            } else {
                tvEndRepeat.setVisibility(View.VISIBLE);
                tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(event.getTypeLoop()).getResource()));
                tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), event.getDateEnd()));
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Replaces the participants only when the posted list is non-empty, clearing and refilling
     * lstJoin in place because the adapter holds that list; a null or empty list keeps the current
     * participants but still refreshes the count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<Participate> lstJoiner) {
        try {
            EventBus.getDefault().removeStickyEvent(lstJoiner);
            if (lstJoiner != null && lstJoiner.size() > 0) {
                lstJoin.clear();
                lstJoin.addAll(lstJoiner);
                avatarAdapter.notifyDataSetChanged();
            }
            tvParticipants.setValue(lstJoin.size() + "");
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Lấy ra loại View (dọc ngang)
     *
     * @param deviceOriention type of orientation
     * @return orientation type
     */
    private int getLayoutManagerOrientation(int deviceOriention) {
        // Portrait lists the duplicates vertically; landscape and any other orientation list them
        // horizontally.
        if (deviceOriention == Configuration.ORIENTATION_PORTRAIT) {
            return LinearLayoutManager.VERTICAL;
        } else {
            return LinearLayoutManager.HORIZONTAL;
        }
    }

    /**
     * Host notifications: onEditSuccess after a successful update and onDuplicateSuccess after a
     * successful copy, the latter with an empty default.
     */
    public interface ICallback {
        default void onDuplicateSuccess() {}

        void onEditSuccess();
    }
}
