package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Participate;

/**
 * Connects the joiner view to ParticipateModel. It forwards the fetched user list to the view and
 * turns a search request into the view's loadDataSuccess call.
 */
public class ParticipatePresenter extends BasePresenter<IParticipateView, ParticipateModel> implements IParticipatePresenter {
    public ParticipatePresenter(IParticipateView view, CompositeDisposable mCompositeDisposable) {
        super(view, mCompositeDisposable);
    }

    @Override
    public void getAllUser() {
        model.callServiceGetAllUser(compositeDisposable, new ParticipateModel.ICallbackGetAllUser() {
            @Override
            public void onCallSuccess(List<Participate> list) {
                // The view may be detached by the time the response arrives, so it is checked
                // before use.
                if (view != null) {
                    view.passDataAllUser(list);
                }
            }

            @Override
            public void onCallFail() {

            }
        });
    }

    @Override
    public void searchJoiner(String searchTerm) {
        try {
            // The model calls back synchronously, so loadDataSuccess runs on whatever thread
            // called searchJoiner.
            model.search(searchTerm, () -> {
                if (view != null) {
                    view.loadDataSuccess();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ParticipatePresenter searchJoiner");
        }
    }

    @Override
    public ParticipateModel getModel() {
        return new ParticipateModel();
    }
}
