/*
 * Shows a full-screen dialog that asks the user to confirm one command for one device.
 * onCreateView binds the layout by hand, and onViewCreated fills the command and device texts from
 * the fragment arguments and wires the OK and cancel layouts to click listeners that receive this
 * fragment. Its arguments must carry the command data, device id and description under the keys
 * that DeviceCommandsDialogFragment.navigateToConfirm writes.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.belranix.samagps.R
import app.databinding.FragmentConfirmCommandBinding
import com.belranix.vyrtrack.model.data.DeviceCommandsData
import com.belranix.vyrtrack.viewmodel.ConfirmCommandDialogViewModel
import app.device.listeners.DeviceCommandsCloseListener
import app.device.listeners.DeviceCommandsErrorObserver
import app.device.listeners.DeviceCommandsLoadingObserver
import app.device.listeners.DeviceCommandsResultObserver
import app.device.listeners.SendDeviceCommandListener

class DeviceCommandsConfirmDialogFragment : DialogFragment() {

    companion object {
        private val DEFAULT_VALUE = 0
    }

    lateinit var confirmViewModel: ConfirmCommandDialogViewModel

    lateinit var viewBinding: FragmentConfirmCommandBinding

    lateinit var appContext: Context

    @JvmField val resultObserver: Observer<String> = DeviceCommandsResultObserver( this )
    @JvmField val loadingObserver: Observer<Boolean> = DeviceCommandsLoadingObserver( this )
    @JvmField val errorObserver: Observer<String> = DeviceCommandsErrorObserver( this )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.device_commands_confirm_dialog_fragment, container, false)

        // Id of the view currently looked up, reported when it is missing
        var requiredId = R.id.animationView
        // Each lookup is nested inside the previous one's success, and requiredId is advanced
        // before each lookup, so a failure names the first missing view. For example, if
        // animationView is found but rl_confirm_command_cancel is not, the exception reports
        // rl_confirm_command_cancel.
        val animationView: LottieAnimationView? = view.findViewById(R.id.animationView)
        if (animationView != null) {
            requiredId = R.id.rl_confirm_command_cancel
            val rlConfirmCommandCancel: RelativeLayout? = view.findViewById(R.id.rl_confirm_command_cancel)
            if (rlConfirmCommandCancel != null) {
                requiredId = R.id.rl_confirm_command_loader
                val rlConfirmCommandLoader: RelativeLayout? = view.findViewById(R.id.rl_confirm_command_loader)
                if (rlConfirmCommandLoader != null) {
                    requiredId = R.id.rl_confirm_command_ok
                    val rlConfirmCommandOk: RelativeLayout? = view.findViewById(R.id.rl_confirm_command_ok)
                    if (rlConfirmCommandOk != null) {
                        requiredId = R.id.tv_confirm_command_command
                        val tvConfirmCommandCommand: TextView? = view.findViewById(R.id.tv_confirm_command_command)
                        if (tvConfirmCommandCommand != null) {
                            requiredId = R.id.tv_confirm_command_device
                            val tvConfirmCommandDevice: TextView? = view.findViewById(R.id.tv_confirm_command_device)
                            if (tvConfirmCommandDevice != null) {

                                // This is reached only when all six views exist. The root is cast
                                // to CoordinatorLayout, so a layout with any other root type
                                // throws ClassCastException here.
                                viewBinding = FragmentConfirmCommandBinding (
                                    animationView = animationView ,
                                    cancelLayout = rlConfirmCommandCancel,
                                    progressBar = rlConfirmCommandLoader,
                                    okLayout = rlConfirmCommandOk,
                                    commandText = tvConfirmCommandCommand,
                                    deviceText = tvConfirmCommandDevice,
                                    rootView = view as CoordinatorLayout
                                )

                                return viewBinding.rootView
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        val missingId = view.resources.getResourceName(requiredId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), once the dialog window exists, and stretches the window
        // over the whole screen. The safe calls skip it when there is no dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        appContext = view.context

        // The ViewModel is scoped to this fragment, so it lives as long as this dialog and
        // survives its configuration changes.
        confirmViewModel = ViewModelProvider(this).get(ConfirmCommandDialogViewModel::class.java)

        // These are non-null casts, so a missing arguments bundle or a missing key throws here.
        // The keys must match the bundle built in DeviceCommandsDialogFragment.navigateToConfirm.
        val deviceCommandsData = arguments?.getSerializable("deviceCommandsData") as DeviceCommandsData
        val deviceId = arguments?.getSerializable("deviceId") as String
        val deviceDesc = arguments?.getSerializable("deviceDesc") as String

        viewBinding.commandText.text = deviceCommandsData.command
        viewBinding.deviceText.text = deviceDesc

        // The OK listener gets the device id and the full command data, while the dialog itself
        // only shows the command string and the description.
        viewBinding.okLayout.setOnClickListener (
            SendDeviceCommandListener (this, deviceId, deviceCommandsData)
        )
        viewBinding.cancelLayout.setOnClickListener (
            DeviceCommandsCloseListener (this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called in onCreate, before DialogFragment builds its dialog, for the
        // full-screen theme to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }
}
