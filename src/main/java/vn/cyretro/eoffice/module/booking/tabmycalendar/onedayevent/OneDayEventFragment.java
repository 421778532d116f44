/*
 * Lists the events of one date and offers two filter tabs: related to me, and booked by me.
 * newInstance stores the date in a field and in the arguments. fragmentGettingStarted binds views
 * and restores the date if needed, then sets a dd/MM header. It styles the tabs, creates the list
 * and adapter, shows a loading dialog and asks the presenter for that date's events.
 * onGetDayEventSuccess replaces the list contents and refreshes. A tab tap sets
 * myBookingFilterType and calls initBookingTrigger, which restyles the tabs and pushes the filter
 * to the adapter. A row tap opens the booking detail screen.
 */
package vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.OneDayEventPresenter;

import vn.cyretro.eoffice.AloneFragmentActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;

public class OneDayEventFragment extends BaseFragment<IOneDayEventContract.IOneDayEventPresenter> implements IOneDayEventContract.IOneDayEventView {
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    @Bind(R.id.tvHeader)
    public TextView tvHeader;
    @Bind(R.id.tvRelateToMe)
    public TextView tvRelateToMe;
    @Bind(R.id.tvBookingByMe)
    public TextView tvBookingByMe;
    @Bind(R.id.rvData)
    public RecyclerView rvData;
    public MyEventAdapter adapter;
    public AppCompatImageView ivBack;
    /**
     * Created in intRcv and shared with the adapter. It is only cleared and refilled, never
     * replaced, so the adapter sees every change.
     */
    public List<EventResposon> mOneDayList;
    /**
     * The selected tab; its default matches the adapter's own default filter.
     */
    public CommonEnum.MyBookingFilterType myBookingFilterType = CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME;
    /**
     * Set through newInstance and restored from the arguments. It is used for both the header and the request.
     */
    public Date mDate;
    private static final String ARG_DATE = "ARG_DATE";

    public OneDayEventFragment() {
        // Required empty public constructor
    }

    /**
     * The selected tab gets the blue-light background and text_room_location color; the other gets
     * the gray selector and black. On the first call from fragmentGettingStarted, adapter is still
     * null because intRcv runs afterwards, so only styling happens.
     */
    private void initBookingTrigger() {
        if (myBookingFilterType == CommonEnum.MyBookingFilterType.BOOKING_BY_ME) {
            tvBookingByMe.setBackgroundResource(R.drawable.bg_blue_light_border_radius_meidum);
            tvBookingByMe.setTextColor(getContext().getResources().getColor(R.color.text_room_location));
            tvRelateToMe.setTextColor(getContext().getResources().getColor(R.color.black));
            tvRelateToMe.setBackgroundResource(R.drawable.bg_null_gray_border_radius_medium_selector);
        } else {
            tvRelateToMe.setBackgroundResource(R.drawable.bg_blue_light_border_radius_meidum);
            tvBookingByMe.setBackgroundResource(R.drawable.bg_null_gray_border_radius_medium_selector);
            tvRelateToMe.setTextColor(getContext().getResources().getColor(R.color.text_room_location));
            tvBookingByMe.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        if (adapter!=null){
            adapter.setFilterType(myBookingFilterType);
            adapter.notifyDataSetChanged();
        }

    }

    private void initListener() {
        ivBack.setOnClickListener(view -> getActivity().onBackPressed());
        tvRelateToMe.setOnClickListener(view -> {
            myBookingFilterType = CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME;
            initBookingTrigger();
        });

        tvBookingByMe.setOnClickListener(view -> {
            myBookingFilterType = CommonEnum.MyBookingFilterType.BOOKING_BY_ME;
            initBookingTrigger();
        });
    }

    /**
     * The list must exist before the presenter's callback fills it; fragmentGettingStarted calls
     * this before sending the request.
     */
    private void intRcv() {
        rvData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mOneDayList = new ArrayList<>();
        adapter = new MyEventAdapter(mOneDayList, new MyEventAdapter.IEventCallback() {
            @Override
            public void onEventClick(EventResposon event) {
                // Opens the detail screen in a separate activity, passing the tapped event in the
                // bundle from BookingDetailV2Fragment.newBundle.
                AloneFragmentActivity.with(getContext())
                        .parameters(BookingDetailV2Fragment.newBundle(event))
                        .start(BookingDetailV2Fragment.class);
            }
        });

        rvData.setAdapter(adapter);
    }

    /**
     * Use to create a new instance of fragment
     *
     * @param mDate ngaynhan vao
     * @return A new instance of fragment OneDayEventFragment.
     */
    public static OneDayEventFragment newInstance(Date mDate) {
        Bundle args = new Bundle();
        OneDayEventFragment fragment = new OneDayEventFragment();
        fragment.setArguments(args);
        // The date is kept in a field and in the arguments bundle, so a recreated fragment has it.
        args.putSerializable(ARG_DATE, mDate);
        fragment.mDate = mDate;
        return fragment;
    }

    @OnClick(R.id.ivBack)
    public void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void fragmentGettingStarted(View view) {
        viewStatusBar = (View) view.findViewById(R.id.viewStatusBar);
        tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvRelateToMe = (TextView) view.findViewById(R.id.tvRelateToMe);
        tvBookingByMe = (TextView) view.findViewById(R.id.tvBookingByMe);
        rvData = (RecyclerView) view.findViewById(R.id.rvData);
        ivBack = (AppCompatImageView) view.findViewById(R.id.ivBack);
        viewStatusBar.getLayoutParams().height = MISACommon.getHeightStatusBar(getContext());
        // The field set by newInstance takes priority. After recreation it is null, so the date is
        // read back from the arguments. If both are missing, mDate stays null for the header and
        // the request.
        if (mDate == null && getArguments() != null) {
            mDate = (Date) getArguments().getSerializable(ARG_DATE);
        }
        // For example, 5 March is shown as 05/03.
        tvHeader.setText(MISACommon.getTextFormatDate(getActivity(), mDate, "dd/MM"));
        // Runs before intRcv, so this call only styles the tabs.
        initBookingTrigger();
        intRcv();
        showDiloagLoading();
        presenter.getEventByDate(mDate);
        initListener();
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @OnClick(R.id.tvBookingByMe)
    public void onClickBookingByMe() {
        myBookingFilterType = CommonEnum.MyBookingFilterType.BOOKING_BY_ME;
        initBookingTrigger();
    }

    @OnClick(R.id.tvRelateToMe)
    public void onClickRelateToMe() {
        myBookingFilterType = CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME;
        initBookingTrigger();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_one_day_event;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void onGetDayEventSuccess(List<EventResposon> datas) {
        hideDialogLoading();
        // Clearing before addAll replaces the contents, so a repeated success does not duplicate
        // rows.
        mOneDayList.clear();
        mOneDayList.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public IOneDayEventContract.IOneDayEventPresenter getPresenter() {
        // The presenter gets this view and the fragment's compositeDisposable.
        return new OneDayEventPresenter(this, compositeDisposable);
    }
}
