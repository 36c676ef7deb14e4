/*
 * Looks up every view of the fleet map dialog once, at bind time, from its RelativeLayout root.
 * The fragment reaches them through its viewBinding field; ErrorObserver and LoadingObserver, for
 * instance, hide rlFleetsMapLoader there when a devices request ends.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/**
 * Binding of the fleet map dialog (layout fleets_map_dialog_fragment): toolbar, map buttons, the
 * device footer and the loader.
 */
public final class FleetsMapDialogFragmentBinding {
    public final RelativeLayout root;
    public final ToolbarBinding toolbar;
    /**
     * The four map buttons are RelativeLayouts, so each button is the whole layout rather than a
     * text inside it; their ids keep the mixed devices_fleets and fleets prefixes of the field
     * names.
     */
    public final RelativeLayout rlDevicesFleetsMapSettings;
    public final RelativeLayout rlDevicesFleetsMapStop;
    public final RelativeLayout rlFleetsMapHistory;
    public final RelativeLayout rlFleetsMapCommands;
    /**
     * viewFleetsMap is typed as a TextView; the found view must be one, or the assignment's cast
     * fails in this constructor.
     */
    public final TextView viewFleetsMap;
    public final LinearLayout lyFleetsMapFooter;
    /**
     * Set to GONE by the error and loading observers; nothing in this class changes its
     * visibility.
     */
    public final RelativeLayout rlFleetsMapLoader;
    /**
     * Each footer text must exist in the layout; a missing id leaves its field null and fails only
     * when the fragment first writes to it.
     */
    public final TextView tvDevicesFleetsMapDevice;
    public final TextView tvDevicesFleetsMapDatetime;
    public final TextView tvDevicesFleetsMapStatus;
    public final TextView tvDevicesFleetsMapAddress;
    public final TextView tvDevicesFleetsMapSpeed;
    public final TextView tvDevicesFleetsMapOdometer;
    public final TextView tvDevicesFleetsMapAltitude;
    public final TextView tvDevicesFleetsMapAntiquity;
    public final TextView tvDevicesFleetsMapBattery;

    private FleetsMapDialogFragmentBinding(View root) {
        this.root = (RelativeLayout) root;
        // The toolbar include must be present; a null lookup here makes ToolbarBinding.bind fail.
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        rlDevicesFleetsMapSettings = root.findViewById(R.id.rl_devices_fleets_map_settings);
        rlDevicesFleetsMapStop = root.findViewById(R.id.rl_devices_fleets_map_stop);
        rlFleetsMapHistory = root.findViewById(R.id.rl_fleets_map_history);
        rlFleetsMapCommands = root.findViewById(R.id.rl_fleets_map_commands);
        viewFleetsMap = root.findViewById(R.id.view_fleets_map);
        lyFleetsMapFooter = root.findViewById(R.id.ly_fleets_map_footer);
        rlFleetsMapLoader = root.findViewById(R.id.rl_fleets_map_loader);
        tvDevicesFleetsMapDevice = root.findViewById(R.id.tv_devices_fleets_map_device);
        tvDevicesFleetsMapDatetime = root.findViewById(R.id.tv_devices_fleets_map_datetime);
        tvDevicesFleetsMapStatus = root.findViewById(R.id.tv_devices_fleets_map_status);
        tvDevicesFleetsMapAddress = root.findViewById(R.id.tv_devices_fleets_map_address);
        tvDevicesFleetsMapSpeed = root.findViewById(R.id.tv_devices_fleets_map_speed);
        tvDevicesFleetsMapOdometer = root.findViewById(R.id.tv_devices_fleets_map_odometer);
        tvDevicesFleetsMapAltitude = root.findViewById(R.id.tv_devices_fleets_map_altitude);
        tvDevicesFleetsMapAntiquity = root.findViewById(R.id.tv_devices_fleets_map_antiquity);
        tvDevicesFleetsMapBattery = root.findViewById(R.id.tv_devices_fleets_map_battery);
    }

    public static FleetsMapDialogFragmentBinding bind(View view) {
        return new FleetsMapDialogFragmentBinding(view);
    }
}
