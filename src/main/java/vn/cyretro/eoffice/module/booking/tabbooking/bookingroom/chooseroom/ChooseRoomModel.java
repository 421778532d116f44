/*
 * Calls the location and area endpoints through ServiceRetrofit and turns each response into a
 * callback. Each request subscribes on the io scheduler and delivers on the Android main thread.
 * Its Disposable is added to the caller's CompositeDisposable, so the caller owns cancelling it.
 * Location results go to ChooseRoomPresenter.ICallbaclResponse and area results go to
 * ICallbackArea. Success needs isSuccess and non-null data, and for locations also a non-empty
 * list.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class ChooseRoomModel extends BaseModel {
    public ChooseRoomModel() {
    }

    private void locationError(Throwable throwable, ChooseRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        try {
            if (throwable instanceof HttpException) {
                // A 401 while loading locations opens MainLoginActivity in a new, cleared task
                // using the model's context. The fail callback is still called afterwards.
                if (((HttpException) throwable).code() == 401) {
                    Intent intent = new Intent(context, MainLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
            if (iCallbaclResponse != null) {
                iCallbaclResponse.iCallbaclfail();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "EventModel locationError");
        }
    }

    private void locationResponse(BaseResult<LocationItem> dt, ChooseRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        try {
            // A null, unsuccessful, data-less or empty response all lead to the fail callback.
            if (dt != null && dt.isSuccess() && dt.getData() != null && dt.getData().size() > 0) {
                if (iCallbaclResponse != null) {
                    iCallbaclResponse.iCallBackLocationSuccses(dt.getData());
                }
            } else {
                if (iCallbaclResponse != null) {
                    iCallbaclResponse.iCallbaclfail();
                }
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "EventModel locationResponse");
        }
    }

    /**
     * Gọi service lấy danh sách chi nhánh
     *
     * @param iCallbaclResponse
     */
    public void getLocation(CompositeDisposable compositeDisposable, ChooseRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        try {
            // The lambdas run on the main thread because of observeOn, so callbacks may touch
            // views.
            Disposable disposable = ServiceRetrofit.newIntance().getLocation().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dt -> {
                        locationResponse(dt, iCallbaclResponse);
                    }, throwable -> {
                        locationError(throwable, iCallbaclResponse);
                    });
            compositeDisposable.add(disposable);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "EventModel getLocation");
        }
    }

    public void loadDataArea(CompositeDisposable compositeDisposable, int iD, ICallbackArea iCallbackCompose) {
        try {
            Disposable disposable = ServiceRetrofit.newIntance().getBylocation(iD).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dt -> {
                        handleAreaResponse(dt, iCallbackCompose);
                    }, throwable -> {
                        handleAreaError(throwable, iCallbackCompose);
                    });
            compositeDisposable.add(disposable);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaModel loadDataArea");
        }
    }

    /**
     * Xử lý lỗi khi lấy danh sách khu vực
     *
     * @param throwable
     * @param iCallbackCompose
     */
    private void handleAreaError(Throwable throwable, ICallbackArea iCallbackCompose) {
        try {
            if (throwable instanceof HttpException) {
                // A 401 while loading areas returns without calling any callback. Every other
                // error calls iCallbackAreaFail.
                if (((HttpException) throwable).code() == 401) {
                    return;
                }
            }
            if (iCallbackCompose != null)
                iCallbackCompose.iCallbackAreaFail();

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void handleAreaResponse(BaseEntityResult<AreaItem> dt, ICallbackArea iCallbackCompose) {
        try {
            // Area data only has to be non-null, unlike the location list, which must also be
            // non-empty.
            if (dt != null && dt.isSuccess() && dt.getData() != null) {
                if (iCallbackCompose != null)
                    iCallbackCompose.iCallbaclSuccsess(dt.getData());
            } else {
                if (iCallbackCompose != null)
                    iCallbackCompose.iCallbackAreaFail();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaModel handleResponse");
        }
    }

    public interface ICallbackArea {
        void iCallbaclSuccsess(AreaItem dt);

        void iCallbackAreaFail();

        void iCallbaclFail();
    }
}
