/*
 * Lets the user pick participants from a starting list passed in as JSON, from a user search, or
 * by typing an email address, and hands the chosen ones back to the caller. listJoiner is the
 * shared working list: it is shown by participateSelectedAdapter, search results are matched
 * against it by user ID, and new emails are inserted at its front. rvParticipate switches between
 * the selected adapter and participateDisplayAdapter, which shows search results, depending on
 * whether the search keyword is empty. Both tap handlers refuse to deselect the last selected
 * entry. confirm posts only the selected entries as a sticky EventBus event and finishes the
 * activity.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.participant;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.CustomSearchBar;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.model.ResponseSearchUser;
import vn.cyretro.eoffice.model.SearchUserParam;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class ParticipantV2Fragment extends BaseNormalFragment {

    /**
     * Search results backing participateDisplayAdapter; it is cleared and refilled in place, so
     * the adapter keeps the same list reference.
     */
    public List<Participate> listDisplayParticipate;

    /**
     * Holds both text-change subscriptions and every search request; cleared in onDestroyView.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();

    public ParticipateAdapter participateSelectedAdapter;
    public ParticipateAdapter participateDisplayAdapter;

    @Bind(R.id.tvNoData)
    public TextView tvNoData;


    @Bind(R.id.rvParticipate)
    public RecyclerView rvParticipate;

    @Bind(R.id.rvAvatar)
    public RecyclerView rvAvatar;

    @Bind(R.id.searchView)
    public CustomSearchBar searchView;

    @Bind(R.id.tvCancel)
    public TextView tvCancel;

    @Bind(R.id.addEmailBottomSheet)
    public LinearLayout addEmailBottomSheet;

    @Bind(R.id.edt)
    public EditText edt;

    @Bind(R.id.tvDone)
    public TextView tvDone;

    @Bind(R.id.rcvInvited)
    public RecyclerView rcvInvited;

    public AppCompatImageView ivBack;


    public ImageView icAdd;


    public TextView tvConfirm;


    public BottomSheetBehavior bottomSheetBehavior;

    public InvitedEmailAdapter invitedEmailAdapter;

    /**
     * Entries deselected through the selected list stay here with isSelected false; confirm
     * submits only the selected ones.
     */
    public List<Participate> listJoiner;

    public ImageView icCloseBottomSheet;

    @Override
    public int getFormID() {
        return R.layout.fragment_paticipant_v2;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            // Each view field is assigned here by findViewById, apart from the @Bind annotations.
            searchView = view.findViewById(R.id.searchView);
            rvParticipate = view.findViewById(R.id.rvParticipate);
            rvAvatar = view.findViewById(R.id.rvAvatar);
            tvCancel = view.findViewById(R.id.tvCancel);
            addEmailBottomSheet = view.findViewById(R.id.addEmailBottomSheet);
            edt = view.findViewById(R.id.edt);
            tvDone = view.findViewById(R.id.tvDone);
            rcvInvited = view.findViewById(R.id.rcvInvited);
            tvNoData = view.findViewById(R.id.tvNoData);
            ivBack = view.findViewById(R.id.ivBack);
            icAdd = view.findViewById(R.id.icAdd);
            tvConfirm = view.findViewById(R.id.tvConfirm);
            icCloseBottomSheet = view.findViewById(R.id.icCloseBottomSheet);
            listJoiner = new ArrayList<>();
            Gson gson = new Gson();
            // Arguments must be present; otherwise the exception is caught and none of the init
            // calls below run. Gson returns null for a null or empty string, which the check below
            // turns into an empty listJoiner.
            String jsonParticipateBooking = getArguments().getString(MISAConstant.LIST_JOINER);
            List<Participate> temp = gson.fromJson(jsonParticipateBooking, new TypeToken<List<Participate>>() {
            }.getType());
            if (temp != null && temp.size() > 0) {
                listJoiner.addAll(temp);
            }
            // Created before initRvUser because the display adapter captures this list reference.
            listDisplayParticipate = new ArrayList<>();
            initRvUser();
            initSearchView();
            initBottomSheet();
            initListEmailInvited();
            initListener();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initBottomSheet() {
        try {
            {
                // Done is enabled only for non-empty text. skip(1) drops the first debounced
                // value, which is the current text emitted on subscribe, so Done keeps its layout
                // state until the user first edits the field.
                mDisposables.add(RxTextView.textChanges(edt)
                        .map(new Function<CharSequence, String>() {
                            public String apply(@NonNull CharSequence s) {
                                return s.toString();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .skip(1)
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    if (!s.isEmpty()) {
                                        tvDone.setEnabled(true);
                                        tvDone.setAlpha(1);
                                    } else {
                                        tvDone.setEnabled(false);
                                        // Disabled and dimmed to 30% opacity while the field is
                                        // empty.
                                        tvDone.setAlpha((float) 0.3);
                                    }
                                } catch (Exception e) {
                                    MISACommon.handleException(e);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
            // Hideable is set before the state because the behavior does not enter STATE_HIDDEN
            // unless it is hideable, so the sheet starts off screen.
            bottomSheetBehavior = BottomSheetBehavior.from(addEmailBottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initListEmailInvited() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rcvInvited.setLayoutManager(linearLayoutManager);
            // Shows previously invited emails from the cache; tapping one fills edt, which through
            // the text watcher enables Done.
            invitedEmailAdapter = new InvitedEmailAdapter(MISACache.getInstance().getListEmailInvited(), new InvitedEmailAdapter.IItemCallback() {
                @Override
                public void onItemClick(String email) {
                    edt.setText(email);
                }
            });
            rcvInvited.setAdapter(invitedEmailAdapter);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initListener() {
        try {
            // Listeners are set here in code as well as through the @OnClick annotations.
            ivBack.setOnClickListener(view -> getActivity().finish());
            tvConfirm.setOnClickListener(view -> confirm());
            icAdd.setOnClickListener(view -> addJoiner());
            icCloseBottomSheet.setOnClickListener(view -> closeAddEmailBottomSheet());
            tvDone.setOnClickListener(view -> done());
            tvCancel.setOnClickListener(view -> onCancel());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initRvUser() {
        try {
            {
                // Adapter for search results. A tap toggles selection and keeps listJoiner in
                // step: a newly selected result goes to the front, or selects again its deselected
                // entry already in listJoiner, and a deselected one is removed at its matched index.
                participateDisplayAdapter = new ParticipateAdapter(listDisplayParticipate, new ParticipateAdapter.IItemCallback() {
                    @Override
                    public void onClick(int position) {
                        Participate participate = listDisplayParticipate.get(position);
                        // Blocks deselecting the only selected participant and shows a warning
                        // instead.
                        if (participate.isSelected() && isListJoinerOnlyOneSelectAndWantToRemove(participate)) {
                            MISACommon.showToastError(getContext(), getString(R.string.warning_select_particpate));
                            return;
                        }
                        participate.setSelected(!participate.isSelected());
                        participateDisplayAdapter.notifyItemChanged(position);
                        // Looked up by user ID after the toggle. Example: listJoiner [A selected,
                        // B selected], results show B. Tapping B deselects it and removes index 1,
                        // leaving [A]. Tapping B again inserts it at 0, giving [B, A].
                        int index = indexOfParticipant(participate);
                        if (participate.isSelected()) {
                            if (index > -1) {
                                listJoiner.get(index).setSelected(true);
                            } else {
                                listJoiner.add(0, participate);
                            }
                        } else {
                            listJoiner.remove(index);
                        }
                    }
                });
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvParticipate.setLayoutManager(linearLayoutManager);
            {
                // Here a tap only flips the flag; the entry stays in listJoiner, so an unchecked
                // row remains visible and can be checked again.
                participateSelectedAdapter = new ParticipateAdapter(listJoiner, new ParticipateAdapter.IItemCallback() {
                    @Override
                    public void onClick(int position) {
                        Participate participate = listJoiner.get(position);
                        if (participate.isSelected() && isListJoinerOnlyOneSelectAndWantToRemove(participate)) {
                            MISACommon.showToastError(getContext(), getString(R.string.warning_select_particpate));
                            return;
                        }
                        participate.setSelected(!participate.isSelected());
                        participateSelectedAdapter.notifyItemChanged(position);
                    }
                });
            }
            // The screen starts on the current participant list, not on search results.
            rvParticipate.setAdapter(participateSelectedAdapter);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initSearchView() {

        try {
            {
                // Search keyword stream, debounced by 500 ms and skipping the initial value.
                // Non-empty text starts a request; empty text clears the results and returns to
                // the participant list.
                mDisposables.add(RxTextView.textChanges(searchView.etKeyword)
                        .map(new Function<CharSequence, String>() {
                            public String apply(@NonNull CharSequence s) {
                                return s.toString();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .skip(1)
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    if (!s.isEmpty()) {
                                        getEmailByKeyword(s);
                                    } else {
                                        listDisplayParticipate.clear();
                                        tvNoData.setVisibility(View.GONE);
                                        rvParticipate.setAdapter(participateSelectedAdapter);
                                        // Refreshed because taps on search results may have
                                        // changed listJoiner while it was not displayed.
                                        participateSelectedAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    MISACommon.handleException(e);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        } catch (Exception e) {
            // Unlike the other init methods, errors here are only printed.
            e.printStackTrace();
        }
    }

    public void getEmailByKeyword(String keyword) {
        try {
            // The request runs on the io scheduler and its result is handled on the main thread.
            // An unsuccessful response or missing PageData leaves the current adapter and list
            // unchanged, and errors are only printed.
            Disposable dis = ServiceRetrofit.newIntance().getUserByKeyword(new SearchUserParam().setSearchValue(keyword))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(res -> {
                        if (res.isSuccess() && res.getData() != null && ((ResponseSearchUser) res.getData()).PageData != null) {
                            // The adapter is switched to the results before the refill.
                            rvParticipate.setAdapter(participateDisplayAdapter);
                            listDisplayParticipate.clear();
                            for (Participate participate : ((ResponseSearchUser) res.getData()).PageData) {
                                // Marks each result as selected only if its user ID is in
                                // listJoiner and that entry is still selected, so the checks
                                // match what confirm will submit.
                                int index = indexOfParticipant(participate);
                                if (index > -1 && listJoiner.get(index).isSelected()) {
                                    participate.setSelected(true);
                                } else {
                                    participate.setSelected(false);
                                }
                                listDisplayParticipate.add(participate);
                            }
                            participateDisplayAdapter.notifyDataSetChanged();
                            if (listDisplayParticipate.isEmpty()) {
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                            }
                        }
                    }, throwable -> throwable.printStackTrace());
            mDisposables.add(dis);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Linear scan returning the first entry whose user ID matches ignoring case, or -1. If the
     * argument's ID is null, the exception is caught and -1 is returned; a null ID in listJoiner
     * simply does not match.
     */
    public int indexOfParticipant(Participate participate) {
        try {
            for (int i = 0; i < listJoiner.size(); i++) {
                Participate temp = listJoiner.get(i);
                if (participate.getUserID().equalsIgnoreCase(temp.getUserID())) {
                    return i;
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return -1;
    }

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        try {
            // Shows the participant list again; the search keyword is left as typed.
            rvParticipate.setAdapter(participateSelectedAdapter);
            participateSelectedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.icAdd)
    public void addJoiner() {
        try {
            // Expands the email sheet; focus and the keyboard follow 300 ms later.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    edt.requestFocus();
                    MISACommon.showKeyboard(edt);
                }
            }, 300);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.icCloseBottomSheet)
    public void closeAddEmailBottomSheet() {
        try {
            // The keyboard is hidden first and the sheet 300 ms later.
            MISACommon.hideSoftKeyboard(getActivity(), edt);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }, 300);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @OnClick(R.id.tvConfirm)
    public void confirm() {
        try {
            MISACommon.hideKeyboard(getActivity());
            List<Participate> dataSubmit = new ArrayList<>();
            // Copies the selected entries into dataSubmit, keeping their order in listJoiner.
            // Because the event is sticky, a subscriber that registers after it is posted still
            // receives it.
            CollectionUtils.select(listJoiner, Participate::isSelected, dataSubmit);
            EventBus.getDefault().postSticky(dataSubmit);
            getActivity().finish();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.tvDone)
    public void done() {
        try {
            String email = edt.getText().toString();
            // An invalid address shows an error toast and leaves the sheet open.
            if (MISACommon.isValidEmail(email)) {
                // The new entry has only an email and the selected flag, with no user ID.
                Participate participate = new Participate();
                participate.setEmail(email);
                participate.setSelected(true);
                edt.clearFocus();
                MISACommon.hideSoftKeyboard(getActivity(), edt);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheetBehavior.setHideable(true);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }, 300);
                // Runs straight away, before the delayed hide. invite does not look for an
                // existing entry, so entering the same address again adds a second entry.
                invite(participate);
            } else {
                MISACommon.showToastError(getActivity(), "fail");
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void invite(Participate participate) {
        try {
            MISACache.getInstance().addInvitedEmail(participate.getEmail());
            // Inserted at the front of listJoiner and reported to the selected adapter, even while
            // search results are on screen.
            listJoiner.add(0, participate);
            participateSelectedAdapter.notifyItemInserted(0);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Returns true only when exactly one entry in listJoiner is selected and that entry's user ID
     * equals the given one. This comparison is case-sensitive, unlike indexOfParticipant.
     */
    private boolean isListJoinerOnlyOneSelectAndWantToRemove(Participate participate) {
        boolean flag = false;
        int cnt = 0;
        for (Participate temp : listJoiner) {
            if (temp.isSelected()) {
                cnt++;
            }
        }
        // Example: [A selected, B unselected]. Tapping A gives cnt 1 and matching IDs, so it
        // returns true and the tap is blocked. Objects.equals treats two null IDs as equal, so
        // entries added by email match each other.
        if (cnt == 1) {
            for (int i = 0; i < listJoiner.size(); i++) {
                if (listJoiner.get(i).isSelected()) {
                    if (Objects.equals(listJoiner.get(i).getUserID(), participate.getUserID())) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        // Disposes every subscription so no callback touches views after they are destroyed; clear
        // leaves the container usable.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public String getTrackName() {
        return null;
    }
}
