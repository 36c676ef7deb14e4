/*
 * Forwards each swipe-to-refresh gesture on the devices screen to the fragment's loadDevices,
 * passing the JSONObject given at construction.
 */
package app.fragments.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DevicesFragment fragment;
    /**
     * The same params object is passed on every refresh, so changes made to it after construction
     * reach the next reload.
     */
    public final JSONObject params;

    public DevicesRefreshListener(DevicesFragment fragment, JSONObject params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void onRefresh() {
        DevicesFragment fragment = this.fragment;
        JSONObject params = this.params;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws if either captured value is null.
        Intrinsics.checkNotNullParameter(params, "$params");
        fragment.loadDevices(params);
    }
}
