/*
 * Text view that swaps markers of the form [img src=name/] for drawable resources of that name,
 * sized by imageWidth and imageHeight. Every setText call passes through getTextWithImages, which
 * wraps the text in a Spannable, and addImages places an ImageSpan over each marker. The size
 * setters affect only text set after them, since the spans are built inside setText.
 */
package vn.cyretro.eoffice.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.cyretro.eoffice.common.MISACommon;

public class TextViewWithImages extends AppCompatTextView {
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Drawable bounds in pixels; both stay 0 until set, which gives zero-size images.
     */
    private int imageWidth;
    private int imageHeight;

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context) {
        super(context);
    }

    private static boolean addImages(Context context, Spannable spannable,
                                     int width, int heigh) {
        boolean hasChanges = false;
        try {
            // The \Q...\E parts match the brackets literally, and the group takes letters, digits
            // and underscores. For example, "Go [img src=ic_arrow/] now" captures "ic_arrow".
            Pattern pattern = Pattern.compile("\\Q[img src=\\E" + "([a-zA-Z0-9_]+?)"
                    + "\\Q/]\\E");

            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Removes image spans lying wholly inside the marker, so new spans do not stack on
                // old ones. A span reaching outside the marker sets set to false, and that marker
                // is left as text.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                String resName = spannable.subSequence(matcher.start(1),
                        matcher.end(1)).toString().trim();
                // getIdentifier returns 0 when no drawable has that name. getDrawable then throws,
                // and the catch ends processing, so later markers in the text stay as plain text.
                int id = context.getResources().getIdentifier(resName, "drawable",
                        context.getPackageName());

                if (set) {
                    hasChanges = true;

                    Drawable d = context.getResources().getDrawable(id);
                    d.setBounds(0, 0, width, heigh);
                    spannable.setSpan(new ImageSpan(d), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TextViewWithImages addImages");
        }
        return hasChanges;
    }

    private static Spannable getTextWithImages(Context context,
                                               CharSequence text, int width, int height) {
        // A null text becomes empty, so the factory always gets a CharSequence.
        if (text == null) {
            text = "";
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        addImages(context, spannable, width, height);
        return spannable;
    }

    public void setImageHeight(int height) {
        imageHeight = height;
    }

    public void setImageWidth(int width) {
        imageWidth = width;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Always stores a SPANNABLE buffer, whatever type the caller passed, because the result
        // carries ImageSpans.
        super.setText(
                getTextWithImages(getContext(), text, imageWidth, imageHeight),
                TextView.BufferType.SPANNABLE);
    }
}
