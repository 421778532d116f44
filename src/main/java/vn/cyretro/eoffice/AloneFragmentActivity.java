/*
 * Hosts one fragment that is chosen at launch time, so any Fragment subclass can be opened as a
 * screen of its own. Callers chain with(context), optionally parameters(bundle), and then
 * start(FragmentClass). The Builder packs the class's fully qualified name under FRAGMENT_NAME and
 * an argument Bundle under ARGS into an intent aimed at this activity. activityGettingStarted
 * reads those extras back, instantiates the fragment by name with the ARGS bundle, and places it
 * into frmContainer.
 */
package vn.cyretro.eoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.activity.BaseActivity;
import vn.cyretro.eoffice.common.MISACommon;

public class AloneFragmentActivity extends BaseActivity {


    /**
     * Extra key for the fragment's argument Bundle, written by the Builder and read back by
     * getArgsForFragment.
     */
    public static String ARGS = "ARGS";
    /**
     * Extra key for the fragment's class name; code outside this class reaches it through
     * getFragmentNameKey().
     */
    private static String FRAGMENT_NAME = "FRAGMENT_NAME";
    private static String TRANSLUCENT = "TRANSLUCENT";

    public FrameLayout frmContainer;

    /**
     * Returns the nested ARGS bundle. When the activity is launched through the Builder this is
     * never null: it is an empty Bundle if no parameters were given.
     */
    private Bundle getArgsForFragment(Bundle bundle) {
        return bundle.getBundle(ARGS);
    }

    public static Builder with(Context c) {
        return new Builder(c);
    }

    @Override
    public void activityGettingStarted() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //bind the activity
            ButterKnife.bind(this);

            frmContainer = findViewById(R.id.frmContainer);
            // The extras come from the Builder's intent. If the activity is started without
            // extras, data is null, and the resulting exception goes to handleException through
            // the surrounding catch.
            getFragmentForOpen(getIntent().getExtras());

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void getFragmentForOpen(Bundle data) {
        String fragmentName = data.getString(FRAGMENT_NAME);
        // Instantiation runs outside this method's try. An unknown or non-instantiable class name
        // therefore propagates to the caller, where activityGettingStarted catches it.
        Fragment fragment = Fragment.instantiate(getApplicationContext(), fragmentName, getArgsForFragment(data));
        try {
            // Replaces whatever frmContainer holds and tags the new fragment with its simple class
            // name. commitAllowingStateLoss lets the commit go through even after the activity
            // state has been saved, though the change may then not be restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frmContainer, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public int getFormID() {
        return R.layout.activity_none;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Collects the launch context and optional arguments; start() turns them into the intent.
     */
    public static class Builder {
        private Context contextForOpen;
        private Bundle params = null;


        public Builder(Context context) {
            this.contextForOpen = context;
        }

        public Builder parameters(Bundle params) {
            this.params = params;
            return this;
        }

        /**
         * Builds the intent and launches it from the stored context. Any exception thrown while
         * starting is passed to handleException rather than propagated.
         */
        public void start(Class<? extends Fragment> clazz) {
            try {
                Intent i = createIntentForStart(clazz);
                contextForOpen.startActivity(i);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        private Intent createIntentForStart(Class<? extends Fragment> targetFragmentClazz) {
            Intent intentReturn = getIntent(contextForOpen, params);
            // Example: start(DetailFragment.class) stores that class's fully qualified name, which
            // getFragmentForOpen later passes to Fragment.instantiate.
            intentReturn.putExtra(AloneFragmentActivity.getFragmentNameKey(), targetFragmentClazz.getName());
            return intentReturn;
        }

        private Intent getIntent(Context context, @Nullable Bundle params) {
            Intent intentReturn = new Intent(context, AloneFragmentActivity.class);
            // Always writes ARGS and substitutes an empty Bundle for null, so the hosted fragment
            // receives a non-null arguments Bundle.
            if (params != null)
                intentReturn.putExtra(AloneFragmentActivity.ARGS, params);
            else intentReturn.putExtra(AloneFragmentActivity.ARGS, new Bundle());
            return intentReturn;
        }
    }

    public static String getFragmentNameKey(){
        return FRAGMENT_NAME;
    }
}
