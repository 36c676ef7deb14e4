/*
 * Caches the device history dialog's views: the start and end date texts, a count text, a progress
 * bar and the map action, all found by id under one LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout device_history_dialog_fragment. */
public final class DeviceHistoryBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final TextView startDate;
    public final TextView endDate;
    public final TextView count;
    public final ProgressBar progressBar;
    public final TextView mapButton;

    private DeviceHistoryBinding(View root) {
        this.root = (LinearLayout) root;
        // A layout without the toolbar include makes this lookup null, and ToolbarBinding.bind
        // then fails.
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        startDate = root.findViewById(R.id.tv_device_history_start);
        endDate = root.findViewById(R.id.tv_device_history_end);
        count = root.findViewById(R.id.tv_device_history_count);
        // The loader here is a ProgressBar, unlike the RelativeLayout loaders held by the other
        // dialog bindings.
        progressBar = root.findViewById(R.id.pb_device_history);
        mapButton = root.findViewById(R.id.tv_device_history_map);
    }

    public static DeviceHistoryBinding bind(View view) {
        return new DeviceHistoryBinding(view);
    }
}
