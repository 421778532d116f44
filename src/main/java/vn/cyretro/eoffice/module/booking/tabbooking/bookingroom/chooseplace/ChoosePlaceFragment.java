/*
 * Shows a list of locations that comes in as JSON inside the fragment arguments, with no presenter
 * or network call. newInstance serializes the list under KEY_LOCATION with the ISO-date Gson.
 * fragmentGettingStarted parses it back with the same Gson factory into lstLocationItems.
 * excuteLoadData then hands that field to the base list fragment, which renders the rows through
 * PlaceAdapter. excuteLoadData reads the field that fragmentGettingStarted fills, so it depends on
 * running after it.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseplace;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LocationItem;

public class ChoosePlaceFragment extends BaseListFragment<LocationItem, IChoosePlacePresenter> {
    /**
     * Argument key for the JSON-encoded location list. ChooseRoomFragment puts the same literal as
     * an intent extra.
     */
    public static final String KEY_LOCATION = "KEY_LOCATION";
    private List<LocationItem> lstLocationItems;

    public static ChoosePlaceFragment newInstance() {

        Bundle args = new Bundle();

        ChoosePlaceFragment fragment = new ChoosePlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChoosePlaceFragment newInstance(List<LocationItem> lstLocationItems) {
        Bundle args = new Bundle();
        // Uses the same Gson factory as the parse in fragmentGettingStarted, so date fields are
        // written and read in one format.
        args.putString(KEY_LOCATION, MISACommon.createGsonISODate().toJson(lstLocationItems));
        ChoosePlaceFragment fragment = new ChoosePlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_place;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public IChoosePlacePresenter getPresenter() {
        return null;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            if (getArguments() != null) {
                String stringJsonListCategories = getArguments().getString(KEY_LOCATION);
                // The anonymous TypeToken subclass keeps the generic List<LocationItem> type,
                // which erasure would otherwise drop, so Gson builds LocationItem elements.
                Type typelistCategories = new TypeToken<List<LocationItem>>() {
                }.getType();
                lstLocationItems = MISACommon.createGsonISODate().fromJson(stringJsonListCategories, typelistCategories);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChoosePlaceFragment fragmentGettingStarted");
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @Override
    public BaseRecyclerViewAdapter<LocationItem> getAdapter() {
        return new PlaceAdapter(getContext());
    }

    @Override
    public void excuteLoadData() {
        // Passes the parsed list straight to the base list without loading anything.
        afterLoadedDataSuccess(lstLocationItems);
    }

    @Override
    public void showFormDetail(LocationItem data, int position) {

    }
}
