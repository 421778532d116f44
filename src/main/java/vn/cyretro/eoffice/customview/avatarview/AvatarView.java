/*
 * Shows either a round avatar image or text initials on a colored circle, with only one of the two
 * visible at a time. The constructors inflate the layout, read an optional text size and start
 * with the image showing. The setAvatarFrom methods build a URL, add session and permission
 * headers from MISACache and load the image with Glide, switching to the initials when the id or
 * URL is missing or loading fails. setTextAvatar fills the initials circle. Each setter returns
 * the view so calls can be chained.
 */
package vn.cyretro.eoffice.customview.avatarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.CircleImageView;

public class AvatarView extends ConstraintLayout {
    public TextView tvTextName;
    public CircleImageView ivAvatar;

    private void initView(Context context, AttributeSet attrs) {
        try {
            // Passing this as root attaches the inflated children directly to this layout.
            View view = LayoutInflater.from(context).inflate(R.layout.avatar_view, this);
            ivAvatar = view.findViewById(R.id.civImage);
            tvTextName = view.findViewById(R.id.tvTextName);

            if (attrs != null) {
                TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
                // Reads the first AvatarView attribute as a pixel dimension; the -1 default marks
                // it as absent, and then the layout's text size is kept.
                float size = styled.getDimension(0, -1);
                if (size > -1) {
                    tvTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
                // The TypedArray is recycled once the value is read.
                styled.recycle();
            }
            setupView(true);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so switching modes does not shift
     * the layout.
     */
    private void setupView(boolean isHaveAvatar) {
        if (isHaveAvatar) {
            ivAvatar.setVisibility(View.VISIBLE);
            tvTextName.setVisibility(View.INVISIBLE);
        } else {
            ivAvatar.setVisibility(View.INVISIBLE);
            tvTextName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view to its image state with the default avatar and no text, for reuse before
     * new data is set.
     */
    public AvatarView resetState(){
        setupView(true);
        tvTextName.setText("");
        ivAvatar.setImageResource(R.drawable.ic_avatar_default);
        return this;
    }

    /**
     * A null id shows the initials; an empty URL from the link builder is caught by
     * setAvatarFromUrl(String).
     */
    public AvatarView setAvatarFromId(String id) {
        if (id == null){
            setupView(false);
            return this;
        }
        String url = MISACommon.getLinkAvatar(id);
        return setAvatarFromUrl(url);
    }
    /**
     * Same flow as setAvatarFromId, with the URL built by getLinkAvatarV2.
     */
    public AvatarView setAvatarFromIdV2(String id) {
        if (id == null){
            setupView(false);
            return this;
        }
        String url = MISACommon.getLinkAvatarV2(id);
        return setAvatarFromUrl(url);
    }
    /**
     * Same flow as setAvatarFromId, with the URL built by getLinkAvatarV3.
     */
    public AvatarView setAvatarFromIdV3(String id) {
        if (id == null){
            setupView(false);
            return this;
        }
        String url = MISACommon.getLinkAvatarV3(id);
        return setAvatarFromUrl(url);
    }
    public AvatarView setAvatarFromUrl(String url) {
        if (MISACommon.isNullOrEmpty(url)) {
            setupView(false);
            return this;
        }
        // The session id header is decrypted from the cached cookie, and the permission token is
        // read at the time of this call.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("x-sessionid",
                        MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_COOKIE))
                .addHeader("Permission",
                        MISACache.getInstance().getAppPermissionToken())
                .build());
        return setAvatarFromUrl(glideUrl);
    }

    public AvatarView setTextAvatar(String name, String color) {
        // The color string is parsed by MISACommon.parseColor and then handled by the int
        // overload.
        return setTextAvatar(name, MISACommon.parseColor(color));
    }

    public AvatarView(Context context) {
        super(context);
        initView(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Does not change visibility; the initials show only after an avatar method calls
     * setupView(false).
     */
    public AvatarView setTextAvatar(String name, int color) {
        // The circle drawable is tinted with the given color and used as the text background.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.circle_green);
        try {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC);
            tvTextName.setBackground(drawable);
            // Empty names clear the text, a one-character name is shown as is, and longer names
            // are shortened by getShortName.
            if (MISACommon.isNullOrEmpty(name))
                tvTextName.setText("");
            else if (name.length() == 1)
                tvTextName.setText(name);
            else {
                name = MISACommon.getShortName(name);
                tvTextName.setText(name);
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return this;
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Returns before the image loads; visibility changes later in the Glide callbacks.
     */
    public AvatarView setAvatarFromUrl(GlideUrl url) {
        if (url == null) {
            setupView(false);
            return this;
        }
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, GlideUrl model,
                                               Target<GlideDrawable> target, boolean isFirstResource) {
                        setupView(false);
                        // Returning false lets Glide go on with its default failure handling after
                        // the initials are shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            GlideDrawable resource, GlideUrl model,
                            Target<GlideDrawable> target, boolean isFromMemoryCache,
                            boolean isFirstResource) {
                        // Returning false below lets Glide place the image into ivAvatar as usual.
                        setupView(true);
                        return false;
                    }


                })
                .into(ivAvatar);

        return this;
    }
}
