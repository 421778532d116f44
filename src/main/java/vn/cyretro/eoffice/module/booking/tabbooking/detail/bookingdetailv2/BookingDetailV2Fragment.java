/*
 * Shows one room booking in full and lets the user act on it. The fragment reads a JSON-encoded
 * EventResposon from its arguments and asks the presenter for either the master booking or a
 * single occurrence. The result arrives in loadDetailSuccess, which fills the header, the dates,
 * the duration, the repeat info, the attachments and the approver and responsible-person avatars.
 * It also starts a timer that refreshes the remaining-time gauge every minute. The overflow menu
 * offers add-reminder, edit, duplicate and delete, and listed approvers can approve or reject.
 * Edits, deletions and approvals are announced on EventBus, and most of them close the host
 * activity.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CalendarUtil;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.customview.customgause.CustomGauge;
import vn.cyretro.eoffice.customview.dialog.ContactDialog;
import vn.cyretro.eoffice.customview.dialog.DialogReasonRejectSchedule;
import vn.cyretro.eoffice.customview.dialog.EditSchedulePopup;
import vn.cyretro.eoffice.customview.dialog.OptionEventBottomDialog;
import vn.cyretro.eoffice.event.CalendarEvent;
import vn.cyretro.eoffice.event.DeleteBookingEvent;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.event.EventReloadSchedule;
import vn.cyretro.eoffice.listeners.ICallbackRequest;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.FileAttachment;
import vn.cyretro.eoffice.model.HomeMenu;
import vn.cyretro.eoffice.model.ParticipantObj;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.addeditbookingdialogv2.AddEditBookingV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.adapters.FileAttachmentAdapter;
import vn.cyretro.eoffice.module.booking.tabsetting.dialog.DialogLogout;

/**
 * Implements the presenter's view callbacks. The field event stays null until the first successful
 * load, and every menu, approval and contact action reads from it.
 */
public class BookingDetailV2Fragment extends BaseFragment<IBookingDetailV2Presenter>
        implements IBookingDetailV2View, EasyPermissions.PermissionCallbacks {
    public static final int READ_CALENDAR_REQUEST_CODE = 9999;
    /**
     * Bundle key under which newBundle stores the JSON booking and getDataBundle reads it back.
     */
    private static String KEY_ID = "KEY_ID";
    /**
     * Full scale of the time gauge. setTextAndProcessTime maps elapsed time onto 0..60, and the
     * timer's completion handler fills it to this value.
     */
    private static int PROCESS_MAX_VALUE = 60;
    public RecyclerView rvMember;
    public FrameLayout flTime;
    public LinearLayout lnAvatar, lnAvatarApprove, lnTakeCare, lnApprove;
    public RelativeLayout rlDetail, rlOther;
    public AppCompatTextView tvEventName, tvRoomName, tvStartTime, tvEndTime, tvDate, tvOwner, tvMember;
    public AppCompatTextView tvOutOfTimeBooking, tvTime, tvRepeat, tvTimeRemain;
    public CustomGauge processTime;
    public AppCompatTextView tvLocationArea, tvStartDate;
    public AppCompatImageView ivRepeat, ivMore;
    public TextView tvState, tvBrowse, tvReject, tvCommentApproval;
    public ImageView ivState, ivBack;
    public View viewStatusBar;
    public LinearLayout lnBrowse;
    /**
     * Booking handed in through the arguments. It decides whether the master or an occurrence is
     * loaded, and whether editing goes through the series popup.
     */
    private EventResposon eventOrigin;
    /**
     * Latest loaded booking, replaced on every loadDetailSuccess, including the reload after an
     * approval.
     */
    private EventDetail event = null;
    private FileAttachmentAdapter adapter;
    /**
     * Backing list for the attachment adapter, cleared and refilled on each load so a reload does
     * not append duplicates.
     */
    private ArrayList<FileAttachment> lstFileAttachment = new ArrayList<>();
    /**
     * Room catalogue used only to resolve the location and area text. If it is empty at creation,
     * fragmentGettingStarted fetches it again.
     */
    private List<Rooms> listRooms = MISAApplication.getAllRooms();
    /**
     * Per-minute redraw subscription. It is kept separately so a reload can dispose the previous
     * timer before starting a new one.
     */
    private Disposable reDrawDisposable;

    private void initView() {

    }

    /**
     * Serializes the booking to JSON with Gson under KEY_ID. getDataBundle restores it with the
     * same key and class.
     */
    public static Bundle newBundle(EventResposon _bookingRoom) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_ID, new Gson().toJson(_bookingRoom));
        return mBundle;
    }

    @OnClick(R.id.tvOutOfTimeBooking)
    public void onClickOutTime() {

    }

    /**
     * Builds the presenter with this view and the fragment's CompositeDisposable, so the
     * presenter's requests and the redraw timer share one container.
     */
    @Override
    public IBookingDetailV2Presenter getPresenter() {
        return new BookingDetailV2Presenter(this, compositeDisposable);
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_booking_detail_v2;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public String getTrackName() {
        return null;
    }


    @Override
    public void fragmentGettingStarted(View parentView) {
        // Views are bound first because the click handlers below and loadDetailSuccess write to
        // these fields.
        MISACommon.setFullStatusBar(getActivity());
        rlDetail = parentView.findViewById(R.id.rlDetail);
        tvEventName = parentView.findViewById(R.id.tvEventName);
        tvRoomName = parentView.findViewById(R.id.tvRoomName);
        tvLocationArea = parentView.findViewById(R.id.tvLocationArea);
        tvStartTime = parentView.findViewById(R.id.tvStartTime);
        tvEndTime = parentView.findViewById(R.id.tvEndTime);
        tvCommentApproval = parentView.findViewById(R.id.tvCommentApproval);
        tvDate = parentView.findViewById(R.id.tvDate);
        tvStartDate = parentView.findViewById(R.id.tvStartDate);
        tvOwner = parentView.findViewById(R.id.tvOwner);
        tvOutOfTimeBooking = parentView.findViewById(R.id.tvOutOfTimeBooking);
        flTime = parentView.findViewById(R.id.flTime);
        tvTimeRemain = parentView.findViewById(R.id.tvTimeRemain);
        tvTime = parentView.findViewById(R.id.tvTime);
        tvRepeat = parentView.findViewById(R.id.tvRepeat);
        ivRepeat = parentView.findViewById(R.id.ivRepeat);
        rlOther = parentView.findViewById(R.id.rlOther);
        tvMember = parentView.findViewById(R.id.tvMember);
        rvMember = parentView.findViewById(R.id.rvMember);
        processTime = parentView.findViewById(R.id.processTime);
        viewStatusBar = parentView.findViewById(R.id.viewStatusBar);
        ivMore = parentView.findViewById(R.id.ivMore);
        tvState = parentView.findViewById(R.id.tvState);
        ivState = parentView.findViewById(R.id.ivState);
        lnAvatar = parentView.findViewById(R.id.lnAvatar);
        lnAvatarApprove = parentView.findViewById(R.id.lnAvatarApprove);
        ivBack = parentView.findViewById(R.id.ivBack);
        lnTakeCare = parentView.findViewById(R.id.lnTakeCare);
        lnApprove = parentView.findViewById(R.id.lnApprove);
        lnBrowse = parentView.findViewById(R.id.lnBrowse);
        tvReject = parentView.findViewById(R.id.tvReject);
        tvBrowse = parentView.findViewById(R.id.tvBrowse);
        // Back closes the whole host activity rather than popping this fragment.
        ivBack.setOnClickListener(view -> {
            Objects.requireNonNull(getActivity()).finish();
        });
        // Both contact rows pass the current event. Before the first load this is still null.
        lnTakeCare.setOnClickListener(view -> {
            showDialogContact(CommonEnum.PersonApproved.RESPONSITIVE, event);
        });
        lnApprove.setOnClickListener(view -> {
            showDialogContact(CommonEnum.PersonApproved.APPROVED, event);
        });
        tvReject.setOnClickListener(view -> {
            // The request object is built from the event at click time. The reason and status are
            // filled in later by showPopupReasonReject.
            showPopupReasonReject(new BrowseScheduleResponse(event));
        });
        // The status is set on the event before BrowseScheduleResponse is built from it, so the
        // request carries value 2. browseSchedule shows the approve toast for any value other than
        // 3.
        tvBrowse.setOnClickListener(view -> {
            event.setStatusApproval(2);
            presenter.browseSchedule(new BrowseScheduleResponse(event));
        });
        // Builds the overflow menu fresh on each tap, so it always reflects the current event. The
        // menu drops down under ivMore with the background dimmed.
        ivMore.setOnClickListener(v -> {
            BookingDetailMenuPopup popup = new BookingDetailMenuPopup(getContext(), event, new BookingDetailMenuPopup.BookingDetailMenuCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onClickAddReminder() {
                    // Runs only when checkReadCalendar emits true. On false nothing happens, with
                    // no message.
                    MISACommon.checkReadCalendar(getActivity()).subscribe(b -> {
                        if (b) {
                            // Before opening the calendar editor, scans the device calendar for an
                            // entry with the same start, end and title so the same reminder is not
                            // added twice.
                            if (checkEventExist(event, CalendarUtil.readCalendarEvent(getActivity()))) {
                                MISACommon.showToastWarning(getActivity(), getString(R.string.event_already_exists));
                            } else {
                                // ACTION_EDIT with the event item type opens the system calendar's
                                // editor prefilled with title, begin and end in epoch
                                // milliseconds, not all-day, and the description. The user still
                                // has to save it there.
                                Intent calIntent = new Intent(Intent.ACTION_EDIT);
                                calIntent.setType("vnd.android.cursor.item/event");
                                calIntent.putExtra(CalendarContract.Events.TITLE, event.getName());
                                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartDate().getTime());
                                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndDate().getTime());
                                calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                                calIntent.putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription());
                                startActivity(calIntent);
                            }
                        }
                    });
                }

                @Override
                public void onClickEdit() {
                    try {
                        // A non-repeating booking, or a screen opened on the master, is always
                        // edited as the master. The presenter fetches it and onLoadMasterSuccess
                        // opens the editor. Only an occurrence of a repeating series reaches the
                        // choice popup.
                        if (event.getIsRepeat() == 0 || !eventOrigin.isTypeDetail()) {
                            presenter.getDetailMaster(event.getEventID());
                        } else {
                            // The choice popup is half the screen width and anchored to the
                            // overflow icon.
                            int width = MISACommon.getScreenWidth(getActivity()) / 2;
                            EditSchedulePopup menuPopup = new EditSchedulePopup(event, MISAApplication.getMISAApplicationContext(), ivMore, width);
                            menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            menuPopup.setiSwitchScreen(new EditSchedulePopup.ISwitchScreen() {
                                @Override
                                public void swtichScreen(HomeMenu homeMenu) {
                                }

                                @Override
                                public void doClickItem(int positionClick) {
                                    try {
                                        // Position 0 edits just this occurrence, using the already
                                        // loaded event in UPDATE/DETAIL mode. Any other position
                                        // loads the master and edits the whole series.
                                        if (positionClick == 0) {
                                            AddEditBookingV2Fragment.newInstance(event, CommonEnum.TypeChangeDataBookingRoom.UPDATE, CommonEnum.TypeDeleteBookingRoom.DETAIL,
                                                    new AddEditBookingV2Fragment.ICallback() {
                                                        @Override
                                                        public void onEditSuccess() {
                                                            // Tells listeners the booking changed, then closes
                                                            // the detail screen, since the shown data is now
                                                            // stale.
                                                            EventBus.getDefault().post(new EditBookSuccsess());
                                                            Objects.requireNonNull(getActivity()).finish();
                                                        }
                                                    }).show(getChildFragmentManager(), "");
                                        } else {
                                            presenter.getDetailMaster(event.getEventID());
                                        }
                                    } catch (Exception e) {
                                        MISACommon.handleException(e);
                                    }

                                }
                            });
                            menuPopup.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onClickDuplicate() {
                    // Opens the editor in COPY mode, prefilled from this booking. On success it
                    // only posts EditBookSuccsess and keeps this screen open, because the original
                    // booking is unchanged.
                    AddEditBookingV2Fragment.newInstance(event, CommonEnum.TypeChangeDataBookingRoom.COPY, CommonEnum.TypeDeleteBookingRoom.DETAIL, new AddEditBookingV2Fragment.ICallback() {
                        @Override
                        public void onEditSuccess() {
                            EventBus.getDefault().post(new EditBookSuccsess());
                        }
                    }).show(getChildFragmentManager(), "");
                }

                @Override
                public void onClickDelete() {
                    // A booking that does not repeat has nothing but the master, so it goes
                    // straight to a MASTER delete. A repeating one first asks whether to delete
                    // the occurrence or the whole series.
                    if (event.getIsRepeat() != 1) {
                        showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                    } else {
                        showDialogDelete();
                    }
                }

            });
            popup.initView();
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(ivMore, 0, 0, Gravity.BOTTOM);
            MISACommon.dimBehind(popup);
        });
        // Sizes the placeholder view to the status bar height reported by MISACommon after the
        // full status bar call.
        viewStatusBar.getLayoutParams().height = MISACommon.getHeightStatusBar(getContext());
        //init data
        getDataBundle();
        // The adapter is created before loadData so it exists by the time loadDetailSuccess hands
        // it the attachment list.
        adapter = new FileAttachmentAdapter(getContext(), new FileAttachmentAdapter.IFileAttachment() {
            @Override
            public void openFile(FileAttachment fileAttachment) {
                // Opens the attachment's download link with ACTION_VIEW, leaving it to whichever
                // app handles that URI.
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(MISACommon.buildLinkDownload(fileAttachment)));
                getContext().startActivity(i);
            }

            @Override
            public void downloadFile(FileAttachment fileAttachment) {
                // Downloads the file under its own name into the app's root directory path. The
                // listeners only log each stage, so the user gets no progress or completion
                // feedback here.
                PRDownloader.download(MISACommon.buildLinkDownload(fileAttachment), MISACommon.getRootDirPath(getContext()), fileAttachment.getFileName()).build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                Log.d("DownloadLog", "onStartOrResume: ");
                            }
                        }).setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        Log.d("DownloadLog", "onPause: ");
                    }
                }).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        Log.d("DownloadLog", "onCancel: ");
                    }
                }).setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        Log.d("DownloadLog", "onProgress: ");
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("DownloadLog", "onDownloadComplete: ");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.d("DownloadLog", "onError: ");
                    }
                });
            }
        });
        rvMember.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMember.setHasFixedSize(true);
        rvMember.setAdapter(adapter);
        // Starts the request for the booking. Views are filled only when its result comes back.
        loadData();

        // When the room cache was empty, fetches it and reruns setTextLocation. setTextLocation
        // does nothing until event is loaded, so the location shows whichever of the two results
        // arrives last. On failure the location is simply left unresolved.
        if (listRooms == null || listRooms.isEmpty()) {
            MISACommon.getAllInitDataRooms(new ICallbackRequest() {
                @Override
                public void onSuccess() {
                    listRooms = MISAApplication.getAllRooms();
                    setTextLocation();
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    /**
     * Chooses the request from the flag on the argument booking: master by id when it is not an
     * occurrence, occurrence detail by id otherwise. Both use eventOrigin.getId().
     */
    private void loadData() {
        if (!eventOrigin.isTypeDetail()) {
            presenter.getMasterByID(eventOrigin.getId());
        } else {
            presenter.getDetailEventByID(eventOrigin.getId());
        }
    }

    /**
     * Hàm check quyền
     */
    private void checkPermission() {
        try {
            if (event != null) {
                // The overflow menu shows for the user's own booking or when the user holds any of
                // the edit, delete or insert booking permissions, but never for a rejected
                // booking. INVISIBLE rather than GONE keeps its space in the header.
                if (event.getIsMyEvent() == 1
                        || MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.EDIT.getValue())
                        || MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.DELETE.getValue())
                        || MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.INSERT.getValue())) {
                    if (event.getStatusApproval() == CommonEnum.MeetingState.Rejected.type) {
                        ivMore.setVisibility(View.INVISIBLE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivMore.setVisibility(View.INVISIBLE);
                }
            } else {
                ivMore.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailFragment checkPermission");
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTextLocation() {
        // Needs both the room list and the event. It matches on room ID and writes "Location -
        // Area", or just the location when the area is null or empty.
        if (listRooms != null && !listRooms.isEmpty() && event != null) {
            for (Rooms room : listRooms) {
                // If no room matches, the text keeps whatever it held before, and the emptiness
                // check below decides visibility from that.
                if (room.getID() == event.getRoomID()) {
                    if (room.getAreaName() != null && !room.getAreaName().isEmpty()) {
                        tvLocationArea.setText(room.getLocationName() + " - " + room.getAreaName());
                    } else {
                        tvLocationArea.setText(room.getLocationName());
                    }
                }
            }
            // Hides the line when the resolved text is empty, so a room without a location leaves
            // no blank row.
            if (MISACommon.isNullOrEmpty(tvLocationArea.getText().toString())) {
                tvLocationArea.setVisibility(View.GONE);
            } else {
                tvLocationArea.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Hàm lấy Data từ arguments
     */
    private void getDataBundle() {
        // Finishes the activity when the arguments or the JSON string are missing or empty,
        // because nothing can be loaded without an id.
        Bundle bundle = getArguments();
        if (bundle != null && !MISACommon.isNullOrEmpty(bundle.getString(KEY_ID))) {
            eventOrigin = new Gson().fromJson(bundle.getString(KEY_ID), EventResposon.class);
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    /**
     * hiện dialog xác nhận xóa lịch
     */
    private void showDialogConfirmDelete(int type) {
        try {
            // The confirm dialog reuses DialogLogout with a red-styled button. The delete type
            // decides which id is sent.
            DialogLogout dialogLogout = DialogLogout.newInstance("", () -> {
                // A DETAIL delete removes one occurrence by its own ID. A MASTER delete sends the
                // series' EventID.
                if (type == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                    presenter.onDeleteBookingRoom(event.getID(), type);
                } else {
                    presenter.onDeleteBookingRoom(event.getEventID(), type);
                }
            });
            dialogLogout.title = getString(R.string.title_delete_booking);
            dialogLogout.message = getString(R.string.confirm_delete_booking_room, event.getName());
            dialogLogout.isRedColor = true;
            dialogLogout.show(getFragmentManager());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * check sự kiện đã tồn tại trong lịch hay chưa
     *
     * @return : true: tồn tại, false: chưa tồn tại
     */
    public boolean checkEventExist(EventDetail eventField, List<CalendarEvent> eventCalendarList) {
        // Returns true if any calendar entry matches on start, end and title. compareDate must
        // report 0 for both dates, and the title match ignores case. Any exception inside, such as
        // a null list or title, is handled and yields false.
        try {
            for (int i = eventCalendarList.size() - 1; i >= 0; i--) {
                CalendarEvent eventCalendar = eventCalendarList.get(i);
                if (MISACommon.compareDate(eventCalendar.getStartDate(), eventField.getStartDate()) == 0
                        && MISACommon.compareDate(eventCalendar.getEndDate(), eventField.getEndDate()) == 0
                        && eventCalendar.getTitle().equalsIgnoreCase(eventField.getName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return false;
    }

    /**
     * hiện dialog xóa lịch nhỏ hoặc lịch lớn
     */
    private void showDialogDelete() {
        try {
            // Lets the user pick the scope: deleteDetail and deleteMaster both lead to the same
            // confirmation dialog with the matching type.
            OptionEventBottomDialog.ICallbackDialog ICallback = new OptionEventBottomDialog.ICallbackDialog() {
                @Override
                public void deleteDetail() {
                    showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue());
                }

                @Override
                public void deleteMaster() {
                    showDialogConfirmDelete(CommonEnum.TypeDeleteBookingRoom.MASTER.getValue());
                }
            };
            new OptionEventBottomDialog(Objects.requireNonNull(getContext()), event, ICallback).show();
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailFragment showDialogDelete");
        }

    }


    /**
     * Shows the approver or responsible-person contacts for the event. The selection callback is
     * empty, so picking a user does nothing further.
     */
    private void showDialogContact(CommonEnum.PersonApproved type, EventDetail event) {
        try {
            new ContactDialog(type, event, getContext(), user -> {

            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadDetailSuccess(EventDetail event) {
        // Store the event first: the permission checks, setTextLocation, bindDataAvatar and the
        // timer all read the field.
        this.event = event;
        // checkPermission controls the overflow menu. checkPermissionUser controls the approve and
        // reject bar for listed approvers.
        checkPermission();
        checkPermissionUser();
        tvEventName.setText(this.event.getName());
        tvRoomName.setText(this.event.getRoomName());
        // The approval comment is shown in parentheses only for a rejected booking that has one,
        // for example "(Room taken)".
        if (event.getStatusApproval() == CommonEnum.MeetingState.Rejected.type && !MISACommon.isNullOrEmpty(this.event.getCommentApproval())) {
            tvCommentApproval.setVisibility(View.VISIBLE);
            tvCommentApproval.setText(String.format("(%s)", this.event.getCommentApproval()));
        } else {
            tvCommentApproval.setVisibility(View.GONE);
        }
        setTextLocation();

        tvStartTime.setText(MISACommon.formatDateToDisplay(this.event.getStartDate(), MISACommon.getHourFormat()));
        tvEndTime.setText(MISACommon.formatDateToDisplay(this.event.getEndDate(), MISACommon.getHourFormat()));

        // When compareDate reports start and end equal, only the end date shows. Otherwise both
        // start and end dates show, each as dd/MM/yyyy.
        if (MISACommon.compareDate(this.event.getStartDate(), this.event.getEndDate()) == 0) {
            tvDate.setText(MISACommon.getTextFormatDate(getContext(), this.event.getEndDate(), "dd/MM/yyyy"));
            tvStartDate.setVisibility(View.GONE);
        } else {
            tvStartDate.setVisibility(View.VISIBLE);
            tvStartDate.setText(MISACommon.getTextFormatDate(getContext(), this.event.getStartDate(), "dd/MM/yyyy"));
            tvDate.setText(MISACommon.getTextFormatDate(getContext(), this.event.getEndDate(), "dd/MM/yyyy"));
        }
        // The first participant is treated as the booking owner, and the line is hidden when there
        // is no participant or the first has no name.
        if (this.event.getParticipantListUser() != null && this.event.getParticipantListUser().size() > 0 && !MISACommon.isNullOrEmpty(this.event.getParticipantListUser().get(0).getFullName())) {
            tvOwner.setVisibility(View.VISIBLE);
            tvOwner.setText(getString(R.string.template_owner_booking, this.event.getParticipantListUser().get(0).getFullName()));
        } else {
            tvOwner.setVisibility(View.GONE);
        }
        if (this.event.getIsRepeat() == 1) {
            ivRepeat.setVisibility(View.VISIBLE);
            tvRepeat.setVisibility(View.VISIBLE);
            // Looks up the repeat type's label, lowercases it, and shows it with the series end
            // date, for example a weekly type until dd/MM/yyyy.
            String repeat = getString(CommonEnum.TypeLoop.getType(this.event.getRepeatType()).getResource());
            tvRepeat.setText(getString(R.string.template_repeat_to_date, repeat.toLowerCase(), MISACommon.convertDateToString("dd/MM/yyyy", this.event.getEndDateRepeat())));
        } else {
            ivRepeat.setVisibility(View.GONE);
            tvRepeat.setVisibility(View.GONE);
        }
        //hiển thị file đính kèm

        lstFileAttachment.clear();
        // Attachments fill the list and a count label. With none, both are hidden.
        List<FileAttachment> list = this.event.getListFileAttachment();
        if (list != null && list.size() > 0) {
            lstFileAttachment.addAll(list);
            tvMember.setText(String.format(getString(R.string.template_member_join), list.size()));
            rvMember.setVisibility(View.VISIBLE);
            adapter.setListData(lstFileAttachment);
            tvMember.setVisibility(View.VISIBLE);
        } else {
            tvMember.setVisibility(View.GONE);
            rvMember.setVisibility(View.GONE);
            // rlOther is collapsed only when there are no attachments and the booking does not
            // repeat. With attachments its visibility is left as it was.
            if (this.event.getIsRepeat() == 0) {
                rlOther.setVisibility(View.GONE);
            } else {
                rlOther.setVisibility(View.VISIBLE);
            }

        }
        // Duration in whole minutes from the millisecond difference. For 09:00 to 10:30: 5,400,000
        // ms, divided by 1000 and by 60, gives 90.
        int minutes = (int) (this.event.getEndDate().getTime() - this.event.getStartDate().getTime()) / 1000 / 60;
        int hours = minutes / 60;
        // Zero-pads the minutes. 65 minutes gives hours 1 and "5", padded to "05", so the text is
        // "1:05". 90 minutes gives "1:30".
        String temp = minutes % 60 + "";
        if (temp.length() < 2)
            temp = "0" + temp;
        tvTime.setText(hours + ":" + temp);
        bindDataAvatar(event);

        // A reload, such as after approving, calls this method again. Disposing the old timer
        // keeps a single ticker updating the views.
        if (reDrawDisposable != null && !reDrawDisposable.isDisposed()) {
            reDrawDisposable.dispose();
        }
        final int totalTime = minutes;
        // Emits immediately and then every minute, so the gauge is correct on first display and
        // follows the clock without a refresh. Each tick is handled on the main thread because it
        // touches views.
        reDrawDisposable = Observable.interval(0, 1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(aLong -> setTextAndProcessTime(totalTime), Throwable::printStackTrace, () -> {
                    tvTimeRemain.setText(getString(R.string.booking_is_ended));
                    processTime.setValue(PROCESS_MAX_VALUE);
                });
        compositeDisposable.add(reDrawDisposable);
    }

    /**
     * Picks one of three states from the current time. Before the start it shows the not-started
     * text. During the booking it shows minutes left and the gauge. After the end it shows the
     * ended text and greys the repeat icon and the background.
     */
    private void setTextAndProcessTime(int totalTime) {
        Date dateNow = new Date();
        if (dateNow.before(event.getStartDate())) {
            tvOutOfTimeBooking.setVisibility(View.VISIBLE);
            flTime.setVisibility(View.GONE);
            tvTimeRemain.setVisibility(View.GONE);
            tvOutOfTimeBooking.setText(getString(R.string.booking_is_not_started));
        } else if (dateNow.before(event.getEndDate())) {
            // Remaining minutes are truncated. With 29.5 minutes left, the text says 29.
            int i = (int) (event.getEndDate().getTime() - dateNow.getTime()) / 1000 / 60;
            tvTimeRemain.setText(getString(R.string.template_time_remain, i));
            // The gauge fills with elapsed time. With totalTime 120 and 30 minutes left: 60 × (1 −
            // 30/120) = 45.
            processTime.setValue((int) (PROCESS_MAX_VALUE*(1 - (double) i / totalTime)));
            tvOutOfTimeBooking.setVisibility(View.GONE);
            flTime.setVisibility(View.VISIBLE);
            tvTimeRemain.setVisibility(View.VISIBLE);
        } else {
            tvOutOfTimeBooking.setText(getString(R.string.booking_is_ended));
            tvOutOfTimeBooking.setVisibility(View.VISIBLE);

            ivRepeat.setImageResource(R.drawable.ic_repeat_gray);

            flTime.setVisibility(View.GONE);
            tvTimeRemain.setVisibility(View.GONE);
            rlDetail.setBackgroundResource(R.drawable.bg_detail_v2_gray);
        }
    }

    /**
     * Only users on the approver list see the approval bar. The buttons then follow the booking
     * status.
     */
    private void checkPermissionUser() {
        if (hasApprovePermission()) {

            // The bar is hidden for rejected bookings and for those that need no approval.
            if (event.getStatusApproval() == CommonEnum.MeetingState.Rejected.type
                    || event.getStatusApproval() == CommonEnum.MeetingState.NoNeedApproved.type) {
                lnBrowse.setVisibility(View.GONE);
            } else {
                lnBrowse.setVisibility(View.VISIBLE);
            }

            // Pending shows both buttons, and Approved shows only reject so an approval can be
            // withdrawn. Any other status shows only approve, but for Rejected the bar is already
            // hidden above.
            if (event.getStatusApproval() == CommonEnum.MeetingState.Pending.type) {
                tvReject.setVisibility(View.VISIBLE);
                tvBrowse.setVisibility(View.VISIBLE);
            } else if (event.getStatusApproval() == CommonEnum.MeetingState.Approved.type) {
                tvReject.setVisibility(View.VISIBLE);
                tvBrowse.setVisibility(View.GONE);
            } else if (event.getStatusApproval() == CommonEnum.MeetingState.NoNeedApproved.type) {
                tvReject.setVisibility(View.GONE);
                tvBrowse.setVisibility(View.GONE);
            } else {
                tvReject.setVisibility(View.GONE);
                tvBrowse.setVisibility(View.VISIBLE);
            }
        } else {
            lnBrowse.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the cached user's UserID with each approver's by equals. A null user, approver list
     * or id throws, is caught, and counts as no permission.
     */
    private boolean hasApprovePermission() {
        try {
            User user = MISACache.getInstance().getCacheUser();
            for (ParticipantObj approved : event.getListUserApprove()) {
                if (approved.getUserID().equals(user.getUserID())) {
                    return true;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets the status text and icon from MeetingState, then rebuilds both avatar rows. The
     * approver row is hidden once the booking is Approved.
     */
    private void bindDataAvatar(EventDetail event) {
        try {
            tvState.setText(CommonEnum.MeetingState.enumOf(event.getStatusApproval()).text);
            ivState.setImageResource(CommonEnum.MeetingState.enumOf(event.getStatusApproval()).icon);

            if (event.getStatusApproval() == CommonEnum.MeetingState.Approved.type) {
                lnAvatarApprove.setVisibility(View.GONE);
            } else {
                lnAvatarApprove.setVisibility(View.VISIBLE);
            }

            List<ParticipantObj> listUserApprove = event.getListUserApprove();
            // Clearing first makes repeated loads replace the avatars instead of stacking them.
            lnAvatarApprove.removeAllViews();
            // One person shows a name label plus an avatar. Two or more show the first two
            // avatars, and beyond two a "+N" badge: five approvers give two avatars and "+3".
            if (listUserApprove != null && listUserApprove.size() > 0) {
                if (listUserApprove.size() == 1) {
                    ParticipantObj user = listUserApprove.get(0);
                    addViewApprovedName(user.getFullName());
                    addViewApprove(user);
                } else {
                    ParticipantObj first = listUserApprove.get(0);
                    ParticipantObj second = listUserApprove.get(1);
                    addViewApprove(first);
                    addViewApprove(second);
                    if (listUserApprove.size() > 2) {
                        addViewMoreApproved(listUserApprove.size() - 2);
                    }
                }
            }


            List<ResponsibilityPerson> listResponsibilityPerson = event.getListResponsibilityPerson();
            // The responsible-person row follows the same one, two or "+N" layout. Its tappable
            // container is hidden when the list is empty.
            lnAvatar.removeAllViews();
            if (listResponsibilityPerson != null && listResponsibilityPerson.size() > 0) {
                if (listResponsibilityPerson.size() == 1) {
                    ResponsibilityPerson user = listResponsibilityPerson.get(0);
                    addViewTakeCareName(user.getFullName());
                    addView(user);
                } else {
                    ResponsibilityPerson first = listResponsibilityPerson.get(0);
                    ResponsibilityPerson second = listResponsibilityPerson.get(1);
                    addView(first);
                    addView(second);
                    if (listResponsibilityPerson.size() > 2) {
                        addViewMore(listResponsibilityPerson.size() - 2);
                    }
                }
                lnTakeCare.setVisibility(View.VISIBLE);
            } else {
                lnTakeCare.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the master loaded for editing and opens the editor in UPDATE/MASTER mode. A
     * successful save posts EditBookSuccsess and closes the screen.
     */
    @Override
    public void onLoadMasterSuccess(EventDetail eventDetail) {
        try {
            AddEditBookingV2Fragment.newInstance(eventDetail, CommonEnum.TypeChangeDataBookingRoom.UPDATE, CommonEnum.TypeDeleteBookingRoom.MASTER, new AddEditBookingV2Fragment.ICallback() {
                @Override
                public void onEditSuccess() {
                    EventBus.getDefault().post(new EditBookSuccsess());
                    Objects.requireNonNull(getActivity()).finish();
                }
            }).show(getChildFragmentManager(), "");
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadDetailFail() {
        MISACommon.showToastError(getContext(), getString(R.string.service_error));
    }

    @Override
    public void deleteSuccess(boolean isSuccess) {
        MISACommon.showToastSuccessful(getActivity(), getString(R.string.delete_success));
        EventBus.getDefault().post(new DeleteBookingEvent());
        Objects.requireNonNull(getActivity()).finish();
    }


    /**
     * On success, status 3, the value the reject popup sends, gets the reject toast and any other
     * value the approve toast. EventReloadSchedule is then posted and the booking reloaded, so
     * status, buttons and avatars show the new approval.
     */
    @Override
    public void browseSchedule(boolean isSuccess, int approvalStatus) {
        if (isSuccess) {
            if (approvalStatus == 3) {
                MISACommon.showToastSuccessful(getActivity(), getString(R.string.reject_schedule_success));
            } else {
                MISACommon.showToastSuccessful(getActivity(), getString(R.string.browse_schedule_success));
            }
            EventBus.getDefault().post(new EventReloadSchedule());
            loadData();
        } else {
            MISACommon.showToastError(getActivity(), getString(R.string.ApplicationError));
        }
    }

    /**
     * Inflates one avatar into the responsible-person row. The avatar shows initials on purple
     * plus an image looked up by MISAID. It is filled only while the fragment still has a context,
     * but is added either way.
     */
    private void addView(ResponsibilityPerson user) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_avatar, null);
            AvatarView avatarView = view.findViewById(R.id.ivAvatar);
            if (getContext() != null) {
                avatarView.setTextAvatar(user.getFullName(), ContextCompat.getColor(getContext(), R.color.purpleColor))
                        .setAvatarFromIdV3(user.getMISAID());
            }
            lnAvatar.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Adds the "+N" overflow badge to the responsible-person row. For example, 3 renders as "+3".
     */
    private void addViewMore(int more) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_avatar, null);
            TextView tvNumber = view.findViewById(R.id.tvNumber);
            tvNumber.setText(String.format("+%s", more));

            lnAvatar.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Name label used only when there is exactly one responsible person.
     */
    private void addViewTakeCareName(String name) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_name, null);
            TextView tv = view.findViewById(R.id.tvApproveName);
            tv.setText(name);
            lnAvatar.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Approver counterpart of addView, adding to the approver row.
     */
    private void addViewApprove(ParticipantObj user) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_avatar, null);
            AvatarView avatarView = view.findViewById(R.id.ivAvatar);
            if (getContext() != null) {
                avatarView.setTextAvatar(user.getFullName(), ContextCompat.getColor(getContext(), R.color.purpleColor))
                        .setAvatarFromIdV3(user.getMISAID());
            }
            lnAvatarApprove.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Adds the "+N" badge to the approver row.
     */
    private void addViewMoreApproved(int more) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_avatar, null);
            TextView tvNumber = view.findViewById(R.id.tvNumber);
            tvNumber.setText(String.format("+%s", more));

            lnAvatarApprove.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Name label used only when there is exactly one approver.
     */
    private void addViewApprovedName(String name) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_name, null);
            TextView tv = view.findViewById(R.id.tvApproveName);
            tv.setText(name);
            lnAvatarApprove.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * After the user enters a reason, marks the request with status 3 and that reason as its
     * comment, then sends it through the same presenter call as approval.
     */
    private void showPopupReasonReject(BrowseScheduleResponse event) {
        DialogReasonRejectSchedule.newInstance(reason -> {
            event.setStatusApproval(3);
            event.setCommentApproval(reason);
            presenter.browseSchedule(event);
        }).show(getChildFragmentManager());
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
