/*
 * Forwards each swipe-to-refresh gesture on the alerts screen to the fragment's loadAlerts, with
 * no arguments.
 */
package app.fragments.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.vyrtrack.view.ui.fragment.AlertsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlertsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AlertsFragment fragment;

    public AlertsRefreshListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        AlertsFragment fragment = this.fragment;
        // Throws if the listener was built with a null fragment, before any reload starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadAlerts();
    }
}
