/*
 * Presenter for the room picker. It passes each request to EventModel along with the shared
 * CompositeDisposable and routes the model's callbacks back to the view. Location results go to
 * loadLocationSuccess or loadLocationFail. Area results carry the requested location ID back, so
 * the view can ignore answers for a location it has left. Favourite updates get no view callback.
 * Exceptions are passed to MISACommon.handleException.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.AddFavoriteRoomParam;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;

public class ChooseRoomV2Presenter extends BasePresenter<IChooseRoomV2View, EventModel> implements IChooseRoomV2Presenter {
    public ChooseRoomV2Presenter(IChooseRoomV2View _view, CompositeDisposable _compositeDisposable) {
        super(_view, _compositeDisposable);
    }

    @Override
    public EventModel getModel() {
        return new EventModel();
    }

    @Override
    public void getLocation() {
        try {
            model.getLocation(compositeDisposable, new EventModel.ICallbackLocation() {
                @Override
                public void iCallBackLocationSuccess(List<LocationItem> lstResponse) {
                    view.loadLocationSuccess(lstResponse);
                }

                @Override
                public void iCallbackResponse(List<EventResposon> response) {

                }

                @Override
                public void iCallbackFail() {
                    view.loadLocationFail();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void loadDataArea(int locationID) {
        try {
            model.loadDataArea(compositeDisposable, locationID, new EventModel.ICallbackArea() {
                @Override
                public void iCallbackSuccess(AreaItem data) {
                    // Exceptions thrown by the view while updating are handled here instead of
                    // escaping into the model's callback.
                    try {
                        view.loadDataAreaSuccess(locationID, data);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void iCallbackFail() {
                    try {
                        view.loadDataAreaFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void iCallbackAreaFail() {
                    try {
                        view.loadDataAreaFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void updateFavorite(String optionValue, int locationID) {
        try {
            AddFavoriteRoomParam param = new AddFavoriteRoomParam();
            param.LocationID = locationID;
            param.OptionValue = optionValue;
            model.setFavorite(compositeDisposable, param);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
