/*
 * Hosts the booking tab. At start it loads permissions for the booking-room app and caches them,
 * then loads the tenant setting, caches it too, and places a BookingFragment in frameBooking. Both
 * network calls run on the io scheduler, deliver on the main thread and add their subscriptions to
 * one CompositeDisposable created on demand. A loading dialog is shown at the start of each call
 * and hidden when the tenant setting arrives or any call fails. The nested AppUsingAdapter turns
 * app name strings into icon-and-name rows.
 */
package vn.cyretro.eoffice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.base.fragment.BaseFragmentTabMain;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.BookingRoomPermission;
import vn.cyretro.eoffice.model.PermissionDetail;
import vn.cyretro.eoffice.model.RequestGetPermission;
import vn.cyretro.eoffice.model.ResponseBookingPermission;
import vn.cyretro.eoffice.module.booking.tabbooking.BookingFragment;
import vn.cyretro.eoffice.service.APIService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class MainContainerFragment extends BaseFragmentTabMain {
    private CompositeDisposable mCompositeDisposable;
    private String token;

    @Override
    public int getFormID() {
        return R.layout.fragment_main_container;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        // Only the BookingRoom app name is requested, so onCallSuccess takes the booking branch
        // for calls started here.
        callServiceGetAllPermission(CommonEnum.AppUsing.BookingRoom.getValue());
    }


    @Override
    public int getFrameContainerID() {
        return R.id.frameBooking;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Returns mCompositeDisposable, which holds this fragment's subscriptions.
     */
    @Override
    public CompositeDisposable initCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public static MainContainerFragment newInstance() {

        // The arguments Bundle is empty; the fragment takes no input.
        Bundle args = new Bundle();

        MainContainerFragment fragment = new MainContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * lay cac quyen truy cap
     *
     * @param appName : ten ung dung
     */
    private void callServiceGetAllPermission(final String appName) {
        try {
            showDiloagLoading();
            APIService apiService = ServiceRetrofit.newIntance();
            // Every call's subscription is kept in the same mCompositeDisposable.
            initCompositeDisposable();
            // The request carries the permission token cached from an earlier response;
            // saveCachePermissionApp replaces it whenever the server sends a non-empty one.
            RequestGetPermission requestGetPermission = new RequestGetPermission(MISACache.getInstance().getAppPermissionToken());
            Disposable disposable = apiService.getAllPermission(requestGetPermission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe((BaseEntityResult baseResult) -> {
                        // A null result or null data counts as failure, as does any error; each
                        // path hides the loading dialog and shows a toast. Non-null data is cast
                        // to ResponseBookingPermission.
                        if (baseResult == null || baseResult.getData() == null) {
                            onCallFail();
                        } else {
                            onCallSuccess((ResponseBookingPermission) baseResult.getData(), appName);
                        }
                    }, throwable -> {
                        onCallFail();
                    });
            mCompositeDisposable.add(disposable);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment callServiceGetAllPermission");
        }
    }


    private void onCallSuccess(ResponseBookingPermission responsePermission, String appName) {

        if (responsePermission != null) {
            try {
                //lay quyen booking room
                if (appName.equalsIgnoreCase(CommonEnum.AppUsing.BookingRoom.getValue())) {
                    // The cache is written before the second call starts, so it is complete by the
                    // time BookingFragment is placed.
                    saveCachePermissionApp(responsePermission);
                    callServiceGetTernantSetting();
                }// tuyen dung: chua xu ly
                else if (appName.equalsIgnoreCase(CommonEnum.AppUsing.Recruitment.getValue())) {

                }

            } catch (Exception e) {
                MISACommon.handleException(e, "MainContainerFragment onCallSuccess");
            }

        }
    }

    private void callServiceGetTernantSetting() {
        try {
            showDiloagLoading();
            APIService apiService = ServiceRetrofit.newIntance();
            initCompositeDisposable();
            Disposable disposable = apiService.getTernantSEtting()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe((BaseResult baseResult) -> {
                        // The dialog is hidden first; a null result then leaves the screen without
                        // a BookingFragment and without a toast.
                        hideDialogLoading();
                        if (baseResult != null) {
                            MISACache.getInstance().setTernantSetting(baseResult.getData());
                            directToBookingFragment();
                        }
                    }, throwable -> {
                        onCallFail();
                    });
            mCompositeDisposable.add(disposable);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment callServiceGetAllPermission");
        }
    }

    /**
     * luu lai thong tin quyen vao file cache
     *
     * @param responsePermission
     */
    private void saveCachePermissionApp(ResponseBookingPermission responsePermission) {
        try {
            // Only the first booking-room permission entry is read, and a null or empty list
            // leaves the cached booking permission unchanged. A null or empty token also keeps the
            // cached token.
            List<BookingRoomPermission> bookingRoomPermission = responsePermission.getBookingRoom_Permission();
            String token = responsePermission.getBookingRoom_PermissionToken();
            if (!MISACommon.isNullOrEmpty(responsePermission.getBookingRoom_PermissionToken())) {
                MISACache.getInstance().setAppPermissionToken(token);
            }

            if (bookingRoomPermission != null && bookingRoomPermission.size() > 0) {
                // luu quyen truy cap cho booking room
                PermissionDetail permissionDetail = bookingRoomPermission.get(0).getPermissionDetail();
                if (permissionDetail != null && !MISACommon.isNullOrEmpty(permissionDetail.getROOMBOOKING())) {
                    MISACache.getInstance().setPermissionBookingRoom(permissionDetail.getROOMBOOKING());
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment saveCachePermissionApp");
        }
    }

    /**
     * xu ly khi call service fail
     */
    private void onCallFail() {
        try {
            hideDialogLoading();
            MISACommon.showToastError(getContext(), getString(R.string.ApplicationError));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment onCallFail");
        }
    }

    /**
     * hien thi man hinh booking fragment
     */
    private void directToBookingFragment() {
        try {
            putContentToFragment(BookingFragment.newInstance(), true);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "SettingFragmentMainContainer fragmentGettingStarted");
        }
    }

    /**
     * Adapter for a list of app name strings; each row shows the icon and display name of the
     * matching CommonEnum.AppUsing.
     */
    public static class AppUsingAdapter extends BaseRecyclerViewAdapter<String> {

        public AppUsingAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppUsingViewHolder(mInflater.inflate(R.layout.item_app, parent, false));
        }

        public class AppUsingViewHolder extends BaseViewHolder<String> {

            public ImageView icon;
            public TextView name;

            public AppUsingViewHolder(View v) {
                super(v);
            }

            @Override
            public void binData(String item, int position) {
                try {
                    // Empty names and names getItemType does not match are not bound, so that
                    // row's views keep whatever they held.
                    if (!MISACommon.isNullOrEmpty(item)) {
                        CommonEnum.AppUsing appUsing = CommonEnum.AppUsing.getItemType(item);
                        if (appUsing != null) {
                            icon.setImageResource(appUsing.getResource());
                            name.setText(appUsing.getAppName());
                        }
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "AppViewholder binData");
                }
            }

            @Override
            public void findViewByID(View v) {
                // Fills the icon and name fields that binData writes to, both looked up in the
                // item_app row view.
                icon = (ImageView) v.findViewById(R.id.ivRoom);
                name = (TextView) v.findViewById(R.id.tvName);
            }
        }
    }
}
