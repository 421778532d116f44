/*
 * Outer fragment for the settings tab. When it starts, it puts a new SettingFragment into the
 * frBookingContainer frame of the activity_main_container layout. Placing the child happens in the
 * base class through putContentToFragment, and any failure while doing so is passed to
 * handleException with this class's tag.
 */
package vn.cyretro.eoffice.module.booking.tabsetting;

import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragmentTabMain;
import vn.cyretro.eoffice.common.MISACommon;

public class SettingFragmentMainContainer extends BaseFragmentTabMain {
    public static SettingFragmentMainContainer newInstance() {
        Bundle args = new Bundle();
        SettingFragmentMainContainer fragment = new SettingFragmentMainContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFormID() {
        return R.layout.activity_main_container;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        // Unlike SettingFragment, this container creates no CompositeDisposable and returns null.
        return null;
    }


    @Override
    public void fragmentGettingStarted(View view) {
        try {
            // A new SettingFragment is made every time this method runs.
            putContentToFragment(SettingFragment.newInstance(), true);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "SettingFragmentMainContainer fragmentGettingStarted");
        }
    }

    @Override
    public int getFrameContainerID() {
        // Must be a frame inside activity_main_container, because the child fragment is placed
        // there.
        return R.id.frBookingContainer;
    }

    @Override
    public String getTrackName() {
        return null;
    }
}
