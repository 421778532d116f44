/*
 * Lets the user choose which of a room's responsible people are selected, and returns that choice
 * through EventBus. The room ID and the already chosen people arrive in the arguments bundle built
 * by newBundle. getDataBundle turns the chosen people into a map keyed by user ID, and
 * excuteLoadData builds one row per person of the room, pre-selecting those found in the map.
 * lstResponsibility holds every row, while the adapter holds only the rows that match the search
 * box. So select-all and the all-selected check act on the shown rows, while Apply reads all rows,
 * and a strip of avatars mirrors the selected rows.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.HashedMap;
import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomSearchBar;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.event.EventSelectedResponsibility;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.model.ResponsibilityPersonItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.ChooseOrganizationAdapter;

/**
 * Màn hình chọn người phụ trách phòng
 */
public class ChooseResponsibilityFragment extends BaseListFragment<IBaseItem, IChooseResponsibilityPresenter> implements IChooseResponsibilityView {
    /**
     * Bundle key for the room ID, stored as an int; excuteLoadData does nothing unless the value
     * is above zero.
     */
    public final static String KEY_ROOM = "KEY_ROOM";
    /**
     * Bundle key for the already chosen people, stored as a Gson JSON list.
     */
    public final static String KEY_RESPONSIBILITY = "KEY_RESPONSIBILITY";
    /**
     * True when the choose-all label currently offers to unselect; selectAll flips it, and it is
     * resynced after each row tap.
     */
    private boolean isSelectedAll;
    /**
     * Every row of the room, in the order of the room's stored list; each search builds its
     * filtered list from these same row objects.
     */
    private List<IBaseItem> lstResponsibility = new ArrayList<>();
    private ImageView ivBack;
    private CustomSearchBar sbSearch;
    /**
     * The pending delayed search; it is disposed on each new edit and when the view is destroyed.
     */
    private Disposable searchDisposable;
    private LinearLayout lnSelectedAvatar;
    private TextView tvChooseAll;
    private TextView tvApply;
    private TextView tvTitle;
    private RelativeLayout rlNoData;
    /**
     * Zero when the bundle has no room ID, because Bundle.getInt defaults to zero.
     */
    private int roomID;
    /**
     * Maps user ID to person from the bundle. It stays null when no one was passed in, so no row
     * starts selected, and a repeated user ID keeps the last person.
     */
    private HashedMap<String, ResponsibilityPerson> hmSelectedResponsibility;
    /**
     * The list read from the bundle; Apply reuses this same list object for its result.
     */
    private List<ResponsibilityPerson> lstResponsibilityPerson;

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_responsibility;
    }

    @Override
    public void excuteLoadData() {
        // A missing room ID, or a room that MISACommon.getCurrentRoom does not return, leaves the
        // title, rows and adapter untouched.
        if (roomID > 0) {
            Rooms room = MISACommon.getCurrentRoom(roomID);
            if (room != null) {
                tvTitle.setText(String.format(getString(R.string.responsibility_room), room.getName()));
                Gson gson = new Gson();
                Type type = new TypeToken<List<ResponsibilityPerson>>() {
                }.getType();
                lstResponsibility.clear();
                // The room keeps its people as a JSON string, so a null or empty parse result
                // gives no rows.
                List<ResponsibilityPerson> lstRes = gson.fromJson(room.getListResponsibilityPerson(), type);
                if (lstRes != null && lstRes.size() > 0) {
                    for (ResponsibilityPerson p : lstRes
                    ) {
                        // A row starts selected only when its user ID was among the people passed
                        // in.
                        if (hmSelectedResponsibility != null && hmSelectedResponsibility.get(p.getUserID()) != null) {
                            lstResponsibility.add(new ResponsibilityPersonItem(p, true));
                        } else {
                            lstResponsibility.add(new ResponsibilityPersonItem(p));
                        }
                    }
                }
                // The strip is drawn from all rows, and then onSearch fills the adapter using
                // whatever keyword the search box already holds.
                bindDataSelected(lstResponsibility);
                onSearch();
            }
        }
    }

    @Override
    public void fragmentGettingStarted(View view) {
        // Views are looked up first because bindView and initListener use them, and the bundle
        // supplies the roomID and pre-selection map that excuteLoadData reads.
        initView(view);
        getDataBundle();
        bindView();
        initListener();
    }

    @Override
    public void showFormDetail(IBaseItem item, int postiton) {

    }

    /**
     * Lấy dữ liệu ở MH cha
     */
    private void getDataBundle() {
        // A JSON parse failure is only printed: roomID keeps the value already read, and the map
        // stays null.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                roomID = bundle.getInt(KEY_ROOM);
                Type type = new TypeToken<List<ResponsibilityPerson>>() {
                }.getType();
                lstResponsibilityPerson = new Gson().fromJson(bundle.getString(KEY_RESPONSIBILITY), type);
                if (lstResponsibilityPerson != null && lstResponsibilityPerson.size() > 0) {
                    hmSelectedResponsibility = new HashedMap<>();
                    for (ResponsibilityPerson p : lstResponsibilityPerson
                    ) {
                        hmSelectedResponsibility.put(p.getUserID(), p);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * khởi tạo view
     */
    private void initView(View view) {
        try {
            MISACommon.setStatusBarColor(getActivity(), R.color.white);
            ivBack = (ImageView) view.findViewById(R.id.ivBack);
            sbSearch = (CustomSearchBar) view.findViewById(R.id.sbSearch);
            rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            lnSelectedAvatar = (LinearLayout) view.findViewById(R.id.lnSelectedAvatar);
            tvChooseAll = (TextView) view.findViewById(R.id.tvChooseAll);
            tvApply = (TextView) view.findViewById(R.id.tvApply);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thiết lập giao diện ô tìm kiếm
     */
    private void bindView() {
        try {
            sbSearch.setBackgroundSearch(R.drawable.shape_search_light_gray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Khởi tạo sự kiện
     */
    private void initListener() {
        try {
            // The back button hands control to the activity's back handling without posting any
            // result.
            ivBack.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });

            tvChooseAll.setOnClickListener(v -> {
                // Toggles the current state: when the label offers choose-all, every shown row is
                // selected; otherwise every shown row is unselected.
                selectAll(!isSelectedAll);
            });

            tvApply.setOnClickListener(v -> {
                // The result is rebuilt from all of the room's rows, including those a search
                // hides, in their list order.
                List<IBaseItem> lstData = lstResponsibility;
                if (lstData != null && lstData.size() > 0) {
                    // If the room has no rows, the list from the bundle is posted unchanged, and
                    // it may be null.
                    if (lstResponsibilityPerson == null) {
                        // A new list is created only when the bundle had none; otherwise the same
                        // list object is emptied and refilled.
                        lstResponsibilityPerson = new ArrayList<>();
                    } else {
                        lstResponsibilityPerson.clear();
                    }
                    for (IBaseItem item : lstData
                    ) {
                        if (item instanceof ResponsibilityPersonItem) {
                            ResponsibilityPersonItem itemRes = ((ResponsibilityPersonItem) item);
                            if (itemRes.isSelected()) {
                                ResponsibilityPerson person = itemRes.getResponsibilityPerson();
                                lstResponsibilityPerson.add(person);
                            }
                        }
                    }

                }

                // A sticky post keeps the event on the bus, so a subscriber that registers after
                // this screen closes still receives it. With zero selected rows, the posted list
                // is empty.
                EventBus.getDefault().postSticky(new EventSelectedResponsibility(lstResponsibilityPerson));
                onBack();
            });

            sbSearch.etKeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit cancels the pending search, so only the last edit made within 500
                    // ms runs it.
                    if (searchDisposable != null && !searchDisposable.isDisposed()) {
                        searchDisposable.dispose();
                    }
                    // Clearing the box shows all rows at once, without the delay.
                    if (s.length() == 0) {
                        onSearch();
                    } else {
                        // The emitted empty string is ignored: runSearch calls onSearch, which
                        // reads the box's current text when the timer fires, on the main thread.
                        searchDisposable = Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                                .subscribe(string -> runSearch(string));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tìm kiếm
     */
    private void onSearch() {
        List<IBaseItem> lstData = new ArrayList<>();
        // The keyword goes through stripAcents and is then lowercased at comparison time. Each
        // person's name and email are lowercased, then stripped, before a contains test.
        String keyword = MISACommon.stripAcents(sbSearch.etKeyword.getText().toString());

        if (MISACommon.isNullOrEmpty(keyword)) {
            lstData.addAll(lstResponsibility);
        } else {
            CollectionUtils.select(lstResponsibility, object -> {
                try {
                    if (object instanceof ResponsibilityPersonItem) {
                        ResponsibilityPersonItem room = (ResponsibilityPersonItem) object;
                        // A null name leaves the row out. A null email is reached, and then
                        // excludes the row, only when the name does not match, because || stops at
                        // the first true.
                        return MISACommon.stripAcents(room.getResponsibilityPerson().getFullName().toLowerCase()).contains(keyword.toLowerCase())
                                || MISACommon.stripAcents(room.getResponsibilityPerson().getEmail().toLowerCase()).contains(keyword.toLowerCase());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }, lstData);
        }
        // Both branches build a fresh list rather than passing lstResponsibility itself to the
        // adapter.
        setViewAdapter(lstData);
    }

    /**
     * Submit event search
     *
     * @param keySearch
     */
    private void runSearch(String keySearch) {
        onSearch();
    }

    private void setViewAdapter(@NonNull List<IBaseItem> datas) {
        // Replaces the adapter's rows, and shows the no-data view instead of the list when the
        // filtered list is empty, for example when a keyword matches no one.
        adapter.clear();
        adapter.addAll(datas);
        if (datas.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
            rcvData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            rcvData.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewAdapter<IBaseItem> getAdapter() {
        return new ChooseOrganizationAdapter(getContext(), new ChooseOrganizationAdapter.OrganizationListener() {
            @Override
            public void clickItem(IBaseItem item, int position) {
                // After a tap, redraws the avatar strip from all rows and syncs the choose-all
                // label with whether every shown row is selected.
                adapter.notifyItemChanged(position);
                bindDataSelected(lstResponsibility);
                if (!isSelectAll()) {
                    isSelectedAll = false;
                    tvChooseAll.setText(getString(R.string.choose_all));
                } else {
                    isSelectedAll = true;
                    tvChooseAll.setText(getString(R.string.un_choose_all));
                }
            }
        });
    }

    /**
     * Kiểm tra đã checkall hay chưa
     *
     * @return
     */
    private boolean isSelectAll() {
        // Only the adapter's shown rows are checked. An empty filtered list counts as all
        // selected, and a failure counts as not all selected.
        try {
            List<IBaseItem> lstData = adapter.getData();
            for (IBaseItem item : lstData
            ) {
                if (item instanceof ResponsibilityPersonItem) {
                    ResponsibilityPersonItem itemInvite = ((ResponsibilityPersonItem) item);
                    if (!itemInvite.isSelected())
                        return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public IChooseResponsibilityPresenter getPresenter() {
        return new ChooseResponsibilityPresenter(this, compositeDisposable);
    }

    @Override
    public String getTrackName() {
        // No tracking name is given for this screen.
        return null;
    }


    /**
     * Khởi tạo bundle
     *
     * @param departmentID
     * @return
     */
    public static Bundle newBundle(int departmentID, List<ResponsibilityPerson> lstResponsibilityPerson) {
        // departmentID is stored under the room key. A null list is written as JSON null, which
        // Gson reads back as null, meaning no pre-selection.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ROOM, departmentID);
        bundle.putString(KEY_RESPONSIBILITY, new Gson().toJson(lstResponsibilityPerson));
        return bundle;
    }

    /**
     * Hiển thị avatar những người đã chọn
     */
    private void bindDataSelected(List<IBaseItem> lstData) {
        try {
            // The strip is rebuilt from scratch on each call.
            lnSelectedAvatar.removeAllViews();
            List<ResponsibilityPerson> lstSelectedItems = new ArrayList<>();
            if (lstData != null && lstData.size() > 0)
                for (IBaseItem item : lstData
                ) {
                    if (item instanceof ResponsibilityPersonItem) {
                        ResponsibilityPersonItem itemInvite = ((ResponsibilityPersonItem) item);
                        if (itemInvite.isSelected())
                            lstSelectedItems.add(itemInvite.getResponsibilityPerson());
                    }
                }
            // At most nine avatars are drawn, followed by a +N badge. For example, 12 selected
            // gives 9 avatars and +3, while exactly 9 selected gives 9 avatars and no badge.
            if (lstSelectedItems.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    addAvatarResponsibility(lstSelectedItems.get(i));
                }
                addAvatarMore(lstSelectedItems.size() - 9);
            } else {
                for (ResponsibilityPerson p : lstSelectedItems
                ) {
                    addAvatarResponsibility(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thêm avatar
     *
     * @param person
     */
    private void addAvatarResponsibility(ResponsibilityPerson person) {
        try {
            // Inflated without a parent and appended to the strip. When the fragment has no
            // context, the avatar is still added, but with no name or picture set.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_avatar_user, null);
            AvatarView avUser = (AvatarView) view.findViewById(R.id.avUser);
            if (getContext() != null)
                avUser.setTextAvatar(person.getFullName(), ContextCompat.getColor(getContext(), R.color.purpleColor)).setAvatarFromId(person.getUserID());
            lnSelectedAvatar.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Thêm avatar more
     */
    private void addAvatarMore(int total) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_avatar_more, null);
            TextView tvMore = view.findViewById(R.id.tvMore);
            // Shows how many selected people are beyond the nine avatars drawn.
            tvMore.setText("+" + total);
            lnSelectedAvatar.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }


    /**
     * Select tất cả
     *
     * @param isSelectedAll
     */
    private void selectAll(boolean isSelectedAll) {
        try {
            // The label names the next action, so after selecting all it offers to unselect.
            if (!isSelectedAll) {
                tvChooseAll.setText(getString(R.string.choose_all));
            } else {
                tvChooseAll.setText(getString(R.string.un_choose_all));
                lnSelectedAvatar.removeAllViews();
            }
            this.isSelectedAll = isSelectedAll;

            // Only the shown rows change, and rows hidden by the search keep their state. The
            // strip then reflects only the shown rows until the next row tap redraws it from all
            // rows.
            List<IBaseItem> lstData = adapter.getData();
            if (this.isSelectedAll) {
                for (IBaseItem item : lstData
                ) {
                    if (item instanceof ResponsibilityPersonItem) {
                        ResponsibilityPersonItem itemInvite = ((ResponsibilityPersonItem) item);
                        itemInvite.setSelected(true);
                    }
                }
                bindDataSelected(lstData);
            } else {
                lnSelectedAvatar.removeAllViews();
                for (IBaseItem item : lstData
                ) {
                    if (item instanceof ResponsibilityPersonItem) {
                        ResponsibilityPersonItem itemInvite = ((ResponsibilityPersonItem) item);
                        itemInvite.setSelected(false);
                    }
                }
            }
            // All shown rows are redrawn, since any of them may have changed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending delayed search so that it cannot run onSearch after the view is
        // destroyed.
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();
        super.onDestroyView();
    }
}
