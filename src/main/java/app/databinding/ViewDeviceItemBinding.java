/*
 * Inflates one device row and caches each child by id in a single pass, so binding a device to a
 * recycled row needs only field writes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of a device row (layout view_device_item): its texts and its three buttons. */
public final class ViewDeviceItemBinding {
    public final LinearLayout root;
    public final TextView tvDeviceItemVehicle;
    public final TextView tvDeviceItemDatetime;
    public final TextView tvDeviceItemStatus;
    public final TextView tvDeviceItemAddress;
    public final TextView tvDeviceItemSpeed;
    /**
     * The three actions are LinearLayouts whose names and ids use the rl prefix; the layout must
     * keep them LinearLayouts or subclasses, or these assignments throw ClassCastException.
     */
    public final LinearLayout rlDeviceItemLocation;
    public final LinearLayout rlDeviceItemHistory;
    public final LinearLayout rlDeviceItemCommands;

    private ViewDeviceItemBinding(View root) {
        this.root = (LinearLayout) root;
        tvDeviceItemVehicle = root.findViewById(R.id.tv_device_item_vehicle);
        tvDeviceItemDatetime = root.findViewById(R.id.tv_device_item_datetime);
        tvDeviceItemStatus = root.findViewById(R.id.tv_device_item_status);
        tvDeviceItemAddress = root.findViewById(R.id.tv_device_item_address);
        tvDeviceItemSpeed = root.findViewById(R.id.tv_device_item_speed);
        rlDeviceItemLocation = root.findViewById(R.id.rl_device_item_location);
        rlDeviceItemHistory = root.findViewById(R.id.rl_device_item_history);
        rlDeviceItemCommands = root.findViewById(R.id.rl_device_item_commands);
    }

    public static ViewDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent; a RecyclerView parent is not a
        // LinearLayout, so the cast in the constructor would throw, while false returns the row
        // itself.
        return new ViewDeviceItemBinding(inflater.inflate(R.layout.view_device_item, parent, attachToParent));
    }
}
