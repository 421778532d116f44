/*
 * Wraps an EditText and a clear button from an inflated layout and keeps the button's visibility
 * tied to whether the field has text and focus. Typing shows the button and clears any error, and
 * emptying the field hides it. Clicking the button empties the field and then notifies the static
 * listener. The keyboard's search action hides the soft keyboard through MISACommon and still lets
 * the default action handling run.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class CustomSearchBar extends LinearLayout {
    public LinearLayout lnClearButton, lnFrame;
    public EditText etKeyword;
    /**
     * Static, so every CustomSearchBar shares one listener: setting it from any instance replaces
     * it for all, and a clear click in any bar reaches it.
     */
    public static CustomSearchBar.IClearTextButtonClickListener listener;

    /**
     * The argument goes to setBackgroundResource, so it must be a drawable or colour resource id,
     * not an ARGB colour value.
     */
    public void setBackgroundSearch(int color) {
        try {
            this.lnFrame.setBackgroundResource(color);
        } catch (Exception exception) {
            MISACommon.handleException(exception, "CustomSearchBar setBackgroundSearch");
        }
    }

    public void setHintText(String textHint) {
        etKeyword.setHint(textHint);
    }

    /**
     * Takes a colour resource id, which ContextCompat resolves against this view's context.
     */
    public void setHintTextColor(int color) {
        etKeyword.setHintTextColor(ContextCompat.getColor(getContext(), color));
    }

    public interface IClearTextButtonClickListener {
        void isClearText(boolean isClear);
    }

    public CustomSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_searchbar, this, true);
        etKeyword = findViewById(R.id.custom_edit_text);
        lnFrame = findViewById(R.id.lnFrame);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, the clear click sets null text, which
                // arrives here with length 0 and sets the button GONE.
                if (etKeyword.getText() != null && etKeyword.getText().length() > 0) {
                    lnClearButton.setVisibility(View.VISIBLE);
                    etKeyword.setError(null);
                } else {
                    lnClearButton.setVisibility(View.GONE);
                }
            }
        });
        // Assigned after the watcher is registered; no text is set between the two steps, so the
        // watcher first reads this field on a later change.
        lnClearButton = findViewById(R.id.clear_text_button);
        lnClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Null text leaves the field empty and fires afterTextChanged, which hides the
                    // button before the listener is told.
                    etKeyword.setText(null);
                    if (listener != null) {
                        listener.isClearText(true);
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "CustomSearchBar onClick");
                }
            }
        });
        etKeyword.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // With an empty field neither branch runs, so the button keeps whatever state the
                // text watcher last gave it.
                if (hasFocus && etKeyword.getText().length() > 0) {
                    lnClearButton.setVisibility(View.VISIBLE);
                } else if (!hasFocus && etKeyword.getText().length() > 0) {
                    lnClearButton.setVisibility(View.GONE);
                }
            }
        });
        etKeyword.setOnEditorActionListener((TextView.OnEditorActionListener) (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MISACommon.hideKeyboardInputDevice(etKeyword);
            }
            // Returning false leaves the event unconsumed, so the EditText still performs its
            // default handling of the action.
            return false;
        });
    }
}
