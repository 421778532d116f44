package vn.cyretro.eoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * <b>BitmapUtils</b>
 * <p>
 * Processing bitmap methods
 *
 */
public class BitmapUtils {

    /**
     * Convert bitmap to png image file
     *
     * @param bitmap   a bitmap source
     * @param dir      a folder path
     * @param fileName name of PNG file need to be created
     * @return a PNG file
     */
    public static File convertBitmapToPNG(Bitmap bitmap, String dir, String fileName) {
        try {
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // dir is joined to fileName with no separator, so it must end with one: "/a/b/" + "x"
            // gives "/a/b/x.png", but "/a/b" gives "/a/bx.png".
            File file = new File(dir + fileName + ".png");
            if (file.exists()) {
                file.delete();
            }
            // If createNewFile returns false, nothing is written, yet the File is still returned.
            // Any exception returns null. PNG is lossless, so the quality value 90 is ignored.
            if (file.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
            return file;
        } catch (Exception e) {
            MISACommon.handleException(e, "BitmapUtils convertBitmapToPNG");
            return null;
        }
    }

    /**
     * Chuyển bitmap thành file png và lưu vào internal folder
     *
     * @param bitmap   Bitmap cần lưu
     * @param folder:   tên folder
     * @param fileName: tên file
     * @param context:  context
     * @return File
     */
    public static File convertBitmapToPNGInternalStorage(Context context, Bitmap bitmap, String folder, String fileName) {
        try {
            File cacheDir = new File(context.getCacheDir(), folder);
            cacheDir.mkdirs();
            // Writes to cacheDir/folder/fileName with no extension added, so the caller supplies
            // ".png". The system may clear the cache directory.
            FileOutputStream outputStream = new FileOutputStream(cacheDir + "/" + fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            File logoFile = new File(context.getCacheDir(), folder);
            return new File(logoFile, fileName);
        } catch (IOException e) {
            MISACommon.handleException(e, "BitmapUtils convertBitmapToPNGInternalStorage");
            return null;
        }
    }


    /**
     * Convert list view to bitmap
     *
     * @param targetListView a ListView object
     * @return a Bitmap image
     */
    public static Bitmap getBitmapFromListView(ListView targetListView) {
        // Returns null when the list has no adapter. Each row is inflated fresh, measured at the
        // list's width with unbounded height, rendered, and stacked top to bottom.
        Bitmap b = null;
        ListAdapter adapter = targetListView.getAdapter();
        if (adapter == null) {
            return b;
        }
        int totalheight = 0;
        int all = adapter.getCount();
        ArrayList<Bitmap> abms = new ArrayList<>();
        for (int i = 0; i < all; i++) {
            View listItem = adapter.getView(i, null, targetListView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(targetListView.getMeasuredWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            listItem.layout(0, 0, targetListView.getMeasuredWidth(), listItem.getMeasuredHeight());
            Bitmap abm = getBitmapFromView(listItem);
            abms.add(abm);
            totalheight += listItem.getMeasuredHeight();
        }
        // Zero rows or an unmeasured list gives a 0 size, and createBitmap throws. RGB_565 drops
        // alpha at 2 bytes per pixel, e.g. 1080 x 5000 is about 10.8 MB. All row bitmaps are held
        // until drawn.
        b = Bitmap.createBitmap(targetListView.getMeasuredWidth(), totalheight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        float iHeight = 0f;
        for (int i = 0; i < abms.size(); i++) {
            Bitmap bmp = abms.get(i);
            if (bmp == null) {
                continue;
            }
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            // Row bitmaps are only needed for drawing and are freed straight after.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        return b;
    }

    /**
     * Convert a view to bitmap object
     *
     * @param view a view object
     * @return a bitmap object
     */
    public static Bitmap getBitmapFromView(View view) {
        // Uses the view's current size; a view not yet laid out has 0 width and createBitmap
        // throws.
        return getBitmapFromView(view, view.getWidth(), view.getHeight());
    }

    /**
     * Return a bitmap version of a View
     *
     * @param v      a View object
     * @param width  the width of the desired Bitmap
     * @param height the height of the desired Bitmap
     * @return a bitmap
     */
    public static Bitmap getBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        if (v != null) {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Forces the view's bounds to the requested size before drawing.
            v.layout(0, 0, width, height);
            v.draw(c);
        }
        return b;
    }
}
