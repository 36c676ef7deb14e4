/*
 * Forwards each swipe-to-refresh gesture on the fleets screen to the fragment's loadFleets, with
 * no arguments.
 */
package app.fragments.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.vyrtrack.view.ui.fragment.FleetsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FleetsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FleetsFragment fragment;

    public FleetsRefreshListener(FleetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FleetsFragment fragment = this.fragment;
        // Throws if the listener was built with a null fragment, before any reload starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadFleets();
    }
}
