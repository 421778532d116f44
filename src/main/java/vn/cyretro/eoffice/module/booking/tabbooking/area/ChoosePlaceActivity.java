/*
 * Shows a list of locations passed in by the launching screen and hands the tapped one back to it
 * as the activity result. The caller sends the list as JSON text under KEY_LOCATION and the
 * current selection under KEY_LOCATIONID. activityGettingStarted parses the list and marks the
 * matching entry active. executeLoadData then passes that same list to the base list screen.
 * showFormDetail runs on a tap: it returns the chosen item with RESULT_OK and closes.
 * executeLoadData depends on activityGettingStarted having filled the list first.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.BaseListActivity;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseplace.IChoosePlacePresenter;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseplace.PlaceAdapter;

@SuppressWarnings("ALL")
public class ChoosePlaceActivity extends BaseListActivity<LocationItem, IChoosePlacePresenter> {

    /**
     * The same key carries JSON text on the way in and the chosen LocationItem object on the way
     * out.
     */
    public static final String KEY_LOCATION = "KEY_LOCATION";
    public static final String KEY_LOCATIONID = "KEY_LOCATIONID";
    /**
     * danh sach dia diem tu ban dau
     */
    private List<LocationItem> lstLocationItems;

    /**
     * tra ve id location
     */
    private int locationID;

    @Override
    public void activityGettingStarted() {
        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                String jsonDataSend = extras.getString(KEY_LOCATION);
                // Bundle.getInt returns 0 when the key is absent, so a caller that sends no ID
                // selects only an item whose ID is 0.
                locationID = extras.getInt(KEY_LOCATIONID);
                Type type = new TypeToken<List<LocationItem>>() {
                }.getType();
                // If KEY_LOCATION is missing, the string is null and Gson returns null, so the
                // list stays null and the loop below is skipped.
                lstLocationItems = MISACommon.createGsonISODate().fromJson(jsonDataSend, type);
            }
            if (lstLocationItems != null && lstLocationItems.size() > 0) {
                for (LocationItem locationItem : lstLocationItems) {
                    // Every item whose ID matches is marked, so duplicate IDs all show as active.
                    // Nothing is ever set inactive here.
                    if (locationItem.getID() == locationID) {
                        locationItem.setActive(true);
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChoosePlaceActivity activityGettingStarted");
        }
    }

    @Override
    public void executeLoadData() {
        // Passes the list built in activityGettingStarted unchanged. It is null if no extras were
        // sent.
        afterLoadedDataSuccess(lstLocationItems);

    }


    @Override
    public BaseRecyclerViewAdapter<LocationItem> getAdapter() {
        return new PlaceAdapter(this);
    }

    @Override
    public void showFormDetail(LocationItem data, int position) {
        try {
            // Reuses the launching intent, so KEY_LOCATION is overwritten with the chosen item
            // while KEY_LOCATIONID keeps the value that was sent.
            Intent intent = getIntent();
            intent.putExtra(KEY_LOCATION, data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            MISACommon.handleException(e, "ChoosePlaceActivity showFormDetail");
        }
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_place;
    }

    @Override
    public IChoosePlacePresenter getPresenter() {
        return null;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }


}
