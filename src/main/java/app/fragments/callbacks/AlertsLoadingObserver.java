/*
 * Reacts to the loading flag by ending the swipe-refresh animation, hiding the progress bar and
 * asking the fragment to recompute its list state. The fragment's viewBinding must be set before a
 * value arrives, or onChanged throws.
 */
package app.fragments.callbacks;

import android.util.Log;

import com.belranix.vyrtrack.view.ui.fragment.AlertsFragment;

import androidx.lifecycle.Observer;

import app.databinding.FragmentAlertsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AlertsLoadingObserver implements Observer {
    public final AlertsFragment fragment;

    public AlertsLoadingObserver(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AlertsFragment fragment = this.fragment;
        Boolean isLoading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Log.d("LOG - AlertsFragment... ", Intrinsics.stringPlus("isLoadingObserver: ", isLoading));
        // Only null is skipped; true and false both take this path, so any emitted value ends both
        // loading indicators.
        if (isLoading != null) {
            FragmentAlertsBinding viewBinding = fragment.viewBinding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            viewBinding.swipeRefresh.setRefreshing(false);
            // The binding is read and checked again before the second view is touched.
            FragmentAlertsBinding currentBinding = fragment.viewBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            // 8 is View.GONE.
            currentBinding.progressBar.setVisibility(8);
            fragment.updateListState();
        }
    }
}
