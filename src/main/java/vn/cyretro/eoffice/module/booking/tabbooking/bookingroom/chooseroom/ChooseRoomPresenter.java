/*
 * Connects IChooseRoomView to ChooseRoomModel. It passes the shared CompositeDisposable into every
 * model call and forwards the results to the view. getLocation forwards the location list to
 * loadLocationSuccsee. loadDataArea maps the model's success, area-fail and fail callbacks onto
 * loadDataAreaSuccsess, loadDataAreaFail and loadDataFail. getModel returns a new ChooseRoomModel
 * on each call.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.LocationItem;

public class ChooseRoomPresenter extends BasePresenter<IChooseRoomView, ChooseRoomModel> implements IChooseRoomPresenter {

    public ChooseRoomPresenter(IChooseRoomView iView, CompositeDisposable compositeDisposable) {
        super(iView, compositeDisposable);
    }

    @Override
    public ChooseRoomModel getModel() {
        return new ChooseRoomModel();
    }

    @Override
    public void getLocation() {
        try {
            // Only a successful location response reaches the view here.
            model.getLocation(compositeDisposable, new ICallbaclResponse() {
                @Override
                public void iCallBackLocationSuccses(List<LocationItem> locationItems) {
                    view.loadLocationSuccsee(locationItems);
                }

                @Override
                public void iCallbaclfail() {

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "EventPresenter getLocation");
        }
    }

    @Override
    public void loadDataArea(int iD) {
        try {
            model.loadDataArea(compositeDisposable, iD, new ChooseRoomModel.ICallbackArea() {
                @Override
                public void iCallbaclSuccsess(AreaItem dt) {
                    // Each forward to the view has its own try, so an exception in the view is
                    // sent to the shared handler under a labelled tag.
                    try {
                        view.loadDataAreaSuccsess(dt);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "AreaPresenter iCallbackSuccess");
                    }

                }

                @Override
                public void iCallbackAreaFail() {
                    try {
                        view.loadDataAreaFail();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "AreaPresenter iCallbackFail");
                    }
                }

                @Override
                public void iCallbaclFail() {
                    try {
                        view.loadDataFail();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "AreaPresenter iCallbackFail");
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaPresenter loadDataArea");
        }
    }

    /**
     * Callbacks for ChooseRoomModel.getLocation: success receives the non-empty location list;
     * failure takes no arguments.
     */
    public interface ICallbaclResponse {
        void iCallBackLocationSuccses(List<LocationItem> locationItems);

        void iCallbaclfail();
    }
}
