/*
 * Shows a searchable list of organization units and returns the one the user taps.
 * fragmentGettingStarted finds the views, reads any earlier selection from the arguments that
 * newBundle wrote as JSON, sets the title and wires the back button and the search box.
 * excuteLoadData asks the presenter for the units, and the result comes back through
 * loadDataSuccess, which stores a copy in lstOrganization and runs onSearch. onSearch flags the
 * earlier selection, filters by the typed keyword and refills the adapter. Typing is debounced by
 * 500 ms. A tap posts a sticky EventSelectedOrg and finishes the hosting activity.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomSearchBar;
import vn.cyretro.eoffice.event.EventSelectedOrg;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.ChooseOrganizationAdapter;

public class ChooseOrganizationFragment extends BaseListFragment<IBaseItem, IChooseOrganizationPresenter> implements IChooseOrganizationView {
    /**
     * Working copy of the loaded units that every search filters. It stays empty until
     * loadDataSuccess runs, so a search before then shows the no-data view.
     */
    private List<IBaseItem> lstOrganization = new ArrayList<>();
    /**
     * Pending delayed search. It is disposed on each new edit and in onDestroyView, so only the
     * last edit within 500 ms runs a search.
     */
    private Disposable searchDisposable;
    /**
     * Selection read from the arguments and later replaced by the tapped item. onSearch flags the
     * list entry whose ID matches it.
     */
    private OrganizationItem selectedOrg;

    private ImageView ivBack;
    private CustomSearchBar sbSearch;
    private RelativeLayout rlNoData;
    private TextView tvTitle;

    /**
     * Argument key under which newBundle stores the selected organization as a JSON string and
     * getDataBundle reads it back.
     */
    public static final String KEY_SELECTED_ORG = "KEY_SELECTED_ORG";

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_organization;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        // initView must run first because bindView and initListener use the views it looks up.
        // getDataBundle runs before any search can happen, so selectedOrg is already set when
        // onSearch first flags an item.
        this.initView(view);

        this.getDataBundle();

        this.bindView();

        this.initListener();
    }

    private void bindView() {
        try {
            sbSearch.setBackgroundSearch(R.drawable.shape_search_light_gray);
            // The title resource is formatted with an empty string as its argument.
            String title = String.format(getString(R.string.responsibility_room), "");
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataBundle() {
        try {
            // With no arguments the bundle is null, the exception is caught and selectedOrg stays
            // null, so no entry is pre-flagged.
            Bundle bundle = this.getArguments();

            String surveyJson = bundle.getString(KEY_SELECTED_ORG);
            Gson gs = new Gson();
            selectedOrg = gs.fromJson(surveyJson, OrganizationItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        try {
            this.ivBack.setOnClickListener(view1 -> {
                getActivity().onBackPressed();
            });

            this.sbSearch.etKeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // The argument (the empty string from Observable.just) is ignored; onSearch
                // re-reads the current text from the field.
                private void searchDelayed(String keyword) {
                    onSearch();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Cancelling the previous timer gives the debounce. If "abc" is typed quickly,
                    // only the timer started by "c" survives, and it fires 500 ms after that
                    // keystroke.
                    if (searchDisposable != null && !searchDisposable.isDisposed())
                        searchDisposable.dispose();

                    // A cleared field searches at once, so the full list comes back without the
                    // delay.
                    if (s.length() == 0) {
                        onSearch();
                        return;
                    }

                    // The delayed emission is observed on the main thread because onSearch updates
                    // the adapter and views.
                    searchDisposable = Observable.just("")
                            .delay(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(keyword -> searchDelayed(keyword));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        try {
            MISACommon.setStatusBarColor(getActivity(), R.color.white);

            ivBack = view.findViewById(R.id.ivBack);
            sbSearch = view.findViewById(R.id.sbSearch);
            rlNoData = view.findViewById(R.id.rlNoData);
            tvTitle = view.findViewById(R.id.tvTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of getDataBundle: the organization travels through the Bundle as Gson JSON and
     * is parsed back into a new object.
     */
    public static Bundle newBundle(OrganizationItem selectedOrg) {
        Bundle args = new Bundle();
        args.putString(KEY_SELECTED_ORG, new Gson().toJson(selectedOrg));
        return args;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Rebuilds the visible list from lstOrganization. It first flags the entry whose ID matches
     * selectedOrg, stopping at the first match. It then copies every item for an empty keyword, or
     * keeps only the units whose name contains the keyword.
     */
    private void onSearch() {
        List<IBaseItem> lstSearch = new ArrayList<>();
        // The keyword and each name both pass through MISACommon.stripAcents, and both are
        // lowercased at comparison, so they are normalized the same way.
        String keyword = MISACommon.stripAcents(sbSearch.etKeyword.getText().toString());
        if (this.selectedOrg != null) {
            for (IBaseItem organizationItem : this.lstOrganization) {
                if (organizationItem instanceof OrganizationItem) {
                    OrganizationItem item = (OrganizationItem) organizationItem;
                    if (item.getOrganizationUnitID() == this.selectedOrg.getOrganizationUnitID()) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        }
        if (MISACommon.isNullOrEmpty(keyword)) {
            lstSearch.addAll(lstOrganization);
        } else {
            // select appends matches to lstSearch. Entries that are not OrganizationItem, and
            // items whose name check throws, are left out.
            CollectionUtils.select(lstOrganization, iBaseItem -> {
                try {
                    if (iBaseItem instanceof OrganizationItem) {
                        OrganizationItem item = (OrganizationItem) iBaseItem;
                        return MISACommon.stripAcents(item.getOrganizationUnitName().toLowerCase()).contains(keyword.toLowerCase());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }, lstSearch);
        }

        this.setViewAdapter(lstSearch);
    }

    /**
     * Replaces the adapter contents with the list and shows either the list or the no-data layout,
     * never both.
     */
    private void setViewAdapter(@NonNull List<IBaseItem> list) {
        adapter.clear();
        adapter.addAll(list);
        if (list.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
            rcvData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            rcvData.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public IChooseOrganizationPresenter getPresenter() {
        // The presenter gets this fragment's compositeDisposable, so its network subscription is
        // held in the same container.
        return new ChooseOrganizationPresenter(this, compositeDisposable);
    }

    @Override
    public BaseRecyclerViewAdapter<IBaseItem> getAdapter() {
        return new ChooseOrganizationAdapter(getContext(), new ChooseOrganizationAdapter.OrganizationListener() {
            @Override
            public void clickItem(IBaseItem item, int position) {
                // Records the tap, refreshes that row and posts the choice as a sticky event,
                // which EventBus keeps for subscribers that register later. It then closes the
                // activity.
                if (item instanceof OrganizationItem) {
                    selectedOrg = (OrganizationItem) item;
                }
                adapter.notifyItemChanged(position);

                EventBus.getDefault().postSticky(new EventSelectedOrg(item));
                getActivity().finish();
            }
        });
    }

    @Override
    public void excuteLoadData() {
        // The result arrives asynchronously in loadDataSuccess, or in loadDataError when the model
        // reports a failure.
        presenter.getListOrganization();
    }

    @Override
    public void showFormDetail(IBaseItem item, int pos) {

    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void loadDataSuccess(List<OrganizationItem> result) {
        List<OrganizationItem> list = new ArrayList<>(result);

        // deep copy through JSON so selection changes don't touch the presenter's items
        Gson gson = new Gson();
        Type type = new TypeToken<List<OrganizationItem>>() {
        }.getType();
        this.lstOrganization = gson.fromJson(gson.toJson(list), type);

        // Applies whatever keyword is already typed, so text entered before the data arrived still
        // filters the new list.
        this.onSearch();
    }

    @Override
    public void loadDataError() {
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending delayed search so it cannot fire onSearch against views released by
        // onDestroyView.
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();
        super.onDestroyView();
    }
}
