package vn.cyretro.eoffice.Interface;

/**
 * Base view of the presenters: shows and hides the loading dialog.
 */
public interface IBaseView {
    void showDiloagLoading();

    void hideDialogLoading();
}
