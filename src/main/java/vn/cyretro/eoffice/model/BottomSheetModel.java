/*
 * One entry of a bottom sheet: label text, an int image, a selected flag, a flag for drawing a
 * bottom line and an int type. Two constructors fill different subsets, and setters change each
 * value afterwards.
 */
package vn.cyretro.eoffice.model;

/**
 * @Describe: item bottomsheet
 */

public class BottomSheetModel {
    private  String text;
    private int image;
    private boolean isSelect;
    private boolean isUsingLineBottom;
    private int typeBottom;

    /**
     * Leaves isUsingLineBottom false; only setUsingLineBottom turns it on.
     */
    public BottomSheetModel(String text, int image, boolean isSelect, int typeBottom) {
        this.text = text;
        this.image = image;
        this.isSelect = isSelect;
        this.typeBottom = typeBottom;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getTypeBottom() {
        return typeBottom;
    }

    /**
     * The getter is isSelect and the matching setter is setSelect; both work on the same field.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public boolean isUsingLineBottom() {
        return isUsingLineBottom;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeBottom(int typeBottom) {
        this.typeBottom = typeBottom;
    }

    public void setUsingLineBottom(boolean usingLineBottom) {
        isUsingLineBottom = usingLineBottom;
    }

    /**
     * Sets only text and image, so isSelect and isUsingLineBottom stay false and typeBottom stays
     * 0.
     */
    public BottomSheetModel(String text, int image) {
        this.text = text;
        this.image = image;
    }
}
