/*
 * Draws a device's recorded positions for a date range on a map in a full-screen dialog. The
 * device and the range arrive as fragment arguments. Once the map fragment hands over its
 * GoogleMap, onMapReady applies the saved map type and traffic setting, wires the tap handlers,
 * observes the positions and requests them. drawRoute turns each emission into markers tagged with
 * their DeviceData, plus one dashed polyline through them. Tapping a marker fills the info panel,
 * and hideInfoPanel hides it again and clears the map padding.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.belranix.samagps.R
import app.databinding.DeviceHistoryMapBinding
import app.device.listeners.DeviceHistoryMapClickListener
import app.device.listeners.DeviceHistoryMapToggleListener
import app.helpers.AppHelper
import app.map.options.MapOptionsDialogFragment
import app.model.data.DeviceData
import app.viewmodel.DeviceHistoryDialogViewModel

/** The positions of a device's history range as markers and a dashed route. */
class DeviceHistoryMapDialogFragment : DialogFragment(), OnMapReadyCallback {

    lateinit var viewBinding: DeviceHistoryMapBinding
    lateinit var mMap: GoogleMap
    /**
     * Holds each marker drawRoute adds; it is created in onViewCreated, so it exists before the
     * first positions arrive.
     */
    lateinit var markers: ArrayList<Marker>
    @JvmField var polyline: Polyline? = null
    /**
     * When true, the camera moves to the newest position after drawing and to a tapped marker.
     */
    @JvmField var autoFollow = true

    private lateinit var appContext: Context
    private lateinit var function: AppHelper
    private lateinit var deviceId: String
    private lateinit var deviceDesc: String
    private lateinit var viewModel: DeviceHistoryDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.device_history_map_dialog_fragment, container, false)
        viewBinding = DeviceHistoryMapBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appContext = view.context
        function = AppHelper()
        viewModel = ViewModelProvider(this).get(DeviceHistoryDialogViewModel::class.java)
        markers = ArrayList()

        this.deviceId = arguments?.getSerializable("deviceId") as String
        this.deviceDesc = arguments?.getSerializable("deviceDesc") as String

        // Init UI
        viewBinding.toolbar.title.text = this.deviceDesc
        viewBinding.toolbar.optionsButton.visibility = View.GONE

        // Listener
        viewBinding.toolbar.closeButton.setOnClickListener { dismiss() }
        viewBinding.toggleContainer.setOnClickListener(DeviceHistoryMapToggleListener(this))
        viewBinding.optionsButton.setOnClickListener {
            MapOptionsDialogFragment(this, "DeviceHistoryMapDialogFragment").show(childFragmentManager, "OptionsDialog")
        }

        // Init Map
        val mapFragment = childFragmentManager.findFragmentById(R.id.f_history_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isMapToolbarEnabled = true
        mMap.uiSettings.setAllGesturesEnabled(true)
        // Map type and traffic come from the login preferences; without a saved value the type is
        // 1, GoogleMap.MAP_TYPE_NORMAL, and traffic is off.
        mMap.mapType = function.getLoginPrefs(appContext).getInt("KEY_MAP_OPT_STYLE", 1)
        mMap.isTrafficEnabled = function.getLoginPrefs(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false)
        mMap.setOnMapClickListener(DeviceHistoryMapClickListener(this))
        // The tap is consumed, so the camera only moves when auto-follow is on.
        mMap.setOnMarkerClickListener { marker ->
            showInfoPanel(marker.tag as DeviceData)
            if (autoFollow) mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
            true
        }

        // The observer is attached before the request, and the dateStart and dateEnd arguments
        // must both be present or their casts throw.
        viewModel.positions.observe(viewLifecycleOwner) { drawRoute(it) }
        viewModel.getHistory(appContext, deviceId,
            arguments?.getSerializable("dateStart") as String, arguments?.getSerializable("dateEnd") as String)
    }

    /** Heading icons on the positions, the car icon on the newest, and the dashed route through them. */
    private fun drawRoute(positions: List<DeviceData>) {
        val prefs = function.getLoginPrefs(appContext)
        val points = ArrayList<LatLng>()
        for ((index, deviceData) in positions.withIndex()) {
            val position = LatLng(deviceData.latitude.toDouble(), deviceData.longitude.toDouble())
            // A centre anchor puts the icon's middle on the point, so rotation turns it around the
            // position itself.
            val options = MarkerOptions().position(position).anchor(0.5f, 0.5f)
            // The last position is the newest: with three positions, indexes 0 and 1 get heading
            // icons, and index 2 gets the car icon, rotated to its course and drawn above the rest
            // by zIndex 1.
            if (index == positions.size - 1) {
                options.icon(function.createCarIconFor(appContext, deviceData))
                    .rotation(deviceData.course.toFloat()).zIndex(1.0f)
            } else {
                // The icon drawable is resolved by a name derived from course and speed; these
                // markers follow KEY_MAP_OPT_LOCATION, while the car marker stays visible.
                val iconName = function.getMarkerIcon(deviceData.course.toDouble(), deviceData.speed.toDouble())
                val icon = resources.getIdentifier(iconName, "drawable", appContext.packageName)
                options.icon(BitmapDescriptorFactory.fromResource(icon))
                    .visible(prefs.getBoolean("KEY_MAP_OPT_LOCATION", true))
            }
            // addMarker's result is asserted non-null; the tag lets the marker click handler show
            // this position's data.
            val marker = mMap.addMarker(options)!!
            marker.tag = deviceData
            markers.add(marker)
            points.add(position)
        }
        // One polyline runs through the points in list order, 8 px wide, repeating dot, 10 px gap,
        // 20 px dash and 10 px gap, and is hidden when KEY_MAP_OPT_ROUTE is false.
        polyline = mMap.addPolyline(PolylineOptions().width(8.0f).color(resources.getColor(R.color.polylineColor))
            .addAll(points).pattern(listOf(Dot(), Gap(10.0f), Dash(20.0f), Gap(10.0f)))
            .visible(prefs.getBoolean("KEY_MAP_OPT_ROUTE", true)))
        // The emptiness check keeps points.last() from throwing on an empty answer; otherwise the
        // camera zooms to level 15 on the newest point.
        if (autoFollow && points.isNotEmpty()) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.last(), 15.0f))
        }
    }

    private fun showInfoPanel(deviceData: DeviceData) {
        viewBinding.datetime.text = deviceData.date + " " + deviceData.time
        viewBinding.status.text = deviceData.status
        viewBinding.address.text = deviceData.address
        viewBinding.speed.text = deviceData.speed + " " + deviceData.speedUnit
        viewBinding.odometer.text = deviceData.odometer + " " + deviceData.odometerUnit
        viewBinding.battery.text = deviceData.battery
        viewBinding.infoPanel.visibility = View.VISIBLE
        // The bottom padding keeps the map's content out from under the info panel.
        mMap.setPadding(0, 0, 0, 400)
    }

    fun hideInfoPanel() {
        viewBinding.infoPanel.visibility = View.GONE
        // Zero padding undoes the bottom inset that showInfoPanel set.
        mMap.setPadding(0, 0, 0, 0)
    }

    // full screen dialog size
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
