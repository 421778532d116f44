/*
 * Fetches organization units from the service on an IO thread and hands them to a listener on the
 * main thread. A result with non-empty data goes to onOrganizationsLoaded, while a null result,
 * null or empty data, or a stream error goes to loadDataFail.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class ChooseResponsibilityModel extends BaseModel {


    /**
     * Lấy danh sách đơn vị
     *
     * @param compositeDisposable
     * @param loadListener
     */
    public void getListOrganization(CompositeDisposable compositeDisposable, OrganizationLoadListener loadListener) {
        try {
            // Adding the subscription to the caller's composite lets clearing that composite
            // cancel the request. An exception while building the call is logged, and the listener
            // is not called.
            compositeDisposable.add(ServiceRetrofit.newIntance().getListOrganizationUnit()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(combineLoadOrganizationList -> {
                        if (combineLoadOrganizationList != null && combineLoadOrganizationList.getData() != null && combineLoadOrganizationList.getData().size() > 0) {
                            loadListener.onOrganizationsLoaded(combineLoadOrganizationList.getData());
                        } else {
                            loadListener.loadDataFail();
                        }
                    }, throwable -> loadListener.loadDataFail()));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }


    /**
     * Load dữ liệu
     */
    public interface OrganizationLoadListener {
        void onOrganizationsLoaded(List<OrganizationItem> lstData);

        void loadDataFail();
    }
}
