package vn.cyretro.eoffice.base.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Fragment cha của các màn hình detail
 */
public abstract class BaseDetailFragment<E extends BaseEntity, P> extends BaseNormalFragment {
    /**
     * setData writes these argument keys and onCreate reads them back, so both must use the same
     * keys.
     */
    public static final String Key_ContentDetail = "ContentDetailSerrial";
    public static final String Key_EditMode = "EditMode";
    /**
     * nút lưu
     */
    public View btnSaveBottom;
    /**
     * nút xóa
     */
    public View btnDelete;

    /**
     * Dữ liệu bản data người dùng chọn
     */
    public E selectedItem;

    /**
     * kiểu vào màn hình detail
     */
    public CommonEnum.EditMode editMode;

    public E getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(E selectedItem) {
        this.selectedItem = selectedItem;
    }

    public CommonEnum.EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(CommonEnum.EditMode editMode) {
        this.editMode = editMode;
    }


    /**
     * Đối tượng connection để query dl
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Presenter của màn hình
     */
    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            compositeDisposable = initCompositeDisposable();

            // The presenter is cast to BasePresenter, so getPresenter must return null or a
            // BasePresenter.
            presenter = getPresenter();
            if (presenter != null) {
                ((BasePresenter) presenter).setContext(getContext());
                // The presenter is registered only when isUseEventPost is true, and onDestroy
                // unregisters it under the same test. The flag must not change between the two.
                if (((BasePresenter) presenter).isUseEventPost())
                    EventBus.getDefault().register(presenter);
            }
            if (getArguments() != null) {
                // Unchecked cast. The object is whatever setData stored under Key_ContentDetail,
                // or null if nothing was stored.
                selectedItem = (E) getArguments().getSerializable(Key_ContentDetail);
                // When the key is missing, Bundle.getInt returns 0, so the edit mode comes from
                // code 0.
                editMode = CommonEnum.EditMode.getEditMode(getArguments().getInt(Key_EditMode));
            }
            Log.e("CurrenScreen", getClass().getSimpleName());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseDetailFragment onCreate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must return a view, or findViewById below throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Delete and save buttons are optional. A listener is attached only when the layout has
        // that id.
        btnDelete = view.findViewById(R.id.btnDelete);
        if(btnDelete !=null){
            btnDelete.setOnClickListener(onClickAction);
        }
        btnSaveBottom = view.findViewById(R.id.btnSave);
        if(btnSaveBottom !=null){
            btnSaveBottom.setOnClickListener(onClickAction);
        }
        return view;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        initView(view);
    }

    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        //fill dữ liệu cho form
        fillDataToForm();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        clearFocusView();
        super.onDestroy();
    }


    /**
     * Hàm khởi tạo view để get view
     *
     * @param view
     */
    public abstract void initView(View view);

    /**
     * Fill dữ liệu lên view
     */
    public abstract void fillDataToForm();

    /**
     * hàm get dữ liệu từ view đẩy vào đối tượng
     */
    public void getDataToItemFromView() {
    }

    /**
     * hàm excute thực hiện lưu data và đóng màn hình hiện tại lại
     */
    public abstract void executeSave();

    /**
     * hàm excute thực hiện lưu data và chuển qua màn hình ks tiếp theo
     */
    public abstract void executeSaveOnNavigation();

    /**
     * hàm kiểm tra nhập liệu trước khi xử lý các thao tác của 1 màn ks
     *
     * @return boolean true pass, false không pass
     */
    public abstract boolean checkValidate();

    /**
     * @return Presenter để gọi swr nếu có presenter
     */
    public abstract P getPresenter();

    /**
     * @return trả về compositeDisposable để gán cho service
     */
    public abstract CompositeDisposable initCompositeDisposable();


    /**
     * The form is copied into the item before validation, so checkValidate sees what the user
     * entered.
     */
    public void onClickSave() {
        getDataToItemFromView();
        if (checkValidate()) {
            executeSave();
        }
    }

    public void onClickSaveOnNavigation() {
        getDataToItemFromView();
        if (checkValidate()) {
            executeSaveOnNavigation();
        }
    }

    /**
     * Truyền dữ liệu vào argument của fragment
     *
     * @param eModel       model muốn put vào argument
     * @param editModeCode the edit mode
     */
    public void setData(E eModel, CommonEnum.EditMode editModeCode, Boolean... createCopy) {
        try {
            Bundle bundle = new Bundle();
            // When the first createCopy value is true, the value from MISACommon.cloneObj is
            // stored. When it is false or absent, eModel itself is stored.
            if (createCopy != null && createCopy.length > 0 && createCopy[0])
                bundle.putSerializable(Key_ContentDetail, (BaseEntity) MISACommon.cloneObj(eModel));
            else
                bundle.putSerializable(Key_ContentDetail, eModel);
            // editModeCode must not be null. If it is, the exception is handled here and
            // setArguments is never called.
            bundle.putInt(Key_EditMode, editModeCode.getValue());
            setArguments(bundle);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseDetailFragment setData");
        }
    }


    /**
     * hàm chuẩn bị thực thi xóa đối tượng
     */
    public abstract void executeDelete();

    /**
     * hàm lấy nội dung thông báo xác nhận xóa
     *
     * @return nội dung thông báo
     */
    public String getDeleteMessage() {
        // The default message is empty. Screens that want text in the confirm dialog override
        // this.
        return "";
    }

    /**
     * hàm validate khi thưucj hieenj xóa object
     */
    public Boolean validateDelete() {
        // Returning false skips the confirm dialog and the delete.
        return true;
    }

    /**
     * Hàm xử ly thau tac an nut xoa
     */
    public void onClickDelete() {
        //kiểm tra xem có thể xóa được hay ko
        if (validateDelete()) {
            //xác nhận có muốn xóa ko
            DialogConfirmDelete.newInstance(getDeleteMessage(), new DialogBaseFragment.OnActionDialogListener() {
                @Override
                public void onPositveButtonListener(DialogBaseFragment fragment) {
                    try {
                        // The dialog is dismissed before executeDelete, so it closes even if the
                        // delete throws.
                        fragment.dismiss();
                        executeDelete();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseDetailFragment onPositveButtonListener");
                    }
                }

                @Override
                public void onNeutralButtonListener(DialogBaseFragment fragment) {
                }

                @Override
                public void onNegativeButtonListener(DialogBaseFragment fragment) {
                    try {
                        fragment.dismiss();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseDetailFragment onPositveButtonListener");
                    }
                }
            }, R.string.Yes, R.string.No).show(getChildFragmentManager(), "");
        }

    }

    /**
     * xử lý cho các action của nút
     */

    private View.OnClickListener onClickAction = view -> {
        try {
            MISACommon.enableView(view);
            // The save button calls onClickSave, which saves and closes. It does not call
            // onClickSaveOnNavigation.
            switch (view.getId()) {
                case R.id.btnDelete:
                    onClickDelete();
                    break;
                case R.id.btnBack:
                    onBack();
                    break;
                case R.id.btnSave:
                    onClickSave();
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onClickAction");
        }
    };
}
