/*
 * Lets the user pick how a room booking repeats and, for repeating bookings, the date the repeats
 * end. A LoopBooking is parsed from the JSON argument LOOP_BOOKING; when that yields null, one is
 * created with type NEVER and today is shown as the end date. The option list and the end-date
 * field are built from it. Choosing a row rewrites the booking's type and hides the end-date field
 * for NEVER, and picking a day in the calendar dialog updates its end date. Confirm posts the
 * LoopBooking as a sticky EventBus event and then finishes the host activity, while back finishes
 * without posting.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.loopbooking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.model.LoopBooking;

/**
 * Class của fragment lặp lịch đặt phòng
 *
 */
public class LoopReservationV2Fragment extends BaseNormalFragment {
    @Bind(R.id.rvData)
    public RecyclerView rvData;
    @Bind(R.id.tvTimeLoop)
    public CustomViewInputDetail tvTimeLoop;

    /**
     * The repeat settings being edited; every handler reads and writes this one object, and
     * confirm posts it as it stands.
     */
    public LoopBooking loopBooking;
    public TextView tvConfirm;
    public AppCompatImageView ivBack;
    /**
     * Date the calendar dialog opens on, reloaded from the booking's end date on each tap of the
     * field.
     */
    private Date calDate;
    /**
     * Last picked day; it is set once from calDate and then on each pick, but the dialog opens on
     * calDate rather than on this.
     */
    private CalendarDay calendarSelect;

    @Override
    public int getFormID() {
        return R.layout.fragment_loop_v2;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            ButterKnife.bind(this, view);
            rvData = view.findViewById(R.id.rvData);
            tvTimeLoop = view.findViewById(R.id.tvTimeLoop);
            tvConfirm = view.findViewById(R.id.tvConfirm);
            ivBack = view.findViewById(R.id.ivBack);
            Gson gson = new Gson();
            // If the bundle holds no LOOP_BOOKING string, fromJson receives null and returns null,
            // so the else branch builds a default.
            loopBooking = gson.fromJson(getArguments().getString("LOOP_BOOKING"), LoopBooking.class);
            if (loopBooking != null) {
                tvTimeLoop.setValue(MISACommon.convertDateToString(getString(R.string.formated_date),
                        loopBooking.getDateEnd()));
            } else {
                // The default never repeats; its end date stays null even though today is shown,
                // and is filled in only when the date field is tapped.
                loopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue());
                tvTimeLoop.setValue(MISACommon.convertDateToString(getString(R.string.formated_date),
                        MISACommon.getCurrentDate()));
            }
            // These run after loopBooking is settled, because the checked row and the end-date
            // field depend on its type.
            initRcv();
            setVisibleTimeLoop();
            initListener();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void initListener() {
        try {
            // These calls come after ButterKnife.bind, so they replace the listeners bound from
            // the @OnClick methods; each view still runs the matching action.
            ivBack.setOnClickListener(view -> getActivity().finish());
            tvConfirm.setOnClickListener(view -> confirm());
            tvTimeLoop.setOnClickListener(view -> selectEndLoopingDate());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void initRcv() {
        try {
            List<ItemLoopBooking> items = new ArrayList<>();
            // Each of the five rows is checked when its TypeLoop value equals the stored type; a
            // stored value matching none of them leaves no row checked.
            int cur = loopBooking.getTypeLoop();
            items.add(new ItemLoopBooking(CommonEnum.TypeLoop.NEVER,
                    CommonEnum.TypeLoop.NEVER.getValue() == cur));
            items.add(new ItemLoopBooking(CommonEnum.TypeLoop.DAILY,
                    CommonEnum.TypeLoop.DAILY.getValue() == cur));
            items.add(new ItemLoopBooking(CommonEnum.TypeLoop.WEEKLY,
                    CommonEnum.TypeLoop.WEEKLY.getValue() == cur));
            items.add(new ItemLoopBooking(CommonEnum.TypeLoop.MONTHLY,
                    CommonEnum.TypeLoop.MONTHLY.getValue() == cur));
            items.add(new ItemLoopBooking(CommonEnum.TypeLoop.YEARLY,
                    CommonEnum.TypeLoop.YEARLY.getValue() == cur));

            LoopBookingAdapter adapter = new LoopBookingAdapter(items);
            adapter.setCallback(new LoopBookingAdapter.IItemLoopBookingCallback() {
                @Override
                public void onSelected(int positon, CommonEnum.TypeLoop typeLoop) {
                    // Clears every flag first so only the tapped row ends up checked, then writes
                    // the type back and redraws the whole list.
                    for (ItemLoopBooking item : items) {
                        item.setSeleted(false);
                    }
                    items.get(positon).setSeleted(true);

                    loopBooking.setTypeLoop(typeLoop.getValue());
                    setVisibleTimeLoop();
                    adapter.notifyDataSetChanged();
                }
            });
            rvData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvData.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    /**
     * Uses INVISIBLE rather than GONE, so the hidden field keeps its space in the layout.
     */
    private void setVisibleTimeLoop() {
        if (loopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
            tvTimeLoop.setVisibility(View.INVISIBLE);
        } else {
            tvTimeLoop.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        try {
            getActivity().finish();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * bắn dữ liệu về
     *
     */
    @OnClick(R.id.tvConfirm)
    public void confirm() {
        try {
            // Posting sticky keeps this LoopBooking as the last event of its type, so a subscriber
            // that registers after the activity finishes still receives it.
            EventBus.getDefault().postSticky(loopBooking);
            back();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @OnClick(R.id.tvTimeLoop)
    public void selectEndLoopingDate() {
        try {
            calDate = loopBooking.getDateEnd();
            // With no end date yet, today is used and stored at once, so the booking carries a
            // date even if the dialog is closed without a pick.
            if (calDate == null) {
                calDate = MISACommon.getCurrentDate();
                loopBooking.setDateEnd(calDate);
            }
            if (calendarSelect == null) {
                calendarSelect = CalendarDay.from(calDate);
            }
            // The dialog opens on the stored end date; the lambda runs on each pick and updates
            // the shown text and the booking's end date together.
            CalendarDialogFragment.newInstance(CalendarDay.from(calDate).getCalendar(), false, true,
                    selectedDate -> {
                        try {
                            calendarSelect = CalendarDay.from(selectedDate);
                            tvTimeLoop.setValue(MISACommon.convertDateToString(getString(R.string.formated_date),
                                    calendarSelect.getDate()));
                            loopBooking.setDateEnd(calendarSelect.getDate());
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    })
                    .show(getChildFragmentManager(), "");
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
