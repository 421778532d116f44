package vn.cyretro.eoffice.base.fragment;

import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vn.cyretro.eoffice.Interface.IReceiverLocalNotify;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Hosts a stack of child fragments in the getFrameContainerID container, with its own back
 * handling.
 */
public abstract class BaseFragmentTabMain<P> extends BaseFragment<P> {

    private IReceiverLocalNotify receiverLocalNotifyCallBack;

    /**
     * Time of the last accepted putContentToFragment call, in SystemClock.elapsedRealtime
     * milliseconds.
     */
    private long mLastClickTime = 0;

    public abstract int getFrameContainerID();

    /**
     * Trả về fragment hiện tại đang hiển thị trong container
     */
    public Fragment getCurrentFragment() {
        // getChildFragmentManager throws when the fragment is not attached, so null is returned
        // instead.
        if (!isAdded()) return null;
        FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.findFragmentById(getFrameContainerID());
    }

    /**
     * Kiểm tra xem có thể pop fragment được không
     */
    public boolean isCanBack() {
        // Does not check isAdded. Callers must make sure the fragment is attached first.
        FragmentManager fragmentManager = getChildFragmentManager();
        //kiểm tra xem có thể pop với transaction đang active hay ko
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            return true;
        }
        return false;
    }

    /**
     * Xử lý back của màn hình
     */
    public void onBackPressed() {
        if (!isAdded()) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (isCanBack()) {
            //nếu có thể back được thì thực hiện thao tác pop backstack
            fragmentManager.popBackStack();
            Fragment currentFragment = this.getCurrentFragment();
            if (currentFragment != null) {
                Log.e("currentFragment", currentFragment.getClass().getSimpleName());
            }
        } else {
            // With an empty child back stack, back is passed on to the activity.
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    @Override
    public void onFragmentLoaded() {
        try {
            super.onFragmentLoaded();
            if (receiverLocalNotifyCallBack != null) {
                receiverLocalNotifyCallBack.onReceiverLocalNotify();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFragmentTabMain onFragmentLoaded");
        }
    }

    /**
     * put một fragment và hiển thị lên, bỏ qua khoảng chờ chống click nhiều lần
     *
     * @param fragment màn hình cần put
     */
    public void putContentFragmentNoTimeDelay(Fragment fragment, boolean... skipAni) {
        try {
            // -1000 makes the next check pass. elapsedRealtime is never negative, so now - (-1000)
            // is at least 1000.
            mLastClickTime = -1000;
            putContentToFragment(fragment, skipAni);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFragmentTabMain putContentFragmentNoTimeDelay");
        }
    }

    /**
     * put một fragment và hiển thị lên
     *
     * @param fragment màn hình cần put
     */
    public void putContentToFragment(Fragment fragment, boolean... skipAni) {
        try {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();


            Fragment currentFragment = getCurrentFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Only the first skipAni value counts. It defaults to false.
            boolean isSkipAni = skipAni != null && skipAni.length > 0 ? skipAni[0] : false;
            // With skipAni true, the current fragment is not hidden and no back stack entry is
            // added. onBackPressed then cannot pop the new fragment.
            if (!isSkipAni) {
                if (fragment instanceof BaseNormalFragment) {
                    BaseNormalFragment baseFragment = ((BaseNormalFragment) fragment);
                    baseFragment.setUsingAnimation(true);
                }
                fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in,
                        R.anim.fragment_back_out);
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }

            }
            fragmentTransaction.add(getFrameContainerID(), fragment);
            if (!isSkipAni) {
                // The entry is named after the fragment class.
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            // commit is asynchronous. If it throws, for example after state is saved, the
            // exception is handled and the fragment is not shown.
            fragmentTransaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }

    }

    public void setReceiverLocalNotifyCallBack(IReceiverLocalNotify callback) {
        receiverLocalNotifyCallBack = callback;
    }

    public void removeAllFragments() {

        if (!isAdded()) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        // popBackStackImmediate is synchronous, so the count drops on each pass. The asynchronous
        // popBackStack would never end this loop. Fragments added with skipAni have no entry and
        // remain.
        while (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
