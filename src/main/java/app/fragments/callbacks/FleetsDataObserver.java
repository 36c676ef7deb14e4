/*
 * Takes each new fleet list from an observed LiveData, stores its size in the fragment's
 * emptyState, has the fragment update its list state, then refills the fragment's fleet adapter
 * with the items. A null list or a fleetAdapter that is not yet set makes onChanged throw instead
 * of updating the screen.
 */
package app.fragments.callbacks;

import android.util.Log;

import com.belranix.vyrtrack.view.ui.fragment.FleetsFragment;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.adapter.FleetAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FleetsDataObserver implements Observer {
    public final FleetsFragment fragment;

    public FleetsDataObserver(FleetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FleetsFragment fragment = this.fragment;
        Collection collection = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(collection, "response");
        Log.d("LOG - FleetsFragment...", Intrinsics.stringPlus("isAlertObserver: ", Integer.valueOf(collection.size())));
        // emptyState is written before updateListState runs, so that call sees the new count; an
        // empty response gives 0, while the adapter still holds the old items.
        fragment.emptyState = collection.size();
        fragment.updateListState();
        FleetAdapter fleetAdapter = fragment.fleetAdapter;
        if (fleetAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetAdapter");
            // Not reached, because the call above always throws.
            throw null;
        }
        Intrinsics.checkNotNullParameter(collection, "data");
        // replace the adapter's items with the new response
        fleetAdapter.fleets.clear();
        fleetAdapter.fleets.addAll(collection);
        fleetAdapter.notifyDataSetChanged();
        // Points fleetsCopy, which the filter reads, at the fleets list, so later changes to one show
        // in the other.
        fleetAdapter.fleetsCopy = fleetAdapter.fleets;
    }
}
