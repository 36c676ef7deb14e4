/*
 * Shows a full-screen dialog that lists the commands available for one device and opens the
 * confirmation dialog for the command the user picks. onCreateView binds the layout by hand.
 * onViewCreated then reads the device id and description from the arguments, sets up the toolbar
 * and a vertical RecyclerView backed by CommandAdapter, and shows the loader. It also asks the
 * ViewModel for the device's commands and registers three observers on its commands, loading and
 * error LiveData. As the CommandSelectionListener handed to the adapter, navigateToConfirm
 * forwards the chosen command, the stored device id and the description to the confirmation
 * destination.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belranix.samagps.R
import app.databinding.DeviceCommandsBinding
import app.databinding.ToolbarBinding
import com.belranix.vyrtrack.model.data.DeviceCommandsData
import app.ui.adapters.CommandAdapter
import app.device.listeners.CommandListObserver
import app.device.listeners.CommandLoadingObserver
import app.device.listeners.CommandResultObserver
import app.device.listeners.CommandsDismissClickListener
import com.belranix.vyrtrack.view.listener.CommandSelectionListener
import com.belranix.vyrtrack.viewmodel.CommandsDialogViewModel

class DeviceCommandsDialogFragment : DialogFragment(), CommandSelectionListener {

    /**
     * These are set in onViewCreated and read again by navigateToConfirm, so navigation must not
     * happen before the view has been created.
     */
    private lateinit var deviceId: String
    private lateinit var deviceDesc: String

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var viewModel: CommandsDialogViewModel

    lateinit var viewBinding: DeviceCommandsBinding

    lateinit var appContext: Context

    lateinit var commandAdapter: CommandAdapter

    /**
     * Each observer is built once per fragment with this fragment passed in. The error LiveData is
     * observed by a CommandResultObserver.
     */
    private val commandsObserver: Observer<List<DeviceCommandsData>> = CommandListObserver( this )
    private val loadingObserver: Observer<Boolean> = CommandLoadingObserver( this )
    private val errorObserver: Observer<String> = CommandResultObserver( this )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.device_commands_dialog_fragment, container, false)

        // Id of the view currently looked up, reported when it is missing
        var requiredId = R.id.rl_commands_list
        // requiredId is advanced before each nested lookup, so the exception names the first
        // missing view. For example, it names rv_commands_list when both layouts exist but the
        // list does not.
        val rlCommandsList: RelativeLayout? = view.findViewById(R.id.rl_commands_list)
        if (rlCommandsList != null) {
            requiredId = R.id.rl_commands_loader
            val rlCommandsLoader: RelativeLayout? = view.findViewById(R.id.rl_commands_loader)
            if (rlCommandsLoader != null) {
                requiredId = R.id.rv_commands_list
                val rvCommandsList: RecyclerView? = view.findViewById(R.id.rv_commands_list)
                if (rvCommandsList != null) {
                    requiredId = R.id.toolbar
                    val toolbar: View? = view.findViewById(R.id.toolbar)
                    if (toolbar != null) {
                        // The toolbar view gets its own ToolbarBinding, which exposes the
                        // closeButton, title and optionsButton used in onViewCreated.
                        val toolbarBinding = ToolbarBinding.bind(toolbar)

                        // The root must be a CoordinatorLayout, or this cast throws
                        // ClassCastException.
                        viewBinding = DeviceCommandsBinding(
                            rootView = view as CoordinatorLayout,
                            toolbar = toolbarBinding,
                            commandsList = rvCommandsList,
                            commandsListLayout = rlCommandsList,
                            commandsLoader = rlCommandsLoader
                        )

                        return viewBinding.rootView
                    }
                }
            }
        }

        val missingId = view.resources.getResourceName(requiredId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), once the dialog window exists, and stretches the window
        // to the full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        appContext = view.context

        viewModel = ViewModelProvider(this).get(CommandsDialogViewModel::class.java)

        // The adapter receives this fragment, which implements CommandSelectionListener, along
        // with the context.
        commandAdapter = CommandAdapter( this, appContext )

        // These are non-null casts, so a missing argument throws here.
        deviceId = arguments?.getSerializable("deviceId") as String
        deviceDesc = arguments?.getSerializable("deviceDesc") as String

        viewBinding.toolbar.closeButton.setOnClickListener ( CommandsDismissClickListener( this ) )
        viewBinding.toolbar.title.text = "Comandos"
        // Only the close button stays in use; the options button is hidden and takes no space.
        viewBinding.toolbar.optionsButton.visibility = View.GONE

        viewBinding.commandsLoader.visibility = View.GONE

        viewBinding.commandsList.layoutManager = LinearLayoutManager (
            appContext, LinearLayoutManager.VERTICAL, false
        )
        viewBinding.commandsList.adapter = commandAdapter

        // The loader is made visible right before the request, so it shows while the commands are
        // fetched.
        viewBinding.commandsLoader.visibility = View.VISIBLE

        /*
        * LLAMADA AL SERVICIO WEB PARA TRAER LA INFORMACION
        * */
        this.viewModel.getCommands( deviceId, appContext )

        // The observers are attached after getCommands is called. LiveData hands a new observer
        // its current value, so a value set before this point still arrives. Because they are
        // bound to viewLifecycleOwner, they are removed when the dialog's view is destroyed.
        viewModel.commands.observe(viewLifecycleOwner, commandsObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun navigateToConfirm (
        deviceCommandsData: DeviceCommandsData,
        position: Int
    ) {
        // These keys must match the ones read in
        // DeviceCommandsConfirmDialogFragment.onViewCreated. The command data is stored as a
        // Serializable and read back with getSerializable.
        val bundle = bundleOf(
            "deviceCommandsData" to deviceCommandsData,
            "deviceId" to deviceId,
            "deviceDesc" to deviceDesc
        )

        // This uses the NavController that hosts this dialog. navigate throws
        // IllegalArgumentException if navigation_confirm_command cannot be reached from the
        // current destination.
        val navController = NavHostFragment.findNavController(this)
        navController.navigate( R.id.navigation_confirm_command, bundle )
    }
}
