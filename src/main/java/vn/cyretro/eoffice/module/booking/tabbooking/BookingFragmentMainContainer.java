/*
 * Root fragment of the booking tab. Once started, it puts a new BookingFragment into its
 * frBookingContainer frame, and it supplies no presenter, track name or CompositeDisposable of its
 * own.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragmentTabMain;
import vn.cyretro.eoffice.common.MISACommon;

public class BookingFragmentMainContainer extends BaseFragmentTabMain {

    @Override
    public int getFormID() {
        return R.layout.activity_main_container;
    }

    @Override
    public int getFrameContainerID() {
        return R.id.frBookingContainer;
    }

    /**
     * Arguments are an empty Bundle, so the fragment needs no input to be created.
     */
    public static BookingFragmentMainContainer newInstance() {
        Bundle args = new Bundle();
        BookingFragmentMainContainer fragment = new BookingFragmentMainContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        // Any exception from building or placing the child BookingFragment is logged through
        // MISACommon.handleException rather than thrown to the caller.
        try {
            putContentToFragment(BookingFragment.newInstance());

        } catch (Exception e) {
            MISACommon.handleException(e, "SettingFragmentMainContainer fragmentGettingStarted");
        }
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }
}
