/*
 * Takes each new device list from an observed LiveData, stores its size in the fragment's
 * emptyState, has the fragment update its list state, then refills the fragment's device adapter
 * with the items. A null list or a deviceAdapter that is not yet set makes onChanged throw instead
 * of updating the screen.
 */
package app.fragments.callbacks;

import android.util.Log;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import androidx.lifecycle.Observer;

import app.ui.adapters.DeviceAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesDataObserver implements Observer {
    public final DevicesFragment fragment;

    public DevicesDataObserver(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DevicesFragment fragment = this.fragment;
        Collection collection = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(collection, "response");
        Log.d("LOG - DevicesFragment", Intrinsics.stringPlus("isAlertObserver: ", Integer.valueOf(collection.size())));
        // emptyState is written before updateListState runs, so that call sees the new count; an
        // empty response gives 0, while the adapter still holds the old items.
        fragment.emptyState = collection.size();
        fragment.updateListState();
        DeviceAdapter deviceAdapter = fragment.deviceAdapter;
        if (deviceAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceAdapter");
            // Not reached, because the call above always throws.
            throw null;
        }
        Intrinsics.checkNotNullParameter(collection, "data");
        // replace the adapter's items with the new response
        deviceAdapter.devices.clear();
        deviceAdapter.devices.addAll(collection);
        deviceAdapter.notifyDataSetChanged();
        // Points devicesCopy, which the filter reads, at the devices list, so later changes to one
        // show in the other.
        deviceAdapter.devicesCopy = deviceAdapter.devices;
    }
}
