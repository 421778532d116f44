/*
 * Shows one intro page. newInstance keeps an image, a title and a description in plain fields, and
 * once onCreateView inflates the layout, setUpView writes them into the three views.
 */
package vn.cyretro.eoffice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.cyretro.eoffice.common.MISACommon;

public class IntroChildFragment extends Fragment {
    @Bind(R.id.ivIntro)
    public ImageView ivIntro;
    @Bind(R.id.tvDescription)
    public TextView tvDescription;
    @Bind(R.id.tvTitle)
    public TextView tvTitle;
    private int drawableID;
    private String description;
    private String title;

    /**
     * Stores the three values directly on the new fragment; setUpView reads them when the view is
     * created.
     */
    public static IntroChildFragment newInstance(int drawableId, String title, String description) {
        IntroChildFragment introFragment = new IntroChildFragment();
        introFragment.drawableID = drawableId;
        introFragment.description = description;
        introFragment.title = title;
        return introFragment;
    }

    /**
     * Any exception while setting the image or text goes to MISACommon.handleException, so a bad
     * resource id still lets onCreateView return the view.
     */
    private void setUpView() {
        try {
            ivIntro.setImageResource(drawableID);
            tvDescription.setText(description);
            tvTitle.setText(title);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_intro_child, container, false);
        ButterKnife.bind(this, view);
        // The ButterKnife-bound fields are looked up again here, so setUpView writes into the
        // views of this newly inflated layout.
        ivIntro = view.findViewById(R.id.ivIntro);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle = view.findViewById(R.id.tvTitle);
        setUpView();
        return view;
    }
}
