/*
 * Screen for picking meeting joiners by email. It keeps the chosen list, draws each entry as a row
 * with an optional remove button, and suggests users from the full user list while the user types.
 * On start it parses the incoming JSON list, builds the rows, wires the input events and asks the
 * presenter for all users. The presenter answers through passDataAllUser, which stores the users
 * and gives them to SearchParticipateAdapter as the source for filtering. Typing filters that
 * adapter and shows or hides the suggestions. Confirming typed text or tapping a suggestion goes
 * through the same checks in addEmail, and when a listener exists the done button returns the list
 * as JSON.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.cyretro.eoffice.Interface.ICallBackBookingRoom;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Participate;

/**
 * The generic IBaseItem list is what the base class binds to SearchParticipateAdapter, which
 * getAdapter creates.
 */
public class ListJoinerFragment extends BaseListFragment<IBaseItem, IParticipatePresenter> implements IParticipateView {

    @Bind(R.id.frameListJoiner)
    public LinearLayout frameListJoiner;

    @Bind(R.id.edtEmail)
    public EditText edtEmail;

    @Bind(R.id.ivAdd)
    public ImageView ivAdd;

    @Bind(R.id.lnAddEmail)
    public LinearLayout lnAddEmail;

    @Bind(R.id.btnDone)
    public LinearLayout btnDone;

    /**
     * Not annotated for ButterKnife, so it is filled only by the findViewById call in initView;
     * eventListener dereferences it and would fail if initView had not run first.
     */
    public LinearLayout ivAddEmail;

    /**
     * Chosen joiners. setLstJoin ensures it is never null, so addEmail and checkDuplicateEmail can
     * use it directly.
     */
    private List<Participate> lstJoin;

    /**
     * A null listener puts the screen in read-only mode: initView hides the add row and done
     * button, addView hides each remove button, and onDone does nothing.
     */
    private ICallBackBookingRoom listener;
    /**
     * Debounce timer for searchAction. It is recreated after each cancel because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private Timer timer;


    @Override
    public void excuteLoadData() {

    }

    /**
     * Order matters: the timer must exist before the text watcher can fire, initView must set the
     * views before bindData draws rows into frameListJoiner, and eventListener needs those views
     * too.
     */
    @Override
    public void fragmentGettingStarted(View view) {
        timer = new Timer();
        initView(view);
        bindData();
        eventListener();
        getAllUser();
    }

    /**
     * Cancelling here stops a pending debounced search from calling the presenter after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Drives the suggestion list. Non-empty text filters the adapter and shows results with the
     * add button enabled; empty text hides both.
     */
    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Drops any pending debounced search so it cannot fire on stale text while the
                // adapter filter is running.
                if (timer != null) {
                    timer.cancel();
                }
                if (!MISACommon.isNullOrEmpty(s.toString())) {
                    filtervalueInAdapter(s.toString());
                    showSuggestEmail(true);
                } else {
                    showSuggestEmail(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Debounces search by 250 ms: every call cancels the previous timer and schedules a new one.
     * For example, keys typed at 0, 100 and 200 ms trigger a single presenter search at about 450
     * ms. The TimerTask runs on the timer's background thread, not the UI thread.
     */
    public void searchAction(Editable s) {
        try {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Editable is read only when the task runs, so the search uses the text as
                    // it is then, trimmed.
                    presenter.searchJoiner(s.toString().trim());
                }
            }, 250);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment searchAction");
        }
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_list_joiner;
    }

    /**
     * passDataAllUser and loadDataSuccess cast the adapter to SearchParticipateAdapter, so this
     * must keep returning that type.
     */
    @Override
    public BaseRecyclerViewAdapter<IBaseItem> getAdapter() {
        return new SearchParticipateAdapter(getContext());
    }

    /**
     * Draws rows only for a non-empty preset list. An empty list leaves the container as it is.
     */
    private void bindData() {
        try {
            if (lstJoin != null && lstJoin.size() > 0) {
                addListParticipant();
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment bindData");
        }
    }

    private void refreshSearch() {
        try {
            showSuggestEmail(false);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment refreshSearch");
        }
    }

    private void eventListener() {
        try {
            edtEmail.addTextChangedListener(onTextChangeListener);
            // The keyboard's Done action adds the typed email. Other actions return false so the
            // system handles them.
            edtEmail.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addEmail(new Participate(edtEmail.getText().toString()));
                    handled = true;
                }
                return handled;
            });

            ivAddEmail.setOnClickListener(v -> {
                addEmail(new Participate(edtEmail.getText().toString()));
            });

            btnDone.setOnClickListener(v -> {
                onDone();
            });

        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment eventListener");
        }
    }

    /**
     * Checks run in this order: empty email shows a toast, a badly formed email shows another
     * toast, and a duplicate returns silently. Each of these returns early, so the field keeps its
     * text. Only a successful add, or a null participant, reaches the line that clears the field.
     * The whole row list is redrawn after each add.
     */
    private void addEmail(Participate participate) {
        try {
            if (participate != null) {
                if (MISACommon.isNullOrEmpty(participate.getEmail())) {
                    MISACommon.showToastError(getContext(), getString(R.string.validate_email));
                    return;
                }
                if (!MISACommon.isValidEmail(participate.getEmail())) {
                    MISACommon.showToastError(getContext(), getString(R.string.email_not_valid));
                    return;
                }
                if (checkDuplicateEmail(participate)) {
                    return;
                }
                lstJoin.add(participate);
                addListParticipant();

            }
            edtEmail.setText(null);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment onClick");
        }
    }

    /**
     * Returns true as soon as either email is empty or the two are equal ignoring case. An
     * existing entry with an empty email therefore blocks every later add, while an empty list
     * never reports a duplicate.
     */
    private boolean checkDuplicateEmail(Participate participate) {
        for (Participate p : lstJoin) {
            if (MISACommon.isNullOrEmpty(participate.getEmail()) || MISACommon.isNullOrEmpty(p.getEmail())
                    || participate.getEmail().equalsIgnoreCase(p.getEmail())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears and rebuilds every row from lstJoin. When the list is empty nothing is cleared, so
     * rows already drawn stay on screen.
     */
    private void addListParticipant() {
        try {
            if (lstJoin != null && lstJoin.size() > 0) {
                frameListJoiner.removeAllViews();
                for (int i = 0; i < lstJoin.size(); i++) {
                    // The flag is true for every row except the final one. addView shows the
                    // divider when it is true, so every row but the last gets a line. With three
                    // joiners, rows 0 and 1 show it and row 2 does not.
                    if (i != lstJoin.size() - 1) {
                        addView(i, true);
                    } else {
                        addView(i, false);
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addListParticipant");
        }
    }

    /**
     * Inflates one email row and appends it to frameListJoiner. The row's remove button is shown
     * only when a listener exists.
     */
    private void addView(int pos, boolean isLast) {
        try {
            String email = lstJoin.get(pos).getEmail();
            // The participant object is captured here so the remove handler deletes this exact
            // entry even if positions shift after other removals.
            Participate participate = lstJoin.get(pos);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_email, null);
            TextView tvEmail = view.findViewById(R.id.tvEmail);
            View viewLine = view.findViewById(R.id.viewLine);
            ImageView tvRemove = view.findViewById(R.id.tvRemove);
            viewLine.setVisibility(isLast ? View.VISIBLE : View.GONE);

            if (!MISACommon.isNullOrEmpty(email)) {
                tvEmail.setText(email);
            }
            if (listener == null) {
                tvRemove.setVisibility(View.GONE);
            } else {
                tvRemove.setVisibility(View.VISIBLE);
            }

            // Removes the entry from lstJoin and only this row's view, without rebuilding the
            // rest. Dividers on the remaining rows keep their previous state.
            tvRemove.setOnClickListener(v -> {
                lstJoin.remove(participate);
                frameListJoiner.removeView(view);
            });
            frameListJoiner.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Serializes lstJoin to JSON with Gson and passes it tagged as JOINNER before leaving the
     * screen. With no listener the screen stays open.
     */
    private void onDone() {
        try {
            if (listener != null) {
                listener.passData(CommonEnum.TypeAddRoom.JOINNER, new Gson().toJson(lstJoin));
                onBack();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment onDone");
        }
    }

    /**
     * Shows or hides the base class's recycler list and enables or disables the add button to
     * match, so the two always change together.
     */
    private void showSuggestEmail(boolean isShow) {
        try {
            if (isShow) {
                rcvData.setVisibility(View.VISIBLE);
                enableButtonAdd(true);
            } else {
                rcvData.setVisibility(View.GONE);
                enableButtonAdd(false);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment showSuggestEmail");
        }
    }

    /**
     * Enabled uses the primary tint and disabled uses the hint colour, so the button looks greyed
     * out whenever it cannot be tapped.
     */
    private void enableButtonAdd(boolean enable) {
        try {
            if (enable) {
                ivAdd.setEnabled(true);
                MISACommon.setTintColor(ivAdd, getContext(), R.color.v2_color_primary);
            } else {
                ivAdd.setEnabled(false);
                MISACommon.setTintColor(ivAdd, getContext(), R.color.color_text_hint);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment showSuggestEmail");
        }
    }


    /**
     * Tapping a suggestion goes through addEmail, so the same checks and duplicate rule apply as
     * for typed text.
     */
    @Override
    public void showFormDetail(IBaseItem data, int position) {
        try {
            if (data instanceof Participate) {
                addEmail((Participate) data);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment showFormDetail");
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * ButterKnife binds the annotated views, and the findViewById calls assign them again and also
     * fill ivAddEmail, which has no annotation.
     */
    private void initView(View view) {
        try {
            ButterKnife.bind(this, view);
            frameListJoiner = view.findViewById(R.id.frameListJoiner);
            edtEmail = view.findViewById(R.id.edtEmail);
            ivAdd = view.findViewById(R.id.ivAdd);
            lnAddEmail = view.findViewById(R.id.lnAddEmail);
            btnDone = view.findViewById(R.id.btnDone);
            ivAddEmail = view.findViewById(R.id.ivAddEmail);

            // Without a listener the screen only lists joiners: the add-email row and done button
            // are hidden.
            if (listener == null) {
                lnAddEmail.setVisibility(View.GONE);
                btnDone.setVisibility(View.GONE);
            } else {
                lnAddEmail.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment initView");
        }
    }

    /**
     * Routes clicks on the done and add views to onDone and addEmail. Any other id is ignored.
     */
    @OnClick({R.id.btnDone, R.id.ivAddEmail})
    public void onClick(View v) {
        try {
            MISACommon.enableView(v);
            switch (v.getId()) {
                case R.id.btnDone:
                    onDone();
                    break;
                case R.id.ivAddEmail:
                    addEmail(new Participate(edtEmail.getText().toString()));
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment onClick");
        }
    }

    /**
     * The presenter shares the fragment's compositeDisposable, so the user fetch is tracked by the
     * same disposable set.
     */
    @Override
    public IParticipatePresenter getPresenter() {
        return new ParticipatePresenter(this, compositeDisposable);
    }

    /**
     * The listener and joiner list are set directly on the instance, and the Bundle is left empty.
     */
    public static ListJoinerFragment newInstance(ICallBackBookingRoom listener, String data) {

        Bundle b = new Bundle();
        ListJoinerFragment fragment = new ListJoinerFragment();
        fragment.setArguments(b);
        fragment.setListener(listener);
        fragment.setLstJoin(data);
        return fragment;
    }

    public void setListener(ICallBackBookingRoom listener) {
        this.listener = listener;
    }


    /**
     * Parses a JSON array of Participate. When parsing yields null, an empty ArrayList is used so
     * later code can add entries without null checks.
     */
    public void setLstJoin(String lstJoin) {
        Type type = new TypeToken<List<Participate>>() {
        }.getType();
        List<Participate> lst = new Gson().fromJson(lstJoin, type);
        if (lst == null) {
            this.lstJoin = new ArrayList<>();
        } else {
            this.lstJoin = lst;
        }
    }

    /**
     * Them danh sach nguoi tham gia
     *
     * @param list danh sach nguoi
     */
    @Override
    public void passDataAllUser(List<Participate> list) {
        // Appends rather than replaces, so a second delivery of users would add them to the cached
        // list again.
        try {
            if (lstParticipate == null) {
                lstParticipate = new ArrayList<>();
            }
            if (list != null && list.size() > 0) {
                lstParticipate.addAll(list);
                // The adapter update and base-class refresh touch views, so they are posted to the
                // UI thread.
                getActivity().runOnUiThread(() -> {
                    ((SearchParticipateAdapter) adapter).setLstAll(lstParticipate);
                    afterLoadedDataSuccess(lstParticipate);
                });
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment passDataAllUser");
        }
    }

    /**
     * Full user list used as the source for the adapter's filter. It is created lazily by the
     * first callback that needs it.
     */
    private List<IBaseItem> lstParticipate;

    /**
     * Lay tat ca danh sach user
     */
    public void getAllUser() {
        // Starts the user fetch. Results arrive later through passDataAllUser.
        presenter.getAllUser();
    }

    /**
     * Reached from searchJoiner, whose callback runs on the Timer thread started by searchAction.
     * For that reason the work is posted to the UI thread.
     */
    @Override
    public void loadDataSuccess() {
        try {
            if (lstParticipate == null) lstParticipate = new ArrayList<>();
            getActivity().runOnUiThread(() -> {
                // The suggestion list is shown only when users have been loaded. It is never
                // hidden here.
                if (lstParticipate != null && lstParticipate.size() > 0) {
                    showSuggestEmail(true);
                }
                ((SearchParticipateAdapter) adapter).setLstAll(lstParticipate);
                afterLoadedDataSuccess(lstParticipate);
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListJoinerFragment loadDataSuccess");
        }
    }
}
