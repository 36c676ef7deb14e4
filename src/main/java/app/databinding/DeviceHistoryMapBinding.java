/*
 * Caches the history map dialog's controls and its info panel, whose six texts hold date-time,
 * status, address, speed, odometer and battery, all found once under a RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout device_history_map_dialog_fragment. */
public final class DeviceHistoryMapBinding {
    public final RelativeLayout root;
    public final ToolbarBinding toolbar;
    /**
     * toggleContainer holds the view with id ll_history_map_follow, so search the layout by that
     * id, not by the field name.
     */
    public final LinearLayout toggleContainer;
    public final TextView optionsButton;
    public final LinearLayout infoPanel;
    public final TextView datetime;
    public final TextView status;
    public final TextView address;
    public final TextView speed;
    public final TextView odometer;
    public final TextView battery;

    private DeviceHistoryMapBinding(View root) {
        this.root = (RelativeLayout) root;
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        toggleContainer = root.findViewById(R.id.ll_history_map_follow);
        optionsButton = root.findViewById(R.id.tv_history_map_options);
        // The found view must be a LinearLayout or a subclass, since the assignment casts it; a
        // TableLayout qualifies because it extends LinearLayout.
        infoPanel = root.findViewById(R.id.tl_history_map_info);
        datetime = root.findViewById(R.id.tv_history_map_datetime);
        status = root.findViewById(R.id.tv_history_map_status);
        address = root.findViewById(R.id.tv_history_map_address);
        speed = root.findViewById(R.id.tv_history_map_speed);
        odometer = root.findViewById(R.id.tv_history_map_odometer);
        battery = root.findViewById(R.id.tv_history_map_battery);
    }

    public static DeviceHistoryMapBinding bind(View view) {
        return new DeviceHistoryMapBinding(view);
    }
}
