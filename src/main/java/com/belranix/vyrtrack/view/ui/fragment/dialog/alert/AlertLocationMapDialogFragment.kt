/*
 * Shows where an alert happened on a Google Map inside a full-screen dialog. onViewCreated reads
 * the AlertData argument, builds the starting position, sets up the toolbar and action button, and
 * asks the embedded SupportMapFragment for its map. onMapReady then stores the map, applies the
 * saved map type and traffic settings, and places a marker tagged with the alert. Finally it zooms
 * from 10 to 16 on that point. resetMapPadding uses both the binding and the stored map, so it
 * must run only after onMapReady.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.alert

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.alert.listeners.AlertLocationMapActionListener
import app.alert.listeners.AlertMarkerClickListener
import app.alert.listeners.AlertLocationMapClickListener
import app.alert.listeners.AlertLocationMapCloseListener
import app.data.AlertData
import app.databinding.AlertLocationMapDialogBinding
import app.helpers.AppHelper
import app.viewmodel.AlertLocationMapDialogViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belranix.samagps.R

class AlertLocationMapDialogFragment: DialogFragment(), OnMapReadyCallback {
    private lateinit var binding: AlertLocationMapDialogBinding
    private lateinit var alertData: AlertData
    private lateinit var initialPosition: LatLng
    private lateinit var googleMap: GoogleMap
    private lateinit var sessionManager: AppHelper
    /**
     * Kept from onViewCreated because onMapReady runs later and needs a context to read the saved
     * map preferences.
     */
    private lateinit var appContext: Context
    private lateinit var mapFragment: SupportMapFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alert_location_map_dialog_fragment, container, false).also {
            binding = AlertLocationMapDialogBinding.bind(it)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appContext = view.context
        sessionManager = AppHelper()

        val viewModel = ViewModelProvider(this)[AlertLocationMapDialogViewModel::class.java]

        alertData = arguments?.getSerializable("alertData") as AlertData
        val latitude: Double = alertData.latitude.toDouble()
        val longitude: Double = alertData.longitude.toDouble()
        // Used only for the first camera move in onMapReady; the marker recomputes the same
        // coordinates.
        initialPosition = LatLng(latitude, longitude)

        binding.toolbar.title.text = alertData.title
        binding.toolbar.optionsButton.visibility = View.GONE
        binding.toolbar.closeButton.setOnClickListener(AlertLocationMapCloseListener(this))
        binding.actionButton.setOnClickListener(AlertLocationMapActionListener(this))

        // The layout must hold a SupportMapFragment with id f_alert_map, or this cast throws.
        // getMapAsync calls onMapReady later, once the map is ready.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_alert_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // The camera first jumps to zoom 10. At the end of this method it animates to zoom 16, so
        // the user sees it zoom in.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, 10f))
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        // With no saved value the type is 1, which is GoogleMap.MAP_TYPE_NORMAL. Traffic is off
        // unless saved as true.
        googleMap.mapType = sessionManager.getLoginPrefs(appContext).getInt("KEY_MAP_OPT_STYLE", 1)
        googleMap.isTrafficEnabled = sessionManager.getLoginPrefs(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false)
        googleMap.setOnMapClickListener(AlertLocationMapClickListener(this))
        googleMap.setOnMarkerClickListener(AlertMarkerClickListener(this))

        val alertLatitude: Double = alertData.latitude.toDouble()
        val alertLongitude: Double = alertData.longitude.toDouble()
        val alertLocation = LatLng(alertLatitude, alertLongitude)
        val markerOptions: MarkerOptions = MarkerOptions()
        markerOptions.position(alertLocation)
        // Anchoring at (0.5, 0.5) centres the marker icon on the point instead of placing its
        // bottom-centre there.
        markerOptions.anchor(0.5f, 0.5f)
        val marker = googleMap.addMarker(markerOptions)
        // The marker carries the alert as its tag, so a marker click handler can read the
        // AlertData back from the clicked marker.
        marker.tag = alertData
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(alertLocation, 16f))
    }

    /**
     * googleMap is lateinit, so calling this before onMapReady throws
     * UninitializedPropertyAccessException.
     */
    fun resetMapPadding() {
        binding.footer.visibility = View.GONE
        val padding: Int = 0
        // Zero on all four sides gives the whole view back to the map once the footer is hidden.
        googleMap.setPadding(padding, padding,padding, padding)
    }

    companion object {
    }
}
