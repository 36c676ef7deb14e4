/*
 * Shows the devices of every fleet in a RecyclerView, with search filtering, pull-to-refresh and
 * navigation per device. onCreateView binds five required child views of the layout. onViewCreated
 * then creates the view model and adapter, points the host activity's toolbar search at this
 * fragment and starts the first load with {"fleet":"all"}. loadDevices shows the loader, asks the
 * view model's service to fetch devices through a DevicesCallback, and subscribes the three
 * observer fields to the view model's LiveData. Tapping an item opens the commands, location map
 * or history screen with that device's id and description.
 */
package com.belranix.vyrtrack.view.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.databinding.FragmentDevicesBinding;
import com.belranix.vyrtrack.model.data.FleetDevicesData;
import app.ui.adapters.DeviceAdapter;
import com.belranix.vyrtrack.view.listener.DeviceItemListener;
import com.belranix.vyrtrack.viewmodel.DevicesCallback;
import com.belranix.vyrtrack.viewmodel.DevicesViewModel;

import app.fragments.callbacks.DevicesDataObserver;
import app.fragments.callbacks.DevicesErrorObserver;
import app.fragments.callbacks.DevicesLoadingObserver;
import app.fragments.callbacks.DevicesRefreshListener;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DevicesFragment extends Fragment implements SimpleSearchView.OnQueryTextListener, DeviceItemListener {
    /**
     * When emptyState equals this value, updateListState shows the empty-list text; any other
     * value hides it.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Set from the view in onViewCreated; loadDevices and the adapter use it, so neither may run
     * before that.
     */
    public Context appContext;
    /**
     * Assigned in onCreateView and read by onViewCreated, loadDevices and updateListState, so all
     * of them rely on onCreateView having run first.
     */
    public FragmentDevicesBinding viewBinding;
    public DeviceAdapter deviceAdapter;
    public DevicesViewModel viewModel;
    /**
     * Starts at DEFAULT_STATE, so updateListState shows the empty message until something changes
     * this value.
     */
    public int emptyState = 0;

    /**
     * Built once per fragment, so every loadDevices call passes the same instance and owner;
     * LiveData ignores such repeat observe calls instead of adding duplicates.
     */
    public final Observer<List<FleetDevicesData>> devicesObserver = new DevicesDataObserver(this);

    public final Observer<Boolean> loadingObserver = new DevicesLoadingObserver(this);

    public final Observer<String> errorObserver = new DevicesErrorObserver(this);

    /**
     * Shows the loader before the fetch starts, so it stays visible while the request runs. The
     * result reaches the view model through DevicesCallback, and data is the parameter object that
     * onViewCreated builds and also hands to the refresh listener.
     */
    public final void loadDevices(JSONObject data) {
        viewBinding.rlDevicesLoader.setVisibility(View.VISIBLE);
        viewModel.service.fetchDevices(appContext, data, new DevicesCallback(viewModel));

        // Bound to the view's lifecycle, so updates stop when the view is destroyed even though
        // the fragment itself may live on.
        viewModel.devices.observe(getViewLifecycleOwner(), devicesObserver);
        viewModel.loading.observe(getViewLifecycleOwner(), loadingObserver);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), errorObserver);
    }

    /**
     * Filters on every keystroke with a fresh DeviceFilter bound to the current adapter, and skips
     * filtering while the adapter is null. Returning true reports the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        Log.d("LOG - DevicesFragment", Intrinsics.stringPlus("onQueryTextChange: ", newText));
        if (deviceAdapter != null) {
            DeviceAdapter.DeviceFilter deviceFilter = new DeviceAdapter.DeviceFilter(deviceAdapter);
            deviceFilter.filter(newText);
        }
        return true;
    }

    /**
     * Applies the same filtering to the submitted text, but returns false, unlike
     * onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Log.d("LOG - DevicesFragment", Intrinsics.stringPlus("onQueryTextSubmit: ", query));
        if (deviceAdapter != null) {
            DeviceAdapter.DeviceFilter deviceFilter = new DeviceAdapter.DeviceFilter(deviceAdapter);
            deviceFilter.filter(query);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.belranix.samagps.R.layout.fragment_devices, container, false);
        // missingId is set before each lookup, so a null result names that view. For example, if
        // rl_devices_loader is absent, missingId already holds its id when control falls out of
        // the nested checks.
        int missingId = com.belranix.samagps.R.id.rl_devices_list;
        RelativeLayout rlDevicesList = view.findViewById(com.belranix.samagps.R.id.rl_devices_list);
        if (rlDevicesList != null) {
            missingId = com.belranix.samagps.R.id.rl_devices_loader;
            RelativeLayout rlDevicesLoader = view.findViewById(com.belranix.samagps.R.id.rl_devices_loader);
            if (rlDevicesLoader != null) {
                missingId = com.belranix.samagps.R.id.rv_devices_list;
                RecyclerView rvDevicesList = view.findViewById(com.belranix.samagps.R.id.rv_devices_list);
                if (rvDevicesList != null) {
                    missingId = com.belranix.samagps.R.id.srl_devices;
                    SwipeRefreshLayout srlDevices = view.findViewById(com.belranix.samagps.R.id.srl_devices);
                    if (srlDevices != null) {
                        missingId = com.belranix.samagps.R.id.tv_no_devices;
                        AppCompatTextView tvNoDevices = view.findViewById(com.belranix.samagps.R.id.tv_no_devices);
                        if (tvNoDevices != null) {
                            // The layout's root must be a FrameLayout; any other root type makes
                            // this cast throw ClassCastException.
                            FrameLayout root = (FrameLayout) view;
                            FragmentDevicesBinding inflate = new FragmentDevicesBinding(root, rlDevicesList,
                                    rlDevicesLoader, rvDevicesList, srlDevices, tvNoDevices);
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
        // A required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName turns the saved id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the commands screen and passes the tapped device's id and description under the keys
     * deviceId and deviceDesc.
     */
    @Override
    public void onCommandsClick(FleetDevicesData fleetDevicesData, int position) {
        Intrinsics.checkNotNullParameter(fleetDevicesData, "fleetDevicesData");
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("deviceId", fleetDevicesData.deviceId), new Pair<>("deviceDesc", fleetDevicesData.deviceDesc));

        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        // findNavController walks up from this fragment to its NavHostFragment and throws
        // IllegalStateException if there is none.
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");

        // With null NavOptions the destination's own default options apply.
        navController.navigate(com.belranix.samagps.R.id.navigation_commands, bundleOf, (NavOptions)null);
    }

    /**
     * Same bundle keys as onCommandsClick, but the target is the device location map.
     */
    @Override
    public void onLocationClick(FleetDevicesData fleetDevicesData, int position) {
        Intrinsics.checkNotNullParameter(fleetDevicesData, "fleetDevicesData");
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("deviceId", fleetDevicesData.deviceId), new Pair<>("deviceDesc", fleetDevicesData.deviceDesc));

        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");

        navController.navigate(com.belranix.samagps.R.id.navigation_device_location_map, bundleOf, (NavOptions)null);
    }

    /**
     * Same bundle keys again, but the target is the device history screen.
     */
    @Override
    public void onHistoryClick(FleetDevicesData fleetDevicesData, int position) {
        Intrinsics.checkNotNullParameter(fleetDevicesData, "fleetDevicesData");
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("deviceId", fleetDevicesData.deviceId), new Pair<>("deviceDesc", fleetDevicesData.deviceDesc));

        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");

        navController.navigate(com.belranix.samagps.R.id.navigation_device_history, bundleOf, (NavOptions)null);
    }

    /**
     * Needs viewBinding from onCreateView and ends by attaching the adapter and running the first
     * load.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        appContext = context;

        // Scoped to this fragment's ViewModelStore, so it survives the view being recreated while
        // the fragment lives.
        ViewModel viewModel = new ViewModelProvider(this).get(DevicesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(DevicesViewModel::class.java)");

        this.viewModel = (DevicesViewModel)viewModel;
        // Receives this fragment, which implements DeviceItemListener.
        deviceAdapter = new DeviceAdapter(this, appContext);

        // The search bar belongs to the host activity's toolbar; it is shown and wired to this
        // fragment. Both lookups are skipped when the fragment has no activity.
        RelativeLayout mainLayout = getActivity() == null
                ? null
                : getActivity().findViewById(com.belranix.samagps.R.id.rl_toolbar_main_search);
        if (mainLayout != null) mainLayout.setVisibility(View.VISIBLE);

        SimpleSearchView searchView = getActivity() == null
                ? null
                : getActivity().findViewById(com.belranix.samagps.R.id.ssv_toolbar_main);
        if (searchView != null) searchView.setOnQueryTextListener(this);

        // One parameter object serves both the first load and the refresh listener, so both send
        // fleet=all.
        JSONObject params = new JSONObject();
        try {
            params.put("fleet", "all");
        } catch (JSONException e) {
            // rethrow lets the checked JSONException escape a method that cannot declare it.
            throw rethrow(e);
        }

        viewBinding.srlDevices.setOnRefreshListener(new DevicesRefreshListener(this, params));

        RecyclerView recyclerView = viewBinding.rvDevicesList;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
        DeviceAdapter deviceAdapter = this.deviceAdapter;
        // The adapter is attached before loadDevices, so results have a list to fill; the else
        // branch throws when the field is null.
        if (deviceAdapter != null) {
            recyclerView.setAdapter(deviceAdapter);
            loadDevices(params);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceAdapter");

        }
    }

    /**
     * Changes only the empty-list text: an emptyState of 0 shows it, and a value such as 1 hides
     * it.
     */
    public final void updateListState() {
        TextView emptyView;
        int visibility;
        if (this.emptyState == DEFAULT_STATE) {
            emptyView = this.viewBinding.tvNoDevices;
            visibility = View.VISIBLE;
        } else {
            emptyView = this.viewBinding.tvNoDevices;
            visibility = View.GONE;
        }
        emptyView.setVisibility(visibility);
    }

    /**
     * A cleared query is reported as handled, with no refiltering here.
     */
    @Override
    public boolean onQueryTextCleared() {
        return true;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The RuntimeException return type only lets callers write throw rethrow(e) to
        // satisfy flow analysis.
        throw (T) thrown;
    }

}
