/*
 * Fetches the organization units through ServiceRetrofit on an io thread and delivers the result
 * on the main thread through ListCallback. A null response, null data, an empty list or a stream
 * error all go to loadDataFail. The subscription is added to the caller's CompositeDisposable.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class ChooseOrganizationModel extends BaseModel {

    public interface ListCallback {
        void onListLoaded(List<OrganizationItem> result);

        void loadDataFail();
    }

    public void getListOrganization(CompositeDisposable compositeDisposable, final ListCallback callback) {
        try {
            compositeDisposable.add(ServiceRetrofit.newIntance().getListOrganizationUnit()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Because an empty list is routed to loadDataFail, onListLoaded only ever
                        // receives at least one item.
                        if(result == null || result.getData() == null || ((List) result.getData()).size() <= 0) {
                            callback.loadDataFail();
                        } else {
                            callback.onListLoaded((List) result.getData());
                        }
                    }, throwable -> callback.loadDataFail())
            );
        } catch (Exception e) {
            // An exception thrown while building the request is passed to handleException with
            // this label, and the callback is not called.
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }
}
