/*
 * Shows a dialog that lists the events in a chosen date range and lets the user tick several of
 * them and submit them together as one approval or rejection batch. loadData asks
 * MultiBrowsePresenter for events between startSelected and endSelected. The presenter answers
 * through loadDataSuccess or loadDataError, which fill MultiBrowseAdapter and reset the "all" box.
 * On submit, each ticked event gets a status taken from typeEvent and is wrapped in a
 * BrowseScheduleResponse, and the list is sent through the presenter; for one of the two types a
 * reason is asked for first. The presenter's browseSchedule callback reports the outcome, notifies
 * the listener and closes the dialog.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.MultiBrowseAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse.IMultiBrowseView;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse.MultiBrowsePresenter;

/**
 * class dialog cho phép người dùng duyệt hoặc từ chối các  cuộc họp,xe cùng lúc
 */

public class DialogBrowseRejectSchedule extends BaseDialogFragment implements IMultiBrowseView {

    /**
     * Handles the ButterKnife-bound clicks. Submit here sends the ticked events to the presenter
     * for every type, without a reason popup. A date pick here keeps the picked calendars' times
     * as given, then reloads the list.
     */
    @OnClick({R.id.tvSubmit, R.id.tvCancel, R.id.lnSelectRangeDate, R.id.ivClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: {
                List<EventResposon> data = adapter.getData();
                List<BrowseScheduleResponse> listRes = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (EventResposon eventResposon : data) {
                        if (eventResposon.isCheck()) {
                            // Ticked events get status 2 for the Rejected type and 3 for the
                            // Approved type. With any other type their status is left as it was,
                            // but they are still added to the list.
                            if (typeEvent == CommonEnum.MeetingState.Rejected.type) {
                                eventResposon.setStatusApproval(2);
                            } else if (typeEvent == CommonEnum.MeetingState.Approved.type) {
                                eventResposon.setStatusApproval(3);
                            }
                            listRes.add(new BrowseScheduleResponse(eventResposon));
                        }
                    }
                }
                presenter.browseSchedule(listRes);
            }
            break;
            case R.id.tvCancel:
            case R.id.ivClose:
                dismissAllowingStateLoss();
                break;
            case R.id.lnSelectRangeDate:
                DialogDateRange.newInstance(startSelected, endSelected, (startDate, endDate) -> {
                    startSelected = startDate;
                    endSelected = endDate;
                    // When compareDate returns 0, the label shows the current date rather than the
                    // picked start.
                    if (MISACommon.compareDate(startDate.getTime(), endDate.getTime()) == 0) {
                        tvDate.setText(String.format(getString(R.string.date_format), MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime())));
                    } else {
                        tvDate.setText(String.format(getString(R.string.formdate_todate), MISACommon.convertDateToString("dd/MM",
                                startSelected.getTime()), MISACommon.convertDateToString("dd/MM", endSelected.getTime())));
                    }

                    loadData();
                }).show(getChildFragmentManager());
                break;
        }
    }

    @Override
    public int getDialogWidth() {
        // The dialog is as wide as the screen minus the _50sdp dimension in pixels, which leaves a
        // margin.
        return MISACommon.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public String getTAG() {
        return DialogBrowseRejectSchedule.class.getSimpleName();
    }

    /**
     * reloadData is called once per submit result, on success and on failure, just before the
     * dialog dismisses itself.
     */
    public interface IBrowseListener {
        void reloadData();
    }

    @Bind(R.id.tvNewVersion)
    public TextView tvNewVersion;

    private IBrowseListener listener;

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The range starts as today's whole day and is kept on later starts, so a range
            // picked earlier stays in use on return to the foreground.
            if (startSelected == null || endSelected == null) {
                startSelected = Calendar.getInstance();
                startSelected.set(Calendar.HOUR_OF_DAY, 0);
                startSelected.set(Calendar.MINUTE, 0);
                startSelected.set(Calendar.SECOND, 0);
                endSelected = Calendar.getInstance();
                endSelected.set(Calendar.HOUR_OF_DAY, 23);
                endSelected.set(Calendar.MINUTE, 59);
                endSelected.set(Calendar.SECOND, 59);
            }
            loadData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes pending requests but keeps the container usable, so the load that
        // onStart starts again can still be added to it.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    public AppCompatImageView ivClose;

    /**
     * These are the bounds of the range that loadData queries, read as Dates through getTime.
     * onStart and the date picker set them.
     */
    public Calendar endSelected;
    public Calendar startSelected;
    public LinearLayout lnSelectRangeDate;

    private MultiBrowsePresenter presenter;

    @Bind(R.id.tvDate)
    public TextView tvDate;

    @Bind(R.id.tvNoData)
    public TextView tvNoData;
    @Bind(R.id.rcvData)
    public RecyclerView rcvData;

    private MultiBrowseAdapter adapter;

    @Bind(R.id.cbAll)
    public AppCompatCheckBox cbAll;

    public TextView tvSubmit;

    @Bind(R.id.tvCancel)
    public TextView tvCancel;
    /**
     * Created in initView and handed to the presenter, so the presenter's requests are disposed
     * when the dialog stops or is destroyed.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Loại sự kiện cần thay đổi
     */
    private int typeEvent;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvDate = view.findViewById(R.id.tvDate);
        rcvData = view.findViewById(R.id.rcvData);
        tvNoData = view.findViewById(R.id.tvNoData);
        cbAll = view.findViewById(R.id.cbAll);
        tvNewVersion = view.findViewById(R.id.tvNewVersion);
        lnSelectRangeDate = view.findViewById(R.id.lnSelectRangeDate);
        ivClose = view.findViewById(R.id.ivClose);
        // The adapter does not exist yet at this point. bindNumberSelected catches the resulting
        // exception, keeps the count at 0 and shows the plain "all" label.
        bindNumberSelected();
        tvDate.setText(String.format(getString(R.string.date_format), MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime())));
        if (getArguments() != null) {
            // The argument takes priority and the field value is only the default. Arguments
            // survive recreation of the fragment, while the field set in newInstance would return
            // to 0.
            typeEvent = getArguments().getInt("typeEvent", typeEvent);
        }
        if (typeEvent == CommonEnum.MeetingState.Rejected.type) {
            tvNewVersion.setText(getString(R.string.multi_browse));
        } else if (typeEvent == CommonEnum.MeetingState.Approved.type) {
            tvNewVersion.setText(getString(R.string.multi_rejected));
        }
        compositeDisposable = new CompositeDisposable();

        // The presenter shares the dialog's disposable container, so its subscriptions follow the
        // dialog's lifecycle.
        presenter = new MultiBrowsePresenter(this, compositeDisposable);
        initRecyclerview();
        addListener();
    }

    private void addListener() {
        try {
            // Ticking "all" gives every loaded item the same flag, then recounts and redraws every
            // row.
            cbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Log.d(TAG, "addListener: " + isChecked);
                    List<EventResposon> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        for (EventResposon eventResposon : data) {
                            eventResposon.setCheck(isChecked);
                        }
                    }
                    bindNumberSelected();
                    adapter.notifyDataSetChanged();
            });
            lnSelectRangeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDateRange.newInstance(startSelected, endSelected, (startDate, endDate) -> {
                        // The picked range is normalised to 00:00:00 at the start and 23:59:59 at
                        // the end, so the query covers whole days. Milliseconds are left as the
                        // picker set them.
                        startDate.set(Calendar.HOUR_OF_DAY, 0);
                        startDate.set(Calendar.MINUTE, 0);
                        startDate.set(Calendar.SECOND, 0);
                        endDate.set(Calendar.HOUR_OF_DAY, 23);
                        endDate.set(Calendar.MINUTE, 59);
                        endDate.set(Calendar.SECOND, 59);
                        startSelected = startDate;
                        endSelected = endDate;
                        // A single-day range shows the start date in full. A longer range shows
                        // both ends as "dd/MM" inside formdate_todate.
                        if (MISACommon.compareDate(startDate.getTime(), endDate.getTime()) == 0) {
                            if (startDate.getTime() != null) {
                                tvDate.setText(String.format(getString(R.string.date_format), MISACommon.convertDateToString("dd/MM/yyyy", startSelected.getTime())));

                            } else {
                                tvDate.setText(String.format(getString(R.string.date_format), MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime())));
                            }
                        } else {
                            tvDate.setText(String.format(getString(R.string.formdate_todate), MISACommon.convertDateToString("dd/MM",
                                    startSelected.getTime()), MISACommon.convertDateToString("dd/MM", endSelected.getTime())));
                        }
                        // The anonymous listener reloads through the static helper, which calls
                        // loadData on this dialog.
                        refreshSchedule(DialogBrowseRejectSchedule.this);

                    }).show(getChildFragmentManager());
                }
            });
            tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
            ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
            // Ticked events are marked the same way as in onClick. The Rejected type sends them at
            // once, and the Approved type goes through the reason popup first. Any other type
            // builds the list but sends nothing.
            tvSubmit.setOnClickListener(v -> {
                List<EventResposon> data = adapter.getData();
                List<BrowseScheduleResponse> listRes = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (EventResposon eventResposon : data) {
                        if (eventResposon.isCheck()) {
                            if (typeEvent == CommonEnum.MeetingState.Rejected.type) {
                                eventResposon.setStatusApproval(2);
                            } else if (typeEvent == CommonEnum.MeetingState.Approved.type) {
                                eventResposon.setStatusApproval(3);
                            }
                            listRes.add(new BrowseScheduleResponse(eventResposon));
                        }
                    }
                }
                if (typeEvent == CommonEnum.MeetingState.Rejected.type) {
                    presenter.browseSchedule(listRes);
                } else if (typeEvent == CommonEnum.MeetingState.Approved.type) {
                    showPopupReasonReject(listRes);
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadDataError() {
        // A failed load shows the same as an empty result.
        loadDataSuccess(null);
    }

    @Override
    public void loadDataSuccess(List<EventResposon> data) {
        // An empty result hides the list and clears the adapter, so submit and "all" act on
        // nothing.
        if (data != null && data.size() > 0) {
            adapter.setListData(data);
            noData(false);
        } else {
            adapter.setListData(new ArrayList<>());
            noData(true);
        }
        // If the box was ticked, unticking it fires its listener, which clears the flags of the
        // newly loaded items. An already unticked box does not fire, so the items keep the flags
        // they arrived with.
        cbAll.setChecked(false);
        bindNumberSelected();
    }

    private void loadData() {
        // With the browse-history filter cached, the query asks for events in the typeEvent state.
        // Any other filter asks for Pending events instead.
        if (MISACache.getInstance().getMyBookingFilterType().codeInt == CommonEnum.MyBookingFilterType.BROWSE_HISTORY.codeInt) {
            presenter.getEventCurrentTime(MISACommon.initEventParam(startSelected.getTime(), endSelected.getTime(), typeEvent), true);

        } else {
            presenter.getEventCurrentTime(MISACommon.initEventParam(startSelected.getTime(), endSelected.getTime(), CommonEnum.MeetingState.Pending.type), true);
        }
    }

    private void initRecyclerview() {
        try {
            // The adapter callback recounts the ticked items after each row toggle, so the "all"
            // label stays current.
            adapter = new MultiBrowseAdapter(getContext(), () -> bindNumberSelected());
            rcvData.hasFixedSize();
            rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvData.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDiloagLoading() {

    }

    @Override
    public void hideDialogLoading() {

    }

    @Override
    public int getLayout() {
        return R.layout.dialog_browse_reject_schedule;
    }

    public static DialogBrowseRejectSchedule newInstance(int type, IBrowseListener listener) {
        DialogBrowseRejectSchedule fragment = new DialogBrowseRejectSchedule();
        // Type is also kept in fragment arguments; the listener is held in a plain field and is
        // only called by browseSchedule when present.
        fragment.typeEvent = type;
        Bundle args = new Bundle();
        args.putInt("typeEvent", type);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Exactly one of the empty-state text and the list is visible at any time.
     */
    private void noData(boolean isNoData) {
        if (isNoData) {
            tvNoData.setVisibility(View.VISIBLE);
            rcvData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rcvData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hiển thị popup lý do từ chối
     */
    private void showPopupReasonReject(List<BrowseScheduleResponse> listRes) {
        // Nothing is sent until the popup returns a reason. The same reason text is then copied
        // into every response before the batch is submitted.
        DialogReasonRejectSchedule.newInstance(reason -> {
            for (BrowseScheduleResponse eventResponse : listRes) {
                eventResponse.setCommentApproval(reason);
            }
            presenter.browseSchedule(listRes);

        }).show(getChildFragmentManager());
    }

    /**
     * * Duyệt hoặc từ chối cuộc họp từ dialog
     */
    @Override
    public void browseSchedule(boolean isSuccess) {
        // Success shows a toast and reloads the list. Failure shows an error toast. Both outcomes
        // then notify the listener and dismiss the dialog.
        if (isSuccess) {
            MISACommon.showToastSuccessful(getActivity(), getString(R.string.browse_schedule_success));
            loadData();
        } else {
            MISACommon.showToastError(getActivity(), getString(R.string.ApplicationError));
        }
        if (listener != null) {
            listener.reloadData();
        }
        dismissAllowingStateLoss();
    }

    /**
     * chọn tất ccả + số lượng sự kiện được chọn
     */
    private void bindNumberSelected() {
        // Example: with 3 of 5 items ticked, the label becomes all_2 formatted with "3". With none
        // ticked, or if counting throws, it stays at 0 and shows the plain "all" label.
        int countEventSelected = 0;
        try {
            List<EventResposon> data = adapter.getData();
            if (data != null && data.size() > 0) {
                for (EventResposon eventResposon : data) {
                    if (eventResposon.isCheck()) {
                        countEventSelected++;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (countEventSelected > 0) {
            cbAll.setText(String.format(getString(R.string.all_2), String.valueOf(countEventSelected)));
        } else {
            cbAll.setText(R.string.all);
        }
    }

    /**
     * Tải lại danh sách sự kiện của dialog
     */
    public static void refreshSchedule(DialogBrowseRejectSchedule schedule) {
        // Lets code running outside an instance method, such as the anonymous date listener,
        // trigger the private loadData.
        schedule.loadData();
    }
}
