package vn.cyretro.eoffice.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base presenter: holds the view, the model from getModel and the screen's disposables.
 */
public abstract class BasePresenter<V, M> {
    protected V view;
    protected M model;
    protected CompositeDisposable compositeDisposable;
    protected Context context;

    public BasePresenter(V view, CompositeDisposable compositeDisposable) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        model = getModel();
    }

    public abstract M getModel();

    public void setContext(Context context) {
        this.context = context;
        if (model instanceof BaseModel)
            ((BaseModel) model).setContext(context);
    }

    /**
     * @return true to register the presenter on EventBus while the screen lives
     */
    public boolean isUseEventPost() {
        return false;
    }
}
