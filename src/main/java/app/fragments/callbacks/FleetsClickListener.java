/*
 * On each click, opens the fleet map through the fragment with the fixed arguments "all" and
 * "General", whichever view was clicked.
 */
package app.fragments.callbacks;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.FleetsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FleetsClickListener implements View.OnClickListener {
    public final FleetsFragment fragment;

    public FleetsClickListener(FleetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FleetsFragment fragment = this.fragment;
        // Throws if the fragment is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openFleetMap("all", "General");
    }
}
