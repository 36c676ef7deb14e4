package app.databinding

import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/** Binding of device_commands_dialog_fragment: the toolbar, the command list and its loader. */
class DeviceCommandsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val commandsList: RecyclerView,
    @JvmField val commandsListLayout: RelativeLayout,
    @JvmField val commandsLoader: RelativeLayout
)
