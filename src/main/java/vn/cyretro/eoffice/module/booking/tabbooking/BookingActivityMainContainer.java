/*
 * Hosts the booking screens. initView places one lazily created BookingFragmentMainContainer into
 * the frBookingContainer frame, and a back press closes the activity once that container is the
 * current fragment again.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;

public class BookingActivityMainContainer extends MISAFragmentActivity {
    private BookingFragmentMainContainer fragmentMainContainer;

    @Override
    public int getFormID() {
        return R.layout.activity_main_container;
    }

    @Override
    public int getFrameContainerID() {
        return R.id.frBookingContainer;
    }

    @Override
    public void initView() {
        putContentToFragment(getFragmentMainContainer());
    }

    /**
     * Creates the container once per activity instance; onBackPressed compares the current
     * fragment against this same field by reference, so it must be the instance that was put into
     * the frame.
     */
    public BookingFragmentMainContainer getFragmentMainContainer() {
        if (fragmentMainContainer == null) {
            fragmentMainContainer = BookingFragmentMainContainer.newInstance();
        }
        return fragmentMainContainer;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getCurrentFragment() == fragmentMainContainer) {
            finish();
        }
    }
}
