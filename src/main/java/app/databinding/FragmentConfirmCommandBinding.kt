package app.databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView

/** Binding of device_commands_confirm_dialog_fragment: the command, the device, OK, cancel and the loader. */
class FragmentConfirmCommandBinding(
    @JvmField val animationView: LottieAnimationView,
    @JvmField val cancelLayout: RelativeLayout,
    @JvmField val progressBar: RelativeLayout,
    @JvmField val okLayout: RelativeLayout,
    @JvmField val commandText: TextView,
    @JvmField val deviceText: TextView,
    @JvmField val rootView: CoordinatorLayout
)
