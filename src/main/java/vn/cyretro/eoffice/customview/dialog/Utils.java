package vn.cyretro.eoffice.customview.dialog;

import android.view.View;

public class Utils {

    /**
     * Briefly enlarges a clicked header label and brings it back, to acknowledge the click.
     */
    public static void animLabelElement(View view) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }
}
