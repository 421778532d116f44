/*
 * A RecyclerView that can be capped at a maximum height read from XML attributes. When the cap is
 * set, measuring lets the list shrink to fit its content but never grow past the cap.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cyretro.eoffice.R;

public class MaxHeightRecyclerView extends RecyclerView {

  private int mMaxHeight;

  /**
   * With no attributes, mMaxHeight stays 0 and the height is never capped.
   */
  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context, attrs);
  }

  private void initialize(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
    // index 0: the max height attribute
    mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
    a.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (mMaxHeight > 0) {
      // AT_MOST lets the list be shorter than the cap. For example, with a 300px cap, 500px of
      // content measures as 300px and the list scrolls.
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
