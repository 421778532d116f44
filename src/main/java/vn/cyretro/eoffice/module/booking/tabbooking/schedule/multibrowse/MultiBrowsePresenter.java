/*
 * Connects the multi-browse screen to MultiBrowseModel. It forwards the screen's requests with the
 * CompositeDisposable it was built with, and turns the model's callbacks into IMultiBrowseView
 * calls. A batch submit is reduced to a success flag. An event load hides the loading dialog
 * before passing on either the list or the error.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.BrowseScheduleResponseV2;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.EventStateParam;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;

public class MultiBrowsePresenter extends BasePresenter<IMultiBrowseView,MultiBrowseModel> implements IMultiBrowsePresenter{
    public MultiBrowsePresenter(IMultiBrowseView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public void browseSchedule(List<BrowseScheduleResponse> listResin) {
        // The returned BrowseScheduleResponseV2 list is dropped, so the view only learns whether
        // the batch went through.
        model.confirmRefuseEvent(listResin, compositeDisposable, new EventModel.IBrowseCallback() {
            @Override
            public void onError() {
                view.browseSchedule(false);
            }

            @Override
            public void onSuccess(List<BrowseScheduleResponseV2> listResponse) {
                view.browseSchedule(true);
            }
        });
    }

    @Override
    public void getEventCurrentTime(EventStateParam param, boolean isLoading) {
        // hideDialogLoading runs on every outcome even when isLoading is false, so the view must
        // accept a hide without a matching show.
        if(isLoading){
            view.showDiloagLoading();
        }
        try {
            model.getEventCurrentTime(compositeDisposable,param, new MultiBrowseModel.ICallbackListener() {
                @Override
                public void loadDataSuccess(List<EventResposon> result) {
                    view.hideDialogLoading();
                    try {
                        // Exceptions from the view are caught here, so a failing screen update
                        // stays inside this callback.
                        view.loadDataSuccess(result);
                    }catch (Exception e){
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void onFail() {
                    view.hideDialogLoading();
                    try {
                        view.loadDataError();
                    }catch (Exception e){
                        MISACommon.handleException(e);
                    }
                }
            });
        }catch (Exception e){
            // Reached only if starting the request throws. The dialog is hidden, but loadDataError
            // is not called.
            view.hideDialogLoading();
            MISACommon.handleException(e);
        }
    }

    @Override
    public MultiBrowseModel getModel() {
        // Returns a new MultiBrowseModel on every call.
        return new MultiBrowseModel();
    }
}
