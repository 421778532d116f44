/*
 * Forwards booking-screen requests from the view to an EventModel and turns each model callback
 * into a view update. getEventCurrentTime loads the events of a room, getLocation loads locations,
 * and loadDataArea loads one area. Every request is registered on the presenter's
 * compositeDisposable. Every callback hides the loading dialog first, even when the request never
 * showed it. A synchronous exception from a model call also hides the dialog and goes to
 * MISACommon.handleException, so the view is not left with the spinner.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;

/**
 * Presenter
 */
public class EventPresenter extends BasePresenter<IEventView, EventModel>
        implements IEventPresenter {
    /**
     * The view and disposable go to BasePresenter, and the model calls below register their work
     * on that compositeDisposable.
     */
    public EventPresenter(IEventView view, CompositeDisposable disposable) {
        super(view, disposable);
    }

    @Override
    public EventModel getModel() {
        return new EventModel();
    }

    @Override
    public void getEventCurrentTime(EventParam param, boolean isLoadBorad) {
        // The dialog is shown only when the flag is set, and reloadData in the fragment passes
        // false. The callbacks still call hideDialogLoading in both cases.
        if (isLoadBorad) {
            view.showDiloagLoading();
        }
        try {
            model.getEventCurrentTime(compositeDisposable, param, new EventModel.ICallbackLocation() {
                // For this request a location result only hides the dialog. The view is not told
                // about it.
                @Override
                public void iCallBackLocationSuccess(List<LocationItem> resposons) {
                    view.hideDialogLoading();
                }

                @Override
                public void iCallbackFail() {
                    view.hideDialogLoading();
                    // View calls are wrapped so that an exception thrown inside the view's update
                    // is logged instead of escaping the callback.
                    try {
                        view.loadDataFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void iCallbackResponse(List<EventResposon> lstEventResposon) {
                    view.hideDialogLoading();
                    try {
                        // The room id comes from the request parameter, so the view learns which
                        // room the list belongs to.
                        view.loadDataSuccess(lstEventResposon, param.getRoomID());
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            // This handles exceptions thrown while starting the request, not failures reported
            // later through iCallbackFail.
            view.hideDialogLoading();
            MISACommon.handleException(e);
        }
    }

    @Override
    public void getLocation() {
        view.showDiloagLoading();
        try {
            model.getLocation(compositeDisposable, new EventModel.ICallbackLocation() {
                @Override
                public void iCallBackLocationSuccess(List<LocationItem> resposons) {
                    // The success path hides the dialog, as the fail and exception paths do.
                    view.hideDialogLoading();
                    view.loadLocationSuccess(resposons);
                }

                @Override
                public void iCallbackFail() {
                    view.hideDialogLoading();
                    view.loadLocationFail();
                }

                // Event lists are not expected for a location request, so this callback does
                // nothing.
                @Override
                public void iCallbackResponse(List<EventResposon> lstEventResposon) {

                }
            });
        } catch (Exception e) {
            view.hideDialogLoading();
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadDataArea(int areaID) {
        // Unlike the other two requests, this one never shows the loading dialog. Each callback
        // still hides it.
        try {
            model.loadDataArea(compositeDisposable, areaID, new EventModel.ICallbackArea() {
                // An area-specific failure goes to loadDataAreaFail, while the generic failure
                // below goes to loadDataFail.
                @Override
                public void iCallbackAreaFail() {
                    view.hideDialogLoading();
                    try {
                        view.loadDataAreaFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void iCallbackFail() {
                    view.hideDialogLoading();
                    try {
                        view.loadDataFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void iCallbackSuccess(AreaItem resposon) {
                    view.hideDialogLoading();
                    try {
                        view.loadDataAreaSuccess(resposon);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            view.hideDialogLoading();
            MISACommon.handleException(e);
        }
    }
}
