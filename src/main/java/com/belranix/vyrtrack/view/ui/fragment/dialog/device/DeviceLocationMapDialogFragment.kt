/*
 * Shows one device's latest location on a Google Map inside a full-screen dialog. onViewCreated
 * reads the deviceId and deviceDesc arguments, hands this fragment to listener classes for each
 * button, and requests the map asynchronously. onMapReady then applies map settings from the login
 * preferences, adds the device id to the request params and calls loadLocation. loadLocation asks
 * the view model's repository for the location and observes its devices, loading and result
 * LiveData through observer classes. reloadData arms a single 10-second timer that calls
 * loadLocation again while the view exists and autoRefresh is on.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.belranix.samagps.R
import app.databinding.DeviceLocationMapBinding
import app.device.listeners.CenterMapClickListener
import app.device.listeners.CommandsNavigationClickListener
import app.device.listeners.DeviceLocationMapCloseListener
import app.device.listeners.DeviceLocationMapOptionsListener
import app.device.listeners.DeviceLocationMapResultObserver
import app.device.listeners.DeviceLocationsObserver
import app.device.listeners.LoadingCompleteObserver
import app.device.listeners.LocationRefreshClickListener
import app.device.listeners.MapClickListener
import app.device.listeners.MarkerClickListener
import app.device.listeners.ToggleBackgroundClickListener
import app.helpers.AppHelper
import app.map.options.MapOptionsDialogFragment
import app.model.data.DeviceData
import app.viewmodel.DeviceLocationMapDialogViewModel
import app.viewmodel.LocationLoadCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import org.json.JSONObject

/**
 * Most state is public so that the listener and observer classes, which each receive this
 * fragment, can reach it.
 */
class DeviceLocationMapDialogFragment : DialogFragment(), OnMapReadyCallback, OnCameraIdleListener {

    /**
     * Set in onCreateView, which runs before onViewCreated, so every later use finds it bound.
     */
    lateinit var viewBinding: DeviceLocationMapBinding
    lateinit var appContext: Context
    /**
     * Used here to parse fix timestamps and to read the map type and traffic choices from the
     * login preferences.
     */
    lateinit var function: AppHelper
    private lateinit var mapFragment: SupportMapFragment
    lateinit var mMap: GoogleMap
    /**
     * Fixed coordinates assigned in onViewCreated; the first camera move in onMapReady centres on
     * them at currentZoom.
     */
    lateinit var initialPosition: LatLng
    lateinit var deviceDesc: String
    lateinit var deviceId: String
    /**
     * Request body for the repository; the "device" key is only added in onMapReady, before the
     * first loadLocation call.
     */
    private lateinit var params: JSONObject

    private lateinit var viewModel: DeviceLocationMapDialogViewModel
    lateinit var mapOptions: MapOptionsDialogFragment

    /**
     * At most one pending timer: reloadData cancels any earlier one before starting a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    lateinit var markers: ArrayList<Marker>
    lateinit var arrayListLatLng: ArrayList<LatLng>
    /**
     * Starts at 13 and follows the user's zoom through onCameraIdle.
     */
    @JvmField var currentZoom: Float = 13.0f
    @JvmField var polyline: Polyline? = null
    /**
     * Cleared by hideInfoPanel when the footer is hidden.
     */
    @JvmField var markerSelected = false
    /**
     * Checked only when the refresh timer finishes, so switching it off stops the next reload, not
     * a request already sent.
     */
    @JvmField var autoRefresh = true

    /**
     * The progress bar is shown only while this is 0; it is not changed in this class.
     */
    @JvmField var loadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called in onCreate, before the dialog is built, for the full-screen style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view : View? = inflater.inflate(R.layout.device_location_map_dialog_fragment, container, false )
        // With attachToRoot false, inflate returns the layout's root view, which is then bound.
        viewBinding = DeviceLocationMapBinding.bind(view!!)
        return view
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appContext = view.context
        function = AppHelper()
        params = JSONObject()

        viewModel = ViewModelProvider(this).get(DeviceLocationMapDialogViewModel::class.java)

        // Both arguments are required: a missing one gives null, and the cast to String throws.
        this.deviceId   = arguments?.getSerializable("deviceId") as String
        this.deviceDesc = arguments?.getSerializable("deviceDesc") as String
        this.initialPosition = LatLng(-12.043180, -77.028240)

        val layoutMapOpts: View = layoutInflater.inflate(R.layout.layout_settings_map_dialog, null)

        // Init Data
        markers = ArrayList()
        arrayListLatLng = ArrayList()

        // Init UI
        viewBinding.toolbar.title.text = this.deviceDesc
        viewBinding.toolbar.optionsButton.visibility = View.GONE

        // Init Map Options
        mapOptions = MapOptionsDialogFragment(this, "DeviceLocationMapDialogFragment")

        // Listener
        viewBinding.toolbar.root.setOnClickListener(DeviceLocationMapCloseListener(this ))
        viewBinding.rlDeviceLocationMapLocation.setOnClickListener(CenterMapClickListener(this ))
        viewBinding.rlDeviceLocationMapSettings.setOnClickListener(DeviceLocationMapOptionsListener(this ))
        viewBinding.viewDeviceLocationMap.setOnClickListener(LocationRefreshClickListener(this ))
        viewBinding.toggleButton.setOnClickListener(ToggleBackgroundClickListener(this ))

        // Setup Commands
        viewBinding.rlDeviceLocationMapCommands.setOnClickListener(CommandsNavigationClickListener(this))

        // Init Map
        mapFragment = childFragmentManager.findFragmentById(R.id.f_device_map) as SupportMapFragment
        // The map arrives later through onMapReady; nothing that uses mMap may run before then.
        mapFragment.getMapAsync(this)

    }

    fun showMarkerInfo(marker: Marker){

        // Each marker's tag must hold a DeviceData, or this cast throws.
        val deviceData:DeviceData = marker.tag as DeviceData

        val dateLocation = deviceData.date + " " + deviceData.time

        val diffDate: Long = function.parseDateTime( dateLocation  )
        // parseDateTime gives an epoch time, which is turned into a span relative to now, such as
        // "5 minutes ago".
        val cAge: CharSequence = DateUtils.getRelativeTimeSpanString( diffDate  )

        val speed = deviceData.speed + " " + deviceData.speedUnit
        val odometer = deviceData.odometer + " " + deviceData.odometerUnit
        // Altitude always gets a fixed " mts" suffix, whatever unit the data carries.
        val alt = deviceData.altitude + " mts"

        viewBinding.tvDeviceLocationMapDevice.text = this.deviceDesc
        viewBinding.tvDeviceLocationMapDatetime.text = dateLocation
        viewBinding.tvDeviceLocationMapStatus.text = deviceData.status
        viewBinding.tvDeviceLocationMapAddress.text = deviceData.address
        viewBinding.tvDeviceLocationMapSpeed.text = speed
        viewBinding.tvDeviceLocationMapOdometer.text = odometer
        viewBinding.tvDeviceLocationMapAltitude.text = alt
        viewBinding.tvDeviceLocationMapAntiquity.text = cAge
        viewBinding.tvDeviceLocationMapBattery.text = deviceData.battery

    }

    fun loadLocation(){

        // Loader
        if (loadCount == 0)
            // Only the first load shows the spinner, so later timed refreshes update the map
            // without a loading overlay.
            viewBinding.progressBar.visibility = View.VISIBLE

        // Request the device location
        viewModel.repository.requestLocation( appContext,  this.params, LocationLoadCallback(viewModel))

        // Add an observer to get a notification when the task completes
        viewModel.devices.observe(viewLifecycleOwner, this.devicesObserver )
        viewModel.loading.observe(viewLifecycleOwner, this.loadingObserver )
        viewModel.result.observe(viewLifecycleOwner, this.resultObserver )

    }

    fun hideInfoPanel() {
        markerSelected = false
        viewBinding.lyDeviceLocationMapFooter.visibility = View.GONE
        // Padding goes back to zero so the map's controls are no longer offset for the hidden
        // footer.
        mMap.setPadding(0, 0,0, 0)
    }

    fun reloadData() {

        countDownTimer?.cancel()
        // Interval and duration are both 10 s, so onTick fires only at the start and onFinish
        // once, after 10 s; each call schedules a single reload.
        countDownTimer = object : CountDownTimer(10000, 10000) { // time in millis
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                // The timer can outlive the view; skipping the load then avoids reading
                // viewLifecycleOwner without a view.
                if (view != null) {
                    if (autoRefresh) {
                        loadLocation()
                    }

                }
            }
        }
        countDownTimer?.start()
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {

        // mMap is lateinit and only set here, so hideInfoPanel and onCameraIdle must not run before
        // the map is ready.
        mMap = googleMap
        mMap.setOnCameraIdleListener(this)
        // moveCamera jumps without animation, so the first frame is already centred.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, currentZoom))

        // Settings
        mMap.uiSettings.isMapToolbarEnabled = true// nos muestra los controles para ir a gogleMaps
        mMap.uiSettings.setAllGesturesEnabled(true)// nos permite movernos en el mapa con los gestos
        // The default value of 1 is GoogleMap.MAP_TYPE_NORMAL.
        mMap.mapType = function.getLoginPrefs(appContext).getInt("KEY_MAP_OPT_STYLE", 1)
        mMap.isTrafficEnabled = function.getLoginPrefs(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false)
        mMap.setOnMapClickListener(MapClickListener(this ) )
        mMap.setOnMarkerClickListener(MarkerClickListener(this ) )

        // Params
        params.put("device", this.deviceId )

        // Load the device location
        loadLocation()

    }

    override fun onCameraIdle() {
        // Storing the zoom when the camera stops keeps the user's latest zoom level.
        currentZoom = mMap.cameraPosition.zoom
    }

    // region: How it works Observers
    private val devicesObserver: Observer<List<DeviceData>> =
        DeviceLocationsObserver(this)

    private val loadingObserver: Observer<Boolean> =
        LoadingCompleteObserver(this)

    private val resultObserver: Observer<String> =
        DeviceLocationMapResultObserver(this)
    // endregion

    // full screen dialog size
    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the size is set here to fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
