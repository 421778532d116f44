/*
 * Base for detail form screens that receive one entity and an edit mode through the starting
 * intent, show the entity, and route delete, back and save taps to overridable hooks. A caller
 * builds the intent with createIntentForActivity. The parent onCreate then runs
 * preActivityStarted, which reads the entity and mode back out of the extras and binds the
 * buttons, and afterwards onCreate passes the entity to fillDataToForm. Save runs checkValidate
 * before executeSave, and delete asks for confirmation before executeDelete. The presenter and
 * disposables are set up in onCreate and released in onDestroy.
 */
package vn.cyretro.eoffice.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.base.DialogBaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.dialog.DialogConfirmDelete;
import vn.cyretro.eoffice.model.BaseEntity;

/**
 * Activity dùng chung cho các màn hình form chi tiết
 */
public abstract class BaseDetailActivity<E extends BaseEntity, P> extends BaseNormalActivity {

    /**
     * Extra keys shared by createIntentForActivity and preActivityStarted; both sides must use the
     * same strings.
     */
    private static final String Key_EditMode = "EditMode";
    private static final String Key_ContentDetail = "ContentDetailSerrial";
    /**
     * Stays null when the screen starts without extras, and then the delete button keeps the
     * visibility its layout gives it.
     */
    public CommonEnum.EditMode editMode;
    public P presenter;
    public CompositeDisposable compositeDisposable;

    /**
     * Read from the intent in preActivityStarted and may be null, in which case fillDataToForm
     * receives null.
     */
    private E selectedItem;
    public View btnDelete;
    public View btnSaveBottom;


    /**
     * One listener shared by the delete, back and save buttons, dispatching on the view id; any
     * other id does nothing. An exception from any hook goes to the common exception handler
     * instead of propagating.
     */
    private View.OnClickListener onClickAction = view -> {
        try {
            MISACommon.enableView(view);
            int viewID = view.getId();
            switch (viewID) {
                case R.id.btnDelete:
                    onClickDelete();
                    break;
                case R.id.btnBack:
                    onBack();
                    break;
                case R.id.btnSave:
                    clickSave();
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onClickAction");
        }
    };

    /**
     * executeSave is empty here, so saving only happens in a subclass that overrides it, and only
     * after checkValidate returns true.
     */
    public void clickSave() {
        if (checkValidate()) {
            executeSave();
        }
    }

    /**
     * Targets the runtime class, so calling this on a subclass instance starts that subclass. The
     * entity travels as a Serializable and the mode as its int value, which preActivityStarted
     * turns back with getEditMode.
     */
    public Intent createIntentForActivity(Context context, E data, CommonEnum.EditMode editMode) {
        Intent intent = new Intent(context, getClass());
        Bundle bundle = new Bundle();
        bundle.putSerializable(Key_ContentDetail, data);
        bundle.putInt(Key_EditMode, editMode.getValue());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public abstract CompositeDisposable initCompositeDisposable();

    public abstract P getPresenter();

    public abstract boolean checkValidate();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failure in any step, including the subclass's fillDataToForm, goes to the exception
        // handler, and the steps after it are skipped.
        try {
            compositeDisposable = initCompositeDisposable();
            presenter = getPresenter();
            // The presenter is wired before super.onCreate here, so it already has its context
            // when preActivityStarted runs.
            if (presenter != null) {
                ((BasePresenter) presenter).setContext(this);
                if (((BasePresenter) presenter).isUseEventPost())
                    EventBus.getDefault().register(presenter);
            }
            super.onCreate(savedInstanceState);
            // By this point super.onCreate has set the layout and run preActivityStarted, so the
            // views exist and the selected item has been read from the intent.
            fillDataToForm(getSelectedItem());
            Log.e("CurrenScreen", this.getClass().getSimpleName());
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseDetailActivity.java  onCreate");
        }
    }

    public abstract void fillDataToForm(E itemFill);

    @Override
    public void preActivityStarted() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Unchecked cast: the extra is assumed to be an E, and a different type fails only
            // where it is used as one.
            E data = (E) bundle.getSerializable(Key_ContentDetail);
            selectedItem = data;
            // A missing key reads as 0, and that value is passed to getEditMode.
            editMode = CommonEnum.EditMode.getEditMode(bundle.getInt(Key_EditMode));
        } else {
            Log.i("Start ActivityDetail", "Nên gọi createIntentForActivity() để tạo intent theo base");
        }


        // Buttons are optional; a layout without these ids simply gets no listener.
        btnDelete = findViewById(R.id.btnDelete);
        if (btnDelete != null)
            btnDelete.setOnClickListener(onClickAction);

        btnSaveBottom = findViewById(R.id.btnSave);
        if (btnSaveBottom != null) {
            btnSaveBottom.setOnClickListener(onClickAction);
        }
        // Delete is made visible only in Edit mode; in any other mode the layout's visibility
        // stands.
        if (editMode == CommonEnum.EditMode.Edit) {
            if (btnDelete != null) btnDelete.setVisibility(View.VISIBLE);
        }

    }

    public void executeDelete() {

    }

    public void executeSave() {
    }

    public CommonEnum.EditMode getMode() {
        return editMode;
    }

    public E getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(E selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Nothing is shown when validateDelete returns false. Otherwise a Yes/No dialog with
     * getDeleteMessage (empty by default) appears, and only the positive button runs
     * executeDelete, after dismissing the dialog.
     */
    public void onClickDelete() {
        if (validateDelete()) {
            DialogConfirmDelete.newInstance(getDeleteMessage(), new DialogBaseFragment.OnActionDialogListener() {
                @Override
                public void onPositveButtonListener(DialogBaseFragment dialog) {
                    try {
                        dialog.dismiss();
                        executeDelete();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseDetailFragment onPositveButtonListener");
                    }
                }

                @Override
                public void onNegativeButtonListener(DialogBaseFragment dialog) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseDetailFragment onPositveButtonListener");
                    }
                }

                @Override
                public void onNeutralButtonListener(DialogBaseFragment dialog) {
                }
            }, R.string.Yes, R.string.No).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public abstract String getTrackName();

    public String getDeleteMessage() {
        return "";
    }

    public Boolean validateDelete() {
        return true;
    }

    /**
     * Closes the loading dialog and hides the keyboard, using the delete button as the view whose
     * window is addressed.
     */
    public void onDeleteCompleted(Object result) {
        hideDialogLoading();
        MISACommon.hideSoftInputFromWindow(btnDelete);
    }

    public void onSaveCompleted(Object result) {
        hideDialogLoading();
        MISACommon.hideSoftInputFromWindow(mRootview);
    }

    /**
     * Tears down in the reverse of onCreate: focus is cleared, the presenter is unregistered if it
     * was registered, pending disposables are cleared, then the parent teardown runs.
     */
    @Override
    public void onDestroy() {
        clearFocusView();
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }
}
