/*
 * Caches the live device map dialog's views: the map action buttons, a footer with nine detail
 * texts and a loader. Unlike the other dialog bindings it keeps no root field, so a caller that
 * needs the inflated view must hold it separately.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout device_location_map_dialog_fragment. */
public final class DeviceLocationMapBinding {
    /**
     * Several field names differ from their ids: rlDeviceLocationMapLocation is
     * tv_device_location_map_center, rlDeviceLocationMapSettings is tv_device_location_map_options
     * and toggleButton is ll_device_location_map_stop, so search the layout by id.
     */
    public final ToolbarBinding toolbar;
    public final TextView rlDeviceLocationMapLocation;
    public final TextView rlDeviceLocationMapSettings;
    public final LinearLayout toggleButton;
    public final TextView rlDeviceLocationMapCommands;
    /**
     * viewDeviceLocationMap is typed as a TextView, found by id view_device_location_map.
     */
    public final TextView viewDeviceLocationMap;
    public final LinearLayout lyDeviceLocationMapFooter;
    public final TextView tvDeviceLocationMapDevice;
    public final TextView tvDeviceLocationMapDatetime;
    public final TextView tvDeviceLocationMapStatus;
    public final TextView tvDeviceLocationMapAddress;
    public final TextView tvDeviceLocationMapSpeed;
    public final TextView tvDeviceLocationMapOdometer;
    public final TextView tvDeviceLocationMapAltitude;
    public final TextView tvDeviceLocationMapAntiquity;
    public final TextView tvDeviceLocationMapBattery;
    /**
     * progressBar is the RelativeLayout with id rl_device_location_map_loader, so showing or
     * hiding it toggles that whole layout and its children.
     */
    public final RelativeLayout progressBar;

    private DeviceLocationMapBinding(View root) {
        // Needs the toolbar include in the layout; a missing one makes the lookup null, and
        // ToolbarBinding.bind fails.
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        rlDeviceLocationMapLocation = root.findViewById(R.id.tv_device_location_map_center);
        rlDeviceLocationMapSettings = root.findViewById(R.id.tv_device_location_map_options);
        toggleButton = root.findViewById(R.id.ll_device_location_map_stop);
        rlDeviceLocationMapCommands = root.findViewById(R.id.tv_device_location_map_commands);
        viewDeviceLocationMap = root.findViewById(R.id.view_device_location_map);
        lyDeviceLocationMapFooter = root.findViewById(R.id.ly_device_location_map_footer);
        tvDeviceLocationMapDevice = root.findViewById(R.id.tv_device_location_map_device);
        tvDeviceLocationMapDatetime = root.findViewById(R.id.tv_device_location_map_datetime);
        tvDeviceLocationMapStatus = root.findViewById(R.id.tv_device_location_map_status);
        tvDeviceLocationMapAddress = root.findViewById(R.id.tv_device_location_map_address);
        tvDeviceLocationMapSpeed = root.findViewById(R.id.tv_device_location_map_speed);
        tvDeviceLocationMapOdometer = root.findViewById(R.id.tv_device_location_map_odometer);
        tvDeviceLocationMapAltitude = root.findViewById(R.id.tv_device_location_map_altitude);
        tvDeviceLocationMapAntiquity = root.findViewById(R.id.tv_device_location_map_antiquity);
        tvDeviceLocationMapBattery = root.findViewById(R.id.tv_device_location_map_battery);
        progressBar = root.findViewById(R.id.rl_device_location_map_loader);
    }

    public static DeviceLocationMapBinding bind(View view) {
        return new DeviceLocationMapBinding(view);
    }
}
