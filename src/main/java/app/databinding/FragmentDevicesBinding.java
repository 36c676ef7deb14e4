/*
 * Only groups the views handed to its constructor; with no lookup or check here, a null argument
 * is stored as is and fails only where that field is first used.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of the device list (layout fragment_devices); DevicesFragment looks the views up. */
public final class FragmentDevicesBinding {
    public final FrameLayout root;
    /**
     * rlDevicesList and rlDevicesLoader are separate containers, so the list and the loader can be
     * shown or hidden independently.
     */
    public final RelativeLayout rlDevicesList;
    public final RelativeLayout rlDevicesLoader;
    public final RecyclerView rvDevicesList;
    public final SwipeRefreshLayout srlDevices;
    public final AppCompatTextView tvNoDevices;

    public FragmentDevicesBinding(FrameLayout root, RelativeLayout rlDevicesList, RelativeLayout rlDevicesLoader,
                                  RecyclerView rvDevicesList, SwipeRefreshLayout srlDevices, AppCompatTextView tvNoDevices) {
        this.root = root;
        this.rlDevicesList = rlDevicesList;
        this.rlDevicesLoader = rlDevicesLoader;
        this.rvDevicesList = rvDevicesList;
        this.srlDevices = srlDevices;
        this.tvNoDevices = tvNoDevices;
    }
}
