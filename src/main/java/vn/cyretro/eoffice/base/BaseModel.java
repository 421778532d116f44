package vn.cyretro.eoffice.base;

import android.content.Context;

/**
 * Base model; the context is handed over by BasePresenter.setContext.
 */
public class BaseModel {
    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
