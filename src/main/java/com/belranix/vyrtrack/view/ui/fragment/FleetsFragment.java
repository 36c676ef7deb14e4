/*
 * Shows fleets in a searchable RecyclerView with pull-to-refresh, and opens a fleet map when one
 * is tapped. onCreateView binds seven required child views. onViewCreated creates the view model
 * and adapter, wires the map button, toolbar search and refresh, then runs loadFleets. loadFleets
 * builds a Volley request itself from the stored login values, sends results and failures to the
 * view model through a FleetsCallback, and subscribes the three observer fields to the view
 * model's LiveData. updateListState switches between the empty-list text and the buttons container
 * according to emptyState.
 */
package com.belranix.vyrtrack.view.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.os.BundleKt;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ferfalk.simplesearchview.SimpleSearchView;

import app.databinding.FragmentFleetsBinding;
import com.belranix.vyrtrack.data.model.FleetData;
import com.belranix.vyrtrack.data.remote.FleetService;
import com.belranix.vyrtrack.data.remote.FleetsErrorListener;
import com.belranix.vyrtrack.data.remote.FleetsRequest;
import com.belranix.vyrtrack.data.remote.FleetsResponseListener;
import com.belranix.vyrtrack.view.adapter.FleetAdapter;
import com.belranix.vyrtrack.view.listener.FleetItemListener;
import com.belranix.vyrtrack.viewmodel.FleetsCallback;
import com.belranix.vyrtrack.viewmodel.FleetsViewModel;

import app.fragments.callbacks.FleetsClickListener;
import app.fragments.callbacks.FleetsDataObserver;
import app.fragments.callbacks.FleetsErrorObserver;
import app.fragments.callbacks.FleetsLoadingObserver;
import app.fragments.callbacks.FleetsRefreshListener;
import app.helpers.AppHelper;
import app.model.network.ApiClient;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FleetsFragment extends Fragment implements SimpleSearchView.OnQueryTextListener, FleetItemListener {
    /**
     * When emptyState equals this value, updateListState shows the empty text and hides the
     * buttons.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onViewCreated; loadFleets and the adapter depend on it.
     */
    public Context appContext;
    public FragmentFleetsBinding viewBinding;
    public FleetAdapter fleetAdapter;
    public FleetsViewModel viewModel;
    /**
     * Starts at DEFAULT_STATE, so the empty text shows and the buttons stay hidden until something
     * changes this value.
     */
    public int emptyState = DEFAULT_STATE;

    /**
     * Built once, so repeated loadFleets calls pass the same instances and owner; LiveData then
     * ignores the repeats rather than adding duplicate observers.
     */
    public final Observer<List<FleetData>> fleetsObserver = new FleetsDataObserver(this);

    public final Observer<Boolean> loadingObserver = new FleetsLoadingObserver(this);

    public final Observer<String> errorObserver = new FleetsErrorObserver(this);

    /**
     * Reads account, user and password from the service's preferences on each call, so a refresh
     * uses the stored values as they are now. It then queues a new request whose two listeners
     * report to the same callback.
     */
    public final void loadFleets() {
        viewBinding.rlFleetsLoader.setVisibility(View.VISIBLE);

        FleetService fleetService = viewModel.service;
        Context context = appContext;
        // Throws UninitializedPropertyAccessException when onViewCreated has not set appContext,
        // so the assignment after it is never reached.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            context = null;
        }
        FleetsCallback fleetsCallback = new FleetsCallback(viewModel);

        // getClass() dereferences the service, so a view model without one throws
        // NullPointerException here.
        fleetService.getClass();
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(fleetsCallback, "callback");


        // Each request gets its own list object, handed to the response listener.
        final ArrayList fleetsList = new ArrayList<FleetData>();
        final String account = fleetService.preferences.getLoginData(context, "account");
        final String user = fleetService.preferences.getLoginData(context, "user");
        final String password = fleetService.preferences.getLoginData(context, "password");
        // serverUrl receives the endpoint and returns the URL actually requested, which is logged
        // below.
        final String url = AppHelper.serverUrl("https://fleet-service.example/api/getListFleets.php");

        Log.d("LOG - FleetService... ", Intrinsics.stringPlus( "URL: ", url));

        // Every load, including each pull-to-refresh, uses the app's one RequestQueue.
        final RequestQueue requestQueue = ApiClient.queue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "queue(appContext)");

        // Both listeners share one FleetsCallback, so success and failure reach the same view
        // model.
        final FleetsResponseListener
            responseListener = new FleetsResponseListener(fleetsList, fleetsCallback);
        final FleetsErrorListener
            errorListener = new FleetsErrorListener(fleetsCallback);
        // The request carries the three login values, two fixed "1" arguments, the URL and both
        // listeners.
        final Request stringRequest =
             new FleetsRequest(account, user, password, "1", "1", url,
                     responseListener, errorListener);

        // Volley waits up to 60000 ms on the first attempt and retries once. With the default
        // backoff multiplier of 1, the retry's timeout grows to 60000 + 60000 × 1 = 120000 ms.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                    60000, /* 1Min */
                    1, /* maxNumRetries */
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));

        // add queues the request and returns at once; Volley runs the listeners later on the main
        // thread.
        requestQueue.add(stringRequest);

        // Subscribing after queuing still delivers the result, because LiveData passes later
        // values to observers added now.
        viewModel.fleets.observe(getViewLifecycleOwner(), fleetsObserver);
        viewModel.loading.observe(getViewLifecycleOwner(), loadingObserver);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), errorObserver);
    }

    /**
     * Filters on every keystroke with a fresh FleetFilter bound to the current adapter, and skips
     * filtering while the adapter is null. Returning true reports the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        Log.d("LOG - FleetsFragment...", Intrinsics.stringPlus("onQueryTextChange: ", newText));

        if (fleetAdapter != null) {
            FleetAdapter.FleetFilter fleetFilter = new FleetAdapter.FleetFilter(fleetAdapter);
            fleetFilter.filter(newText);
        }
        return true;
    }

    /**
     * Same filtering for submitted text, but it returns false, unlike onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Log.d("LOG - FleetsFragment...", Intrinsics.stringPlus("onQueryTextSubmit: ", query));

        if (fleetAdapter != null) {
            FleetAdapter.FleetFilter fleetFilter = new FleetAdapter.FleetFilter(fleetAdapter);
            fleetFilter.filter(query);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(com.belranix.samagps.R.layout.fragment_fleets, container, false);
        // missingId is set just before each lookup, so the exception below names the first view
        // the layout lacks.
        int missingId = com.belranix.samagps.R.id.ly_fleets_view_map;
        LinearLayout lyFleetsViewMap = view.findViewById(com.belranix.samagps.R.id.ly_fleets_view_map);
        if (lyFleetsViewMap != null) {
            missingId = com.belranix.samagps.R.id.rl_container_buttons;
            RelativeLayout rlContainerButtons = view.findViewById(com.belranix.samagps.R.id.rl_container_buttons);
            if (rlContainerButtons != null) {
                missingId = com.belranix.samagps.R.id.rl_fleets_list;
                RelativeLayout rlFleetsList = view.findViewById(com.belranix.samagps.R.id.rl_fleets_list);
                if (rlFleetsList != null) {
                    missingId = com.belranix.samagps.R.id.rl_fleets_loader;
                    RelativeLayout rlFleetsLoader = view.findViewById(com.belranix.samagps.R.id.rl_fleets_loader);
                    if (rlFleetsLoader != null) {
                        missingId = com.belranix.samagps.R.id.rv_fleets_list;
                        RecyclerView rvFleetsList = view.findViewById(com.belranix.samagps.R.id.rv_fleets_list);
                        if (rvFleetsList != null) {
                            missingId = com.belranix.samagps.R.id.srl_fleets;
                            SwipeRefreshLayout srlFleets = view.findViewById(com.belranix.samagps.R.id.srl_fleets);
                            if (srlFleets != null) {
                                missingId = com.belranix.samagps.R.id.tv_no_fleets;
                                AppCompatTextView tvNoFleets = view.findViewById(com.belranix.samagps.R.id.tv_no_fleets);
                                if (tvNoFleets != null) {
                                    // The layout's root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    FrameLayout root = (FrameLayout) view;
                                    FragmentFleetsBinding inflate = new FragmentFleetsBinding(root, lyFleetsViewMap,
                                            rlContainerButtons, rlFleetsList, rlFleetsLoader, rvFleetsList, srlFleets,
                                            tvNoFleets);
                                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
                                    viewBinding = inflate;
                                    if (viewBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                        throw null;
                                    }
                                    Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName turns the saved id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the fleet map with the given id and description stored under fleetId and fleetDesc.
     * findNavController throws IllegalStateException if no NavHostFragment hosts this fragment.
     */
    public final void openFleetMap(String fleetId, String fleetDesc) {
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("fleetId", fleetId), new Pair<>("fleetDesc", fleetDesc));

        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");


        // With null NavOptions the destination's default options apply.
        navController.navigate(com.belranix.samagps.R.id.navigation_fleets_map, bundleOf, (NavOptions)null);
    }

    @Override
    public void onFleetClick(FleetData fleetData, int position) {
        Intrinsics.checkNotNullParameter(fleetData, "fleetData");
        openFleetMap(fleetData.fleetId, fleetData.fleetDesc);
    }

    /**
     * Needs viewBinding from onCreateView; it wires the views, then attaches the adapter and loads
     * the fleets.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        appContext = context;

        // Scoped to this fragment's ViewModelStore, so it survives the view being recreated.
        ViewModel viewModel = new ViewModelProvider(this).get(FleetsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(FleetsViewModel::class.java)");
        this.viewModel = (FleetsViewModel)viewModel;
        Context context2 = appContext;

        // Throws when appContext is unset, so the adapter is never built with a null context.
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            context2 = null;
        }

        // Receives this fragment, which implements FleetItemListener.
        fleetAdapter = new FleetAdapter(this, context2);

        // The map button's listener is given this fragment.
        viewBinding.lyFleetsViewMap.setOnClickListener(new FleetsClickListener(this));

        // The toolbar search belongs to the host activity; it is shown and wired to this fragment,
        // and both lookups are skipped when there is no activity.
        RelativeLayout mainLayout = getActivity() == null
                ? null
                : getActivity().findViewById(com.belranix.samagps.R.id.rl_toolbar_main_search);
        if (mainLayout != null) mainLayout.setVisibility(View.VISIBLE);

        SimpleSearchView searchView = getActivity() == null
                ? null
                : getActivity().findViewById(com.belranix.samagps.R.id.ssv_toolbar_main);
        if (searchView != null) searchView.setOnQueryTextListener(this);

        // The refresh listener gets only the fragment, since loadFleets builds its request from
        // the stored login values.
        viewBinding.srlFleets.setOnRefreshListener(new FleetsRefreshListener(this));

        RecyclerView recyclerView = viewBinding.rvFleetsList;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, 1, false));

        FleetAdapter fleetAdapter = this.fleetAdapter;
        // The adapter is attached before loadFleets runs; the else branch throws when the field is
        // null.
        if (fleetAdapter != null) {
            recyclerView.setAdapter(fleetAdapter);
            loadFleets();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fleetAdapter");

        }
    }

    /**
     * An emptyState of 0 shows the empty text and hides the buttons container, and any other value
     * does the reverse, so the two are never shown together.
     */
    public final void updateListState() {
        if (this.emptyState == DEFAULT_STATE) {
            viewBinding.tvNoFleets.setVisibility(View.VISIBLE);
            viewBinding.rlContainerButtons.setVisibility(View.GONE);
        } else {
            viewBinding.tvNoFleets.setVisibility(View.GONE);
            viewBinding.rlContainerButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cleared query is reported as handled, with no refiltering here.
     */
    @Override
    public boolean onQueryTextCleared() {
        return true;
    }
}
