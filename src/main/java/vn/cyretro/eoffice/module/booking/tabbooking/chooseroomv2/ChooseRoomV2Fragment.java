/*
 * Runs a meeting-room picker: a horizontal strip of locations above an expandable list of areas
 * and their rooms. On start it reads the preselected location and room from the arguments, shows a
 * loading dialog and asks the presenter for locations. loadLocationSuccess settles the current
 * location, and getArea either reuses mapData, the per-location cache of area answers, or starts
 * an area load. loadDataAreaSuccess marks the chosen and favourite rooms, puts a favourites group
 * first and caches the answer; setViewAdapter then prunes and sorts lstAreas in place before
 * redrawing. Picking a room calls the callback, posts an EventBus event and finishes the activity,
 * while toggling a favourite edits the cached lists and sends the new ID list through the
 * presenter.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.event.ChangeRoomFavoriteEvent;
import vn.cyretro.eoffice.event.ChooseRoomLocationEvent;
import vn.cyretro.eoffice.event.ChooseRoomLocationEventFromBookingFragment;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.adapters.ExpandableListRoom;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.adapters.LocationAdapter;

public class ChooseRoomV2Fragment extends BaseFragment<IChooseRoomV2Presenter> implements IChooseRoomV2View {

    @Bind(R.id.rvLocation)
    public RecyclerView rvLocation;
    public LocationAdapter adapterLocation;
    @Bind(R.id.elvRoom)
    public ExpandableListView elvRoom;
    public ExpandableListRoom adapterRoom;

    @Bind(R.id.vStatusBar)
    public View vStatusBar;

    public AppCompatImageView ivBack;

    @Override
    public IChooseRoomV2Presenter getPresenter() {
        // Passes this fragment as the view, so the presenter's results arrive in
        // loadLocationSuccess, loadDataAreaSuccess and the two fail methods below.
        return new ChooseRoomV2Presenter(this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_room_v2;
    }

    /**
     * Backing list of the room adapter. It is only cleared and refilled, never reassigned, so the
     * reference handed to ExpandableListRoom stays the one that setViewAdapter redraws.
     */
    private List<Areas> lstAreas = new ArrayList<>();

    /**
     * Area answers keyed by location ID. An entry is stored only after an area load for that
     * location gets through its try block, and favourite toggles edit the stored AreaItem
     * directly.
     */
    private Map<Integer, AreaItem> mapData = new HashMap<>();

    /**
     * Argument keys shared by newBundle, which writes them, and getDataBundle, which reads them.
     */
    private static String KEY_LOCATION = "KEY_LOCATION";
    private static String KEY_ROOM = "KEY_ROOM";
    private static String KEY_BOOKING_TAB = "KEY_BOOKING_TAB";
    /**
     * Null until the arguments or loadLocationSuccess set it; a location tap replaces it.
     */
    private LocationItem currentLocation;
    /**
     * Decides which room is checked. When it is null, loadDataAreaSuccess picks the first room of
     * the first area and broadcasts it.
     */
    private Rooms currentRoom;
    private boolean isBookingTab;

    /**
     * Set only through newInstance, so it is null when the fragment is built any other way;
     * onChooseRoom checks for that.
     */
    private CallBack callBack;


    /**
     * Shows the areas of currentLocation. A cached entry is copied into lstAreas and drawn at
     * once; otherwise a load starts, and its answer arrives in loadDataAreaSuccess. Any exception,
     * including one caused by a null currentLocation, is printed and the screen is left as it was.
     */
    private void getArea() {
        try {
            if (mapData.containsKey(currentLocation.getID())) {
                lstAreas.clear();
                lstAreas.addAll(mapData.get(currentLocation.getID()).getAreas());
                setViewAdapter();
            } else {
                presenter.loadDataArea(currentLocation.getID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both strings are JSON written by newBundle. A missing or empty string leaves the field null,
     * and the booking-tab flag defaults to false.
     */
    private void getDataBundle() {
        if (getArguments() != null) {
            String location = getArguments().getString(KEY_LOCATION);
            if (!MISACommon.isNullOrEmpty(location)) {
                currentLocation = new Gson().fromJson(location, LocationItem.class);
            }

            String room = getArguments().getString(KEY_ROOM);
            if (!MISACommon.isNullOrEmpty(room)) {
                currentRoom = new Gson().fromJson(room, Rooms.class);
            }
            isBookingTab = getArguments().getBoolean(KEY_BOOKING_TAB, false);
        }
    }


    /**
     * Gson writes a null item as the text null, which is not empty, so getDataBundle parses it
     * back to null instead of skipping it.
     */
    public static Bundle newBundle(LocationItem lstItem, Rooms room, boolean isBookingTab) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOCATION, new Gson().toJson(lstItem));
        bundle.putString(KEY_ROOM, new Gson().toJson(room));
        bundle.putBoolean(KEY_BOOKING_TAB, isBookingTab);
        return bundle;
    }

    /**
     * Sets only the callback. The result of newBundle must be attached as arguments for
     * getDataBundle to find a location or room.
     */
    public static ChooseRoomV2Fragment newInstance(CallBack callBack) {
        ChooseRoomV2Fragment chooseRoomV2Fragment = new ChooseRoomV2Fragment();
        chooseRoomV2Fragment.callBack = callBack;
        return chooseRoomV2Fragment;
    }

    /**
     * bắn event khi user chọn room
     */
    private void sendEventChoose(Areas area, Rooms room) {
        // From the booking tab a plain event is posted. Otherwise a sticky one is posted, which
        // EventBus keeps and also delivers to subscribers that register later.
        if (isBookingTab) {
            EventBus.getDefault().post(new ChooseRoomLocationEvent(currentLocation, area, room));
        } else {
            EventBus.getDefault().postSticky(new ChooseRoomLocationEventFromBookingFragment(currentLocation, area, room));
        }
    }


    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void fragmentGettingStarted(View rootView) {

        // ivBack has no @Bind, so this lookup is what gives it a value before its click listener
        // is set below.
        rvLocation = rootView.findViewById(R.id.rvLocation);
        elvRoom = rootView.findViewById(R.id.elvRoom);
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        MISACommon.setFullStatusBarLight(getActivity());
        MISACommon.setHeightStatusBar(getActivity(), vStatusBar);
        getDataBundle();
        /*
         * adapter location
         * */
        adapterLocation = new LocationAdapter(getContext(), model -> {
            for (LocationItem item : adapterLocation.getData()) {
                item.setChecked(false);
            }
            model.setChecked(true);
            currentLocation = model;
            getArea();
            adapterLocation.notifyDataSetChanged();
        });
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvLocation.setAdapter(adapterLocation);
        rvLocation.setHasFixedSize(true);

        /*
         * adapter room
         * */
        adapterRoom = new ExpandableListRoom(getContext(), lstAreas, new ExpandableListRoom.CallBack() {
            @Override
            public void onChooseRoom(Areas areas, Rooms rooms) {
                // The direct callback runs first, then the event is posted, and then the hosting
                // activity closes.
                if (callBack != null) {
                    callBack.onChooseRoom(currentLocation, areas, rooms);
                }
                sendEventChoose(areas, rooms);
                getActivity().finish();
            }

            /**
             * set favorite
             * */
            @Override
            public void setFavorite(Rooms room, boolean isFavorite) {
                try {
                    // Until this location's areas have loaded, the toggle is dropped and the list
                    // is redrawn with the stored flags.
                    AreaItem areaItem = mapData.get(currentLocation.getID());
                    if (areaItem == null) {
                        adapterRoom.notifyDataSetChanged();
                        return;
                    }
                    // Adding keeps the room in its own area's list; setViewAdapter later drops
                    // favourite rooms from every area with a positive ID, so the room then shows
                    // only in the favourites group. Removing puts the room back into the area with
                    // a matching ID.
                    room.isFavorite = isFavorite;
                    // This is the cached favourites list, the same list loadDataAreaSuccess handed
                    // to the favourites group.
                    List<Rooms> lstRooms = areaItem.FavouriteRooms;
                    if (isFavorite) {
                        lstRooms.add(room);
                    } else {
                        lstRooms.remove(room);
                        for (Areas areas : mapData.get(currentLocation.getID()).getAreas()) {
                            if (areas.getAreaID() == room.getAreaID()) {
                                if (areas.getRooms() == null) areas.setRooms(new ArrayList<>());
                                areas.getRooms().add(room);
                            }
                        }
                    }
                    // The cache entry now exists, so getArea redraws from it and setViewAdapter
                    // prunes again with the new flags.
                    getArea();
                    // Example: favourites with IDs 5 and 9 become "5;9;", which is sent together
                    // with the location ID.
                    StringBuilder sb = new StringBuilder();
                    for (Rooms rooms : lstRooms) {
                        sb.append(rooms.getID());
                        sb.append(";");
                    }
                    presenter.updateFavorite(sb.toString(), currentLocation.getID());
                    EventBus.getDefault().post(new ChangeRoomFavoriteEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        elvRoom.setAdapter(adapterRoom);
        // Returning true consumes the click, so tapping a header never collapses its group;
        // setViewAdapter expands every group.
        elvRoom.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            return true;
        });
        // Hidden by loadLocationFail, by loadLocationSuccess when no location comes back, or by the
        // area load's success or failure.
        showDiloagLoading();
        presenter.getLocation();
        // Requests the app-wide room list when it is not loaded. If it is still null when
        // locations arrive, the preselected room cannot be matched and the first location is used.
        if (MISAApplication.getAllRooms() == null) {
            MISACommon.getAllInitDataRooms(null);
        }
        ivBack.setOnClickListener(v -> getActivity().finish());
    }


    @Override
    public void loadLocationSuccess(List<LocationItem> data) {
        if (data == null || data.size() == 0) {
            hideDialogLoading();
            return;
        }
        // With no location in the arguments, the location of currentRoom is looked up in the
        // app-wide room list by ID. Example: room 12 listed with location 3 selects the item whose
        // ID is 3; when nothing matches, the first item is used.
        if (currentLocation == null) {
            int locationID = -1;
            if (currentRoom != null) {
                if (MISAApplication.getAllRooms() != null) {
                    for (Rooms rooms : MISAApplication.getAllRooms()) {
                        if (currentRoom.getID() == rooms.getID()) {
                            locationID = rooms.getLocationID();
                            break;
                        }
                    }
                }
            }
            for (LocationItem item : data) {
                if (item != null && item.getID() == locationID) {
                    currentLocation = item;
                    break;
                }
            }
            if (currentLocation == null) {
                currentLocation = data.get(0);
            }
        }
        // Every item whose ID equals the current one is checked, and indexScroll keeps the last
        // such position.
        int indexScroll = 0;
        for (int i = 0; i < data.size(); i++) {
            LocationItem item = data.get(i);
            if (item.getID() == currentLocation.getID()) {
                item.setChecked(true);
                indexScroll = i;
            }
        }
        adapterLocation.setListData(data);
        // Position 0 is where the list starts, so scrolling is needed only for a later index.
        if (indexScroll > 0) {
            rvLocation.scrollToPosition(indexScroll);
        }
        getArea();
    }


    @Override
    public void loadLocationFail() {
        hideDialogLoading();
    }


    @Override
    public void loadDataAreaSuccess(int locationID, AreaItem data) {
        hideDialogLoading();
        // An answer for a location the user has since left is neither shown nor cached.
        if (data == null || locationID != currentLocation.getID()) return;
        List<Areas> areaList = data.getAreas();
        // A missing favourites list is replaced with an empty one, so the favourites group and
        // later toggles always have a list to use.
        if (data.FavouriteRooms == null) data.FavouriteRooms = new ArrayList<>();
        List<Rooms> lstFavorites = data.FavouriteRooms;

        lstAreas.clear();
        if (areaList != null) {
            try {
                // With no room preselected, the first room of the first area is chosen and
                // broadcast at once; if that area has no rooms, nothing is chosen. An empty area
                // list throws inside the try, leaving lstAreas empty and nothing cached.
                if (currentRoom == null) {
                    Areas firstArea = areaList.get(0);
                    if (firstArea != null && firstArea.getRooms() != null && !firstArea.getRooms().isEmpty()) {
                        currentRoom = firstArea.getRooms().get(0);
                        sendEventChoose(firstArea, currentRoom);
                    }
                }
                for (Areas areas : areaList) {
                    if (areas == null || areas.getRooms() == null) continue;
                    for (Rooms rooms : areas.getRooms()) {
                        if (rooms == null) continue;
                        if (currentRoom != null && rooms.getID() == currentRoom.getID()) {
                            rooms.setChecked(true);
                        }
                        // Each favourite entry with a matching ID is replaced by the room object
                        // from the area list. Example: favourite 7 becomes the same object as room
                        // 7 in its area, flagged isFavorite, which is the flag setViewAdapter
                        // checks.
                        if (lstFavorites.size() > 0) {
                            for (int j = 0; j < lstFavorites.size(); j++) {
                                Rooms fv = lstFavorites.get(j);
                                if (fv != null && rooms != null && rooms.getID() == fv.getID()) {
                                    lstFavorites.set(j, rooms);
                                    rooms.isFavorite = true;
                                }
                            }
                        }
                    }
                }
                /*
                 * add area favorite
                 * */
                Areas favorite = new Areas();
                favorite.setAreaName(getString(R.string.favorite_room));
                favorite.setAreaID(-1);
                favorite.setRooms(lstFavorites);
                areaList.add(0, favorite);
                lstAreas.addAll(areaList);
                // Cached only once the whole block succeeds, so a failed answer is loaded again on
                // the next visit.
                mapData.put(currentLocation.getID(), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also runs when areaList is null, redrawing an empty list.
        setViewAdapter();
    }

    @Override
    public void loadDataAreaFail() {
        // Only the dialog is hidden; lstAreas and mapData keep their previous content.
        hideDialogLoading();
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        getActivity().finish();
    }


    /**
     * set view expandable when data changed
     */
    public void setViewAdapter() {
        // Example: area 4 holding rooms 9, 3 and 5, where 5 is a favourite, becomes 3, 9. An area
        // left with no rooms is removed, and the favourites group is sorted by ID too.
        Iterator<Areas> iterator = lstAreas.iterator();
        while (iterator.hasNext()) {
            Areas areas = iterator.next();
            if (areas == null || areas.getRooms() == null) {
                iterator.remove();
                continue;
            }
            Iterator<Rooms> iteratorRoom = areas.getRooms().iterator();
            while (iteratorRoom.hasNext()) {
                Rooms rooms = iteratorRoom.next();
                if (rooms.isFavorite && areas.getAreaID() > 0) {
                    iteratorRoom.remove();
                }
            }
            if (areas.getRooms().size() == 0) {
                iterator.remove();
                continue;
            }
            //sort rooms by ID ascending
            Collections.sort(areas.getRooms(), (room, other) -> {
                if (room.getID() > other.getID()) {
                    return 1;
                } else if (room.getID() < other.getID()) {
                    return -1;
                }
                return 0;
            });

        }
        adapterRoom.notifyDataSetChanged();
        // Every group is expanded because header taps are consumed and cannot expand them.
        for (int i = 0; i < lstAreas.size(); i++) {
            elvRoom.expandGroup(i);
        }
        //update list area to cache
        MISACache.getInstance().setListArea(lstAreas);
    }


    /**
     * Gets the chosen location, area and room before the event is posted and the activity closes.
     */
    public interface CallBack {
        void onChooseRoom(LocationItem locationItem, Areas areas, Rooms rooms);
    }
}
