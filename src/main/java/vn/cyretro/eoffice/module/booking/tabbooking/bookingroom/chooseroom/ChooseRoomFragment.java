/*
 * Lets the user pick a meeting room, grouped by area within one location, and switch location
 * through ChoosePlaceActivity. On start it binds views, falls back to the location in MISACache
 * when none was passed, and asks the presenter for locations. loadLocationSuccsee stores them,
 * puts the current location in the first row and requests areas for its ID. loadDataAreaSuccsess
 * then appends a header row plus rooms for each named area. Tapping a room reports it through
 * ICallBackBookingRoom and goes back. Tapping the location row opens ChoosePlaceActivity, whose
 * result restarts the area load; lsBaseItems is the one list that every step fills and hands to
 * AreaAdapter.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cyretro.eoffice.Interface.ICallBackBookingRoom;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomProgessBar;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.AreaTitle;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.NodataItem;
import vn.cyretro.eoffice.model.NodataRoomItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.area.ChoosePlaceActivity;
import vn.cyretro.eoffice.module.booking.tabbooking.area.adapter.AreaAdapter;

/**
 * Chọn phòng họp trong giao diện đặt lịch họp
 */
public class ChooseRoomFragment extends BaseFragment<IChooseRoomPresenter> implements IChooseRoomView {

    public RecyclerView rcvDataArea;
    private AreaAdapter adapter;
    private ICallBackBookingRoom iCallBackBookingRoom;
    /**
     * Mixed rows for AreaAdapter in display order: the location row, then area headers, rooms and
     * placeholder items.
     */
    private List<IBaseItem> lsBaseItems;
    private ProgressBar progressbarArea;
    public CustomToolbar toolBar;
    /**
     * The current location. It comes from newInstance, otherwise from MISACache, and is replaced
     * by the result of ChoosePlaceActivity.
     */
    private LocationItem locationItem;
    public CustomProgessBar progress_bar;
    /**
     * The room chosen earlier. Its ID decides which loaded room is shown checked, and a tapped
     * room replaces it.
     */
    private Rooms rooms;
    /**
     * Matched in onActivityResult to recognise the result coming back from ChoosePlaceActivity.
     */
    private int request_Code = 212;
    private ICallBackChooseRoom iCallBackChooseRoom;
    /**
     * Locations from the presenter, sent as JSON to ChoosePlaceActivity.
     */
    private List<LocationItem> lstLocationItems = new ArrayList<>();

    public static ChooseRoomFragment newInstance() {

        Bundle args = new Bundle();

        ChooseRoomFragment fragment = new ChooseRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback, room and location are stored on the instance, not in the Bundle, so the
     * no-argument factory leaves all three null.
     */
    public static ChooseRoomFragment newInstance(ICallBackBookingRoom iCallBackBookingRoom, Rooms rooms, LocationItem locationItem) {

        Bundle args = new Bundle();

        ChooseRoomFragment fragment = new ChooseRoomFragment();
        fragment.setListener(iCallBackBookingRoom);
        fragment.setRoom(rooms);
        fragment.setLocation(locationItem);
        fragment.setArguments(args);
        return fragment;
    }

    private void setLocation(LocationItem locationItem) {
        this.locationItem = locationItem;
    }

    private void setRoom(Rooms rooms) {
        this.rooms = rooms;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_room;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            ButterKnife.bind(this, view);
            rcvDataArea = view.findViewById(R.id.rcvData);
            toolBar = view.findViewById(R.id.toolBar);
            progress_bar = view.findViewById(R.id.progress_bar);
            lsBaseItems = new ArrayList<>();
            lstLocationItems = new ArrayList<>();
            // loadLocationSuccsee, clickArea and the intent extras all call getID on this value.
            if (locationItem == null)
                locationItem = MISACache.getInstance().getLocation();
            // All row clicks go through clickArea, which branches on the runtime type of the
            // tapped item.
            adapter = new AreaAdapter(getActivity(), item -> {
                try {
                    clickArea(item);
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "BookingFragment popupMenu");
                }
            });
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            rcvDataArea.setLayoutManager(layoutManager);
            rcvDataArea.setAdapter(adapter);
            initToolBar();
            // Locations are fetched only when there is a connection. Otherwise a warning toast is
            // shown and nothing is loaded.
            if (MISACommon.checkConnection(getContext()))
                presenter.getLocation();
            else
                MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseRoomFragment fragmentGettingStarted");
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void loadDataAreaFail() {
        try {
            progress_bar.setVisibility(View.GONE);
            lsBaseItems.add(new NodataItem());
            adapter.setListData(lsBaseItems);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseRoomFragment loadDataAreaFail");
        }
    }

    @Override
    public void loadDataAreaSuccsess(AreaItem item) {
        try {
            progress_bar.setVisibility(View.GONE);
            // isHaveRoom turns true once any area with a non-empty name is added, even if that
            // area has no rooms. Example: the areas "A" with two rooms and a blank-named one give
            // the rows header A, room, room. The blank area is skipped, and no trailing
            // placeholder is added.
            boolean isHaveRoom = false;
            if (item.getAreas() != null && item.getAreas().size() > 0) {
                for (Areas items : item.getAreas()) {
                    if (!TextUtils.isEmpty(items.getAreaName())) {
                        AreaTitle areaTitle = new AreaTitle();
                        areaTitle.setAreaID(items.getAreaID());
                        areaTitle.setAreaName(items.getAreaName());
                        areaTitle.setAreaType(items.getAreaType());
                        areaTitle.setLocationID(items.getLocationID());
                        lsBaseItems.add(areaTitle);
                        if (items.getRooms() != null && items.getRooms().size() > 0) {
                            // Flags the first room of each area so that no line is drawn between
                            // the header and that room.
                            items.getRooms().get(0).setHideLine(true);
                            for (Rooms room : items.getRooms()) {
                                // Rooms whose ID equals the earlier choice are marked checked
                                // before they are added.
                                if (rooms != null && rooms.getID() == room.getID())
                                    room.setChecked(true);
                            }
                            lsBaseItems.addAll(items.getRooms());
                        } else
                            lsBaseItems.add(new NodataRoomItem());
                        isHaveRoom = true;
                    }
                }

                if (!isHaveRoom)
                    lsBaseItems.add(new NodataRoomItem());
            } else
                lsBaseItems.add(new NodataItem());
            adapter.setListData(lsBaseItems);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseRoomFragment loadDataAreaSuccess");
        }
    }

    @Override
    public void loadDataFail() {
        try {
            progress_bar.setVisibility(View.GONE);
            lsBaseItems.add(new NodataItem());
            adapter.setListData(lsBaseItems);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseRoomFragment loadDataFail");
        }
    }

    @Override
    public void loadLocationSuccsee(List<LocationItem> locationItems) {
        // Keeps the list for the location picker. The current location is added first, so the area
        // rows appended later by loadDataAreaSuccsess sit below it.
        lstLocationItems = locationItems;
        lsBaseItems.add(locationItem);
        presenter.loadDataArea(locationItem.getID());
    }

    private void clickArea(IBaseItem obj) {
        try {
            if (MISACommon.checkConnection(getContext())) {
                // A tapped room is passed with TypeAddRoom.ROOM and the current location, then the
                // screen closes. Nothing happens when no listener was set.
                if (obj instanceof Rooms) {
                    rooms = (Rooms) obj;
                    if (iCallBackBookingRoom != null && rooms != null) {
                        iCallBackBookingRoom.passData(CommonEnum.TypeAddRoom.ROOM, rooms, locationItem);
                        onBack();
                    }
                } else if (obj instanceof LocationItem) {
                    Intent intent = new Intent(getContext(), ChoosePlaceActivity.class);
                    // When no locations were loaded, the current location alone is sent, so the
                    // picker gets one entry.
                    if (lstLocationItems != null && lstLocationItems.size() == 0)
                        lstLocationItems.add(locationItem);
                    intent.putExtra("KEY_LOCATION", MISACommon.createGsonISODate().toJson(lstLocationItems));
                    // Sends the current location's ID next to the list.
                    intent.putExtra("KEY_LOCATIONID", locationItem.getID());
                    startActivityForResult(intent, request_Code);
                }
            } else
                MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment clickArea");
        }
    }

    private void initToolBar() {
        try {
            // The toolbar's left button acts as the system back press.
            toolBar.rlLeftButton.setOnClickListener(view -> {
                Objects.requireNonNull(getActivity()).onBackPressed();
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseRoomFragment initToolBar");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the matching request code and non-null data does anything.
        if (resultCode == Activity.RESULT_OK)
            try {
                if (requestCode == request_Code) {
                    if (data != null) {
                        // The chosen location returns as a Serializable extra. The list is then
                        // cleared and restarted with the new location row, so the old headers and
                        // rooms are dropped before the new areas load.
                        locationItem = (LocationItem) data.getSerializableExtra("KEY_LOCATION");
                        progress_bar.setVisibility(View.VISIBLE);
                        lsBaseItems.clear();
                        lsBaseItems.add(locationItem);
                        presenter.loadDataArea(locationItem.getID());
                    }

                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, "AreaActivity onActivityResult");
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in fragmentGettingStarted.
        ButterKnife.unbind(this);
    }

    public void setListener(ICallBackBookingRoom iCallBackBookingRoom) {
        this.iCallBackBookingRoom = iCallBackBookingRoom;
    }

    @Override
    public IChooseRoomPresenter getPresenter() {
        // The presenter gets this fragment as its view and the fragment's compositeDisposable, so
        // its requests are added to that container.
        return new ChooseRoomPresenter(this, compositeDisposable);
    }
}
