package com.belranix.vyrtrack.view.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AlertData;
import app.databinding.FragmentAlertsBinding;
import app.fragments.callbacks.AlertsDataObserver;
import app.fragments.callbacks.AlertsErrorObserver;
import app.fragments.callbacks.AlertsLoadingObserver;
import app.fragments.callbacks.AlertsRefreshListener;
import app.ui.adapters.AlertAdapter;
import app.ui.listeners.AlertListener;

import com.belranix.vyrtrack.viewmodel.AlertsCallback;
import com.belranix.vyrtrack.viewmodel.AlertsViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fragment that lists the account's alerts, reloads them on pull-to-refresh and opens the detail
 * of a tapped alert.
 */
public final class AlertsFragment extends Fragment implements AlertListener {
    public static final int DEFAULT_STATE = 0;
    public Context appContext;
    public FragmentAlertsBinding viewBinding;
    public AlertAdapter alertAdapter;
    public AlertsViewModel viewModel;
    /**
     * Starts at DEFAULT_STATE, so updateListState shows the "no alerts" text until another value
     * is set.
     */
    public int emptyState = 0;

    /**
     * Made once as fields: LiveData ignores observing the same instance with the same owner again,
     * so each refresh adds no second observer.
     */
    public final Observer<List<AlertData>> alertsObserver = new AlertsDataObserver(this);

    public final Observer<Boolean> loadingObserver = new AlertsLoadingObserver(this);

    public final Observer<String> errorObserver = new AlertsErrorObserver(this);

    /** Shows the loader, then starts the fetch, whose callback feeds the three observers. */
    public final void loadAlerts() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        // The fetch starts before the observers attach; LiveData hands a late observer the latest
        // value, so an early answer is not lost.
        viewModel.service.fetchAlerts(appContext, new AlertsCallback(viewModel));

        // The view's lifecycle owner drops these observers when the view is destroyed, so the
        // binding is not touched after that.
        viewModel.alerts.observe(getViewLifecycleOwner(), alertsObserver);
        viewModel.loading.observe(getViewLifecycleOwner(), loadingObserver);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), errorObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        viewBinding = FragmentAlertsBinding.inflate(inflater, container, false);
        return viewBinding.root;
    }

    /** Passes the tapped alert to the detail dialog; the position argument is not used. */
    @Override
    public void onAlertClick(AlertData alertData, int position) {
        Intrinsics.checkNotNullParameter(alertData, "alertData");
        // "alertData" is the key the detail destination must read the alert back with.
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("alertData", alertData));
        NavHostFragment.findNavController(this)
                .navigate(com.belranix.samagps.R.id.navigation_alert_detail, bundleOf, (NavOptions) null);
    }

    /** The context and view model are set before loadAlerts runs, and the adapter before any data. */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        appContext = view.getContext();
        // Scoped to this fragment, so the view model outlives a re-created view but not the
        // fragment.
        viewModel = new ViewModelProvider(this).get(AlertsViewModel.class);
        alertAdapter = new AlertAdapter(this, appContext);

        // The alert list has no search, so the activity's toolbar search row is hidden.
        RelativeLayout searchRow = getActivity() == null
                ? null
                : getActivity().findViewById(com.belranix.samagps.R.id.rl_toolbar_main_search);
        if (searchRow != null) searchRow.setVisibility(View.GONE);

        viewBinding.swipeRefresh.setOnRefreshListener(new AlertsRefreshListener(this));

        RecyclerView recyclerView = viewBinding.rvAlertsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(alertAdapter);
        // Last, once context, view model and adapter are set, since loadAlerts and its answers use
        // them.
        loadAlerts();
    }

    /** An emptyState of DEFAULT_STATE (0) shows the "no alerts" text; any other value hides it. */
    public final void updateListState() {
        viewBinding.tvNoAlerts.setVisibility(emptyState == DEFAULT_STATE ? View.VISIBLE : View.GONE);
    }
}
