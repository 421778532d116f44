/*
 * Spaces the items of a RecyclerView: every item except the first gets a double gap on its left,
 * and every item gets a single gap on its right.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cyretro.eoffice.R;

public class RoomBookingDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public RoomBookingDecoration(Context context) {
        space = (int) context.getResources().getDimensionPixelSize(R.dimen._8sdp);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: with space at 16 px, items after the first get a 32 px left gap and all get 16
        // px on the right, giving 48 px between neighbours. getChildAdapterPosition returns -1 for
        // a view with no adapter position, which counts as not first.
        if (parent.getChildAdapterPosition(view) != 0)
            outRect.left = space * 2;

        outRect.right = space;
    }
}
