/*
 * Watches an error string and hides the fleets loader view when the string is one of three error
 * codes. Null and any other string change nothing.
 */
package app.fragments.callbacks;

import com.belranix.vyrtrack.view.ui.fragment.FleetsFragment;

import androidx.lifecycle.Observer;

import app.databinding.FragmentFleetsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FleetsErrorObserver implements Observer {
    public final FleetsFragment fragment;

    public FleetsErrorObserver(FleetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FleetsFragment fragment = this.fragment;
        String error = (String) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (error != null) {
            // For example "error_data" hides the loader, while a string such as "timeout" falls to
            // default and does nothing.
            switch (error) {
                case "error_data":
                case "error_response":
                case "error_exception":
                    FragmentFleetsBinding viewBinding = fragment.viewBinding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // 8 is View.GONE, so the loader is removed from the layout; the loading
                    // observer hides the same view.
                    viewBinding.rlFleetsLoader.setVisibility(8);
                    break;
                default:
                    break;
            }
        }
    }
}
