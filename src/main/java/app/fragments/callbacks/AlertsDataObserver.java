/*
 * Takes each new alert list from an observed LiveData, stores its size in the fragment's
 * emptyState, has the fragment update its list state, then refills the fragment's alert adapter
 * with the items. The fragment and its adapter must be set up before a value arrives; a null list
 * or an unset alertAdapter makes onChanged throw.
 */
package app.fragments.callbacks;

import android.util.Log;

import com.belranix.vyrtrack.view.ui.fragment.AlertsFragment;

import androidx.lifecycle.Observer;

import app.ui.adapters.AlertAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlertsDataObserver implements Observer {
    public final AlertsFragment fragment;

    public AlertsDataObserver(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AlertsFragment fragment = this.fragment;
        Collection collection = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(collection, "response");
        Log.d("LOG - AlertsFragment... ", Intrinsics.stringPlus("isAlertObserver: ", Integer.valueOf(collection.size())));
        // emptyState is written before updateListState runs, so that call sees the new count, for
        // example 0 for an empty response, before the adapter's list changes.
        fragment.emptyState = collection.size();
        fragment.updateListState();
        AlertAdapter alertAdapter = fragment.alertAdapter;
        if (alertAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertAdapter");
            // Not reached, because the call above always throws.
            throw null;
        }
        Intrinsics.checkNotNullParameter(collection, "data");
        // replace the adapter's items with the new response
        alertAdapter.alerts.clear();
        alertAdapter.alerts.addAll(collection);
        alertAdapter.notifyDataSetChanged();
    }
}
