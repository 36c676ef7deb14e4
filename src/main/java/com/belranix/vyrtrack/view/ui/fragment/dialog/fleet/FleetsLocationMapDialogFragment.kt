/*
 * A full-screen dialog that shows one fleet's devices on a Google Map and a footer with the
 * details of the device whose marker is selected. onCreate sets the full-screen style,
 * onCreateView binds the layout, and onViewCreated reads the fleet id and description, wires the
 * click listeners and asks for the map asynchronously. onMapReady stores the map, applies the
 * saved map type and traffic setting, and starts the first fetchFleetDetails. Results come back
 * through the view model's LiveData to observer objects that hold this fragment. startRefreshTimer
 * schedules one more fetch after ten seconds.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.fleet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.helpers.AppHelper
import app.map.options.MapOptionsDialogFragment
import app.map.options.fleets.BackClickListener
import app.map.options.fleets.CommandsClickListener
import app.map.options.fleets.DevicesObserver
import app.map.options.fleets.ErrorObserver
import app.map.options.fleets.FooterClickListener
import app.map.options.fleets.HistoryClickListener
import app.map.options.fleets.LoadingObserver
import app.map.options.fleets.MapClickListener
import app.map.options.fleets.MapMoveStartedListener
import app.map.options.fleets.MarkerClickListener
import app.map.options.fleets.SettingsClickListener
import app.map.options.fleets.StopClickListener
import app.viewmodel.FleetsDataCallback
import app.viewmodel.FleetsMapDialogViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.belranix.samagps.R
import app.databinding.FleetsMapDialogFragmentBinding
import com.belranix.vyrtrack.model.data.FleetDevicesData
import org.json.JSONObject

class FleetsLocationMapDialogFragment : DialogFragment(), OnMapReadyCallback {
    lateinit var mMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    lateinit var initialPosition: LatLng
    lateinit var appContext: Context
    lateinit var function: AppHelper
    lateinit var viewModel: FleetsMapDialogViewModel
    lateinit var fleetId: String
    lateinit var fleetDesc: String
    lateinit var fleetMarkers: ArrayList<Marker>
    lateinit var dialogController: MapOptionsDialogFragment
    lateinit var viewBinding: FleetsMapDialogFragmentBinding
    lateinit var fleetDevicesData: FleetDevicesData
    /**
     * Tracks whether the device footer is showing; only hideDeviceFooter and showDeviceFooter
     * change it.
     */
    var isPanelVisible = false
    /**
     * Holds the single pending refresh timer, so startRefreshTimer can cancel it before making a
     * new one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Read when the timer finishes; if it is false, the timer ends without fetching.
     */
    var autoRefresh = true
    /**
     * These three observers each hold this fragment and are reused on every fetch instead of being
     * created per call.
     */
    val devicesObserver: Observer<List<FleetDevicesData>> = DevicesObserver(this)
    val loadingObserver: Observer<Boolean> = LoadingObserver(this)
    val errorObserver: Observer<String> = ErrorObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fleets_map_dialog_fragment, container, false)
        // The binding is kept in a field because the footer, loader and toolbar methods reach the
        // views through it after this call.
        viewBinding = FleetsMapDialogFragmentBinding.bind(view)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Copying the nullable dialog property into a local lets Kotlin smart-cast it after the
        // null check.
        val dialog = dialog
        if (null != dialog) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Together with the style set in onCreate, this makes the dialog window fill the
            // screen in both directions.
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appContext = view.context
        function = AppHelper()
        viewModel = ViewModelProvider(this)[FleetsMapDialogViewModel::class.java]
        // Both arguments must be present and be Strings, because casting a missing argument to
        // String throws.
        fleetId = arguments?.getSerializable("fleetId") as String
        fleetDesc = arguments?.getSerializable("fleetDesc") as String
        fleetMarkers = ArrayList()
        // The camera opens on this fixed point at zoom 10 before any fleet data has arrived.
        initialPosition = LatLng(-12.04318, -77.02824)

        val layoutInflater = layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.layout_settings_map_dialog, null)

        with(viewBinding) {
            toolbar.apply {
                title.text = fleetDesc
                optionsButton.visibility = View.GONE
            }
            dialogController =
                MapOptionsDialogFragment(this@FleetsLocationMapDialogFragment, "FleetsLocationMapDialogFragment")
            toolbar.closeButton.setOnClickListener(BackClickListener(this@FleetsLocationMapDialogFragment))
            rlDevicesFleetsMapSettings.setOnClickListener(SettingsClickListener(this@FleetsLocationMapDialogFragment))
            rlDevicesFleetsMapStop.setOnClickListener(StopClickListener(this@FleetsLocationMapDialogFragment))
            rlFleetsMapHistory.setOnClickListener(HistoryClickListener(this@FleetsLocationMapDialogFragment))
            rlFleetsMapCommands.setOnClickListener(CommandsClickListener(this@FleetsLocationMapDialogFragment))
            viewFleetsMap.setOnClickListener(FooterClickListener(this@FleetsLocationMapDialogFragment))
        }

        // The layout must hold a SupportMapFragment child with this id, or the cast throws.
        // getMapAsync calls onMapReady later, and mMap is only set there.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_fleets_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    fun hideDeviceFooter() {
        isPanelVisible = false
        viewBinding.lyFleetsMapFooter.visibility = View.GONE
        // Clears the 400 px bottom padding that showDeviceFooter adds, so controls and camera
        // centring use the whole map again.
        mMap.setPadding(0, 0, 0, 0)
    }

    fun showDeviceFooter() {
        isPanelVisible = true
        viewBinding.lyFleetsMapFooter.visibility = View.VISIBLE
        // leave room at the bottom of the map for the footer
        mMap.setPadding(0, 0, 0, 400)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here in onCreate, before the dialog is built, to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)

    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // hideDeviceFooter and showDeviceFooter use mMap, so calling them before this point
        // throws UninitializedPropertyAccessException.
        this.mMap = googleMap
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, 10f))
        with(googleMap) {
            uiSettings.isMyLocationButtonEnabled = true
            uiSettings.isZoomControlsEnabled = true
            // The map type and traffic layer come from the stored login preferences under these
            // keys. They default to a normal map with traffic off.
            mapType = function.getLoginPrefs(appContext).getInt("KEY_MAP_OPT_STYLE", GoogleMap.MAP_TYPE_NORMAL)
            isTrafficEnabled = function.getLoginPrefs(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false)
            setOnCameraMoveStartedListener(MapMoveStartedListener(this@FleetsLocationMapDialogFragment))
            setOnMapClickListener(MapClickListener(this@FleetsLocationMapDialogFragment))
            setOnMarkerClickListener(MarkerClickListener(this@FleetsLocationMapDialogFragment))
        }
        // The first fetch waits until mMap has been assigned.
        fetchFleetDetails()
    }

    /**
     * Shows the loader and then starts a request for this fleet. The callback wraps the view
     * model, so results arrive through its LiveData and not back into this method.
     */
    fun fetchFleetDetails() {
        val params = JSONObject()
        params.put("fleet", fleetId)
        viewBinding.rlFleetsMapLoader.visibility = View.VISIBLE
        viewModel.repository.getFleetDetails(
            appContext, params, FleetsDataCallback(viewModel)
        )
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // LiveData ignores a second registration of the same observer with the same owner, so
        // repeated fetches do not add duplicates.
        viewModel.devicesLiveData.observe(viewLifecycleOwner, devicesObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    fun startRefreshTimer() {
        countDownTimer?.cancel()
        val refreshInterval: Long = 10000 // 10 seconds
        // With the interval equal to the total time, onFinish runs once after 10,000 ms. The timer
        // does not restart itself, so each further refresh needs another call to
        // startRefreshTimer.
        countDownTimer = object : CountDownTimer(refreshInterval, refreshInterval) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Requiring a view matters because fetchFleetDetails uses viewBinding and
                // viewLifecycleOwner, and reading viewLifecycleOwner throws once the view is gone.
                if (view != null && autoRefresh) {
                    fetchFleetDetails()
                }
            }
        }
        countDownTimer?.start()
    }

    fun displayFleetDevice(marker: Marker) {
        // Every marker passed in must carry a FleetDevicesData tag. A null or different tag makes
        // this cast throw.
        val selectedDataDevice = marker.tag as FleetDevicesData
        fleetDevicesData = selectedDataDevice
        // The date and time are joined with one space. The same string is shown as-is and also
        // parsed for the relative age.
        val fullDate = "${fleetDevicesData.date} ${fleetDevicesData.time}"
        // getRelativeTimeSpanString measures the parsed milliseconds against the current time,
        // which produces text in the form "N minutes ago".
        val relativeDate = DateUtils.getRelativeTimeSpanString(
            function.parseDateTime(fullDate)
        )
        // The latitude and longitude are joined by a space; for example, 1.5 and 2.5 give "1.5
        // 2.5".
        val coord = StringBuilder()
            .append(fleetDevicesData.latitude)
            .append(" ")
            .append(fleetDevicesData.longitude)
            .toString()

        // Produces the value followed by its unit, such as 40 and a unit string giving "40 " plus
        // that unit.
        val speed = StringBuilder()
            .append(fleetDevicesData.speed)
            .append(" ")
            .append(fleetDevicesData.speedUnit)
            .toString()

        val altitude = "${fleetDevicesData.altitude} mts"

        with(viewBinding) {
            tvDevicesFleetsMapDevice.text = fleetDevicesData.deviceName
            tvDevicesFleetsMapDatetime.text = fullDate
            tvDevicesFleetsMapStatus.text = fleetDevicesData.status
            tvDevicesFleetsMapAddress.text = fleetDevicesData.address
            tvDevicesFleetsMapSpeed.text = coord
            tvDevicesFleetsMapOdometer.text = speed
            tvDevicesFleetsMapAltitude.text = altitude
            tvDevicesFleetsMapAntiquity.text = relativeDate
            tvDevicesFleetsMapBattery.text = fleetDevicesData.battery
        }
    }
}
