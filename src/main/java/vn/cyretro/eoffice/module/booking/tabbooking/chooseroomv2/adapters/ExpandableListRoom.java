package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.DeviceData;
import vn.cyretro.eoffice.model.Rooms;

/**
 * Adapter that shows areas as groups and each area's rooms as children. Room taps and favourite
 * taps are passed to CallBack. The adapter never changes room state itself.
 */
public class ExpandableListRoom extends BaseExpandableListAdapter {
    private Context context;
    private List<Areas> items;
    private LayoutInflater mInflater;
    private ExpandableListRoom.CallBack callback;

    public ExpandableListRoom(Context context, List<Areas> items, ExpandableListRoom.CallBack callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // A null list becomes empty, so getGroupCount returns 0 and getGroup throws on any index
        // instead of failing on null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Rooms getChild(int groupPosition, int childPosition) {
        // Any failure, such as a bad index or a null room list, gives null. getChildView then
        // leaves the reused row's views unchanged.
        try {
            return this.getGroup(groupPosition).getRooms().get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids are not kept when the data
        // changes.
        return childPosition;
    }

    /**
     * Gets a View that displays the data for the given child within the given
     * group.
     *
     * @param groupPosition The position of the group that contains the child
     * @param childPosition The position of the child (for which to get the View)
     *                      within the group
     * @param isLastChild   Whether the child is the last child within the group
     * @param convertView   The old view to reuse, if possible. You should check that
     *                      this view is non-null and of an appropriate type before
     *                      using. If it is not possible to convert this view to display
     *                      the correct data, this method can create a new view. It is not
     *                      guaranteed that the convertView will have been previously
     *                      created by
     *                      {@link #getChildView(int, int, boolean, View, ViewGroup)}.
     * @param parent        The parent that this view will eventually be attached to
     * @return the View corresponding to the child at the specified position
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_room_expanable_child, parent, false);
        }
        AppCompatTextView tvChildName = convertView.findViewById(R.id.tvChildName);
        AppCompatImageView ivCheck = convertView.findViewById(R.id.ivCheck);
        AppCompatImageView ivFavorite = convertView.findViewById(R.id.ivFavorite);
        LinearLayout lnItem = convertView.findViewById(R.id.lnItem);
        Rooms item = (Rooms) getChild(groupPosition, childPosition);
        if (item != null) {
            if (item.isChecked()) {
                lnItem.setBackgroundResource(R.drawable.bg_choose_room_selector);
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                lnItem.setBackgroundResource(R.drawable.bg_null_gray_selector);
                ivCheck.setVisibility(View.INVISIBLE);
            }
            // The area name is added only for favourites that have one, e.g. "Room 1 - Floor 2".
            // Other rooms show the bare name.
            if (item.isFavorite) {
                ivFavorite.setImageResource(R.drawable.ic_favorite_active);
                if (!MISACommon.isNullOrEmpty(item.getAreaName())) {
                    tvChildName.setText(item.getName() + " - " + item.getAreaName());
                } else {
                    tvChildName.setText(item.getName());
                }
            } else {
                ivFavorite.setImageResource(R.drawable.ic_favorite_deactive);
                tvChildName.setText(item.getName());
            }

            // If no loaded group has the room's area id, a new Areas is built from the room's own
            // fields. Otherwise the list's instance is passed to onChooseRoom.
            Areas areas = new Areas(item.getAreaID(), item.getAreaName());
            for (Areas itemArea : items) {
                if (itemArea.getAreaID() == item.getAreaID()) {
                    areas = itemArea;
                    break;
                }
            }
            final Areas finalAreas = areas;
            lnItem.setOnClickListener(v -> {
                callback.onChooseRoom(finalAreas, item);
            });
            ivFavorite.setOnClickListener(v -> {
                // This passes the requested new state. Flipping isFavorite is left to the
                // callback.
                callback.setFavorite(item, !item.isFavorite);
            });
            AppCompatTextView tvDevice = convertView.findViewById(R.id.tvDevice);
            StringBuilder deviceHomeName = null;
            if (item.getListDeviceData() != null && item.getListDeviceData().size() > 0) {
                // Sorting a copy keeps the room's own device list in its original order.
                ArrayList<DeviceData> deviceDatas = new ArrayList<>(item.getListDeviceData());
                deviceHomeName = new StringBuilder("");

                // Sorts in descending order of accent-stripped names, e.g. "Bàn", "Loa" becomes
                // "Loa", "Bàn".
                Collections.sort(deviceDatas, (first, second) -> MISACommon.stripAcents(second.getDeviceName()).compareTo(MISACommon.stripAcents(first.getDeviceName())));

                // Every name gets a trailing ", ". The last two characters are cut below with
                // length - 2, e.g. "Loa, Bàn, " becomes "Loa, Bàn".
                for (DeviceData deviceData : deviceDatas) {
                    deviceHomeName.append(deviceData.getDeviceName());
                    deviceHomeName.append(", ");
                }
            }
            // Capacity and devices together, e.g. 10 and "Loa, Bàn" give "10 <people>, Loa, Bàn",
            // where the word comes from R.string.people.
            if (item.getQuantityAllow() > 0 && deviceHomeName != null) {
                tvDevice.setText(String.format("%s %s, %s", item.getQuantityAllow() + "", parent.getContext().getString(R.string.people), deviceHomeName.subSequence(0, deviceHomeName.length() - 2)));
            } else if (item.getQuantityAllow() > 0) {
                tvDevice.setText(item.getQuantityAllow() + " " + parent.getContext().getString(R.string.people));
                if (deviceHomeName != null) {
                    tvDevice.setText(deviceHomeName.subSequence(0, deviceHomeName.length() - 2));
                }
            } else {
                if (deviceHomeName != null) {
                    tvDevice.setText(deviceHomeName.subSequence(0, deviceHomeName.length() - 2));
                }
            }
            // The line is hidden when there is no capacity and no device, so the row shrinks.
            tvDevice.setVisibility(deviceHomeName != null || item.getQuantityAllow() > 0 ? View.VISIBLE : View.GONE);

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A bad index or a null room list counts as 0 children.
        try {
            return this.getGroup(groupPosition).getRooms().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Areas getGroup(int groupPosition) {
        // Unlike getChild, an out-of-range position throws here.
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_room_expanable_group, parent, false);
        }
        AppCompatTextView tvGroupName = convertView.findViewById(R.id.tvGroupName);
        Areas areas = (Areas) getGroup(groupPosition);
        if (areas != null) {
            tvGroupName.setText(areas.getAreaName());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable. Taps are handled by the listeners on lnItem and ivFavorite.
        return false;
    }

    public interface CallBack {
        void onChooseRoom(Areas areas, Rooms rooms);

        void setFavorite(Rooms item, boolean isFavorite);
    }
}
