/*
 * Reacts to the loading flag by stopping the devices swipe-refresh animation, hiding the loader
 * view and asking the fragment to recompute its list state. The fragment's viewBinding must be set
 * before a value arrives, or onChanged throws.
 */
package app.fragments.callbacks;

import android.util.Log;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import androidx.lifecycle.Observer;

import app.databinding.FragmentDevicesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesLoadingObserver implements Observer {
    public final DevicesFragment fragment;

    public DevicesLoadingObserver(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DevicesFragment fragment = this.fragment;
        Boolean isLoading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Log.d("LOG - DevicesFragment", Intrinsics.stringPlus("isLoadingObserver: ", isLoading));
        // Only null is skipped; true and false both take this path, so any emitted value ends both
        // loading indicators.
        if (isLoading != null) {
            FragmentDevicesBinding viewBinding = fragment.viewBinding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            viewBinding.srlDevices.setRefreshing(false);
            // The binding is read and checked again before the loader is hidden.
            FragmentDevicesBinding currentBinding = fragment.viewBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            // 8 is View.GONE.
            currentBinding.rlDevicesLoader.setVisibility(8);
            fragment.updateListState();
        }
    }
}
