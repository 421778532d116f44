package vn.cyretro.eoffice.base;

/**
 * Text and colour of one DialogBaseFragment button.
 */
public class ButtonDialogConfig {
    public int stringResId;
    public int colorResId;

    public ButtonDialogConfig(int stringResId, int colorResId) {
        this.stringResId = stringResId;
        this.colorResId = colorResId;
    }
}
