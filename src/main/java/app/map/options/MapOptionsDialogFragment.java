/*
 * Shows a dialog of map settings over one of three map dialogs and routes each change to that host
 * map. onCreateDialog binds the host by its class name, inflates the layout, and restores the
 * radios and switches from saved preferences. Only then does it attach the six listeners in this
 * package. Each listener calls back into dispatchMapSetting, which picks the host by the same type
 * string and applies the change to its GoogleMap, route polyline or marker list. The listener then
 * saves the value through the shared preferences and appContext fields. Those fields, the views
 * and the host reference are set in onCreateDialog, so dispatch must not run before it.
 */
package app.map.options;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

import app.helpers.AppHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MapOptionsDialogFragment extends DialogFragment {
   
    /**
     * Simple class name of the host. It selects both the host field to fill in onCreateDialog and
     * the branch in dispatchMapSetting. A value matching none of the three names leaves every host
     * field unset and makes dispatch do nothing.
     */
    public String fragmentType;
    
    /**
     * Host given to the constructor, or the parent fragment after recreation; onCreateDialog casts
     * it to one of the three typed fields below according to fragmentType.
     */
    public DialogFragment hostFragment;
    /**
     * Only the field matching fragmentType is set; the other two stay null, and dispatch reads
     * only the one its branch selects.
     */
    public DeviceLocationMapDialogFragment deviceLocationFragment;
    public FleetsLocationMapDialogFragment fleetsLocationFragment;
    public DeviceHistoryMapDialogFragment deviceHistoryFragment;
    /**
     * Filled from the inflated layout in onCreateDialog; the radio listeners read these to uncheck
     * the radios that were not clicked.
     */
    public RadioButton streetsRadio;
    public RadioButton satelliteRadio;
    public RadioButton reliefRadio;
    /**
     * On a fleets host the route and location rows are hidden, but their switches are still
     * restored from preferences.
     */
    public SwitchMaterial trafficSwitch;
    public SwitchMaterial routeSwitch;
    public SwitchMaterial locationSwitch;
    /**
     * Set at the start of onCreateDialog and shared with every listener for reading and writing
     * the saved options.
     */
    public Context appContext;
    public AppHelper preferences;

    /**
     * Both arguments are checked for null. fragmentType must be the simple name of the host's
     * class, or the cast in onCreateDialog throws ClassCastException.
     */
    public MapOptionsDialogFragment(DialogFragment hostFragment, String fragmentType) {
        super();
        Intrinsics.checkNotNullParameter(hostFragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentType, "type");
        this.hostFragment = hostFragment;
        this.fragmentType =  fragmentType;
    }

    /** Used when the framework recreates the dialog; the host is then taken in onCreateDialog. */
    public MapOptionsDialogFragment() {
        super();
    }
    
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        Log.d("OptionsDialogFragment... ", "onCreateDialog");
        super.onCreateDialog(savedInstanceState);
        if (this.hostFragment == null) {
            // Recreated: the host is the map dialog that shows this one, and its class name the type.
            this.hostFragment = (DialogFragment) this.requireParentFragment();
            // getSimpleName yields the same strings the switch below compares against, so a
            // recreated dialog reaches the same branch as one built with the constructor.
            this.fragmentType = this.hostFragment.getClass().getSimpleName();
        }
        // Preferences are read and written with the application context, and a new helper is
        // created each time the dialog is built.
        Context applicationContext = this.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
        this.appContext = applicationContext;
        this.preferences = new AppHelper();
        Activity activity = this.getActivity();
        LayoutInflater layoutInflater;
        View inflatedView;
        // Without an activity the view stays null and the check below throws NullPointerException.
        // Past that check an activity exists, which the AlertDialog.Builder at the end relies on.
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            inflatedView = layoutInflater.inflate(R.layout.layout_settings_map_dialog, null);
        } else {
            inflatedView = null;
        }

        Intrinsics.checkNotNull(inflatedView);
        View dialogView = inflatedView;
        // Each lookup is checked for null before the cast, so a layout missing one of these ids
        // fails here rather than later in a listener.
        View foundView = dialogView.findViewById(R.id.rd_streets_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "!!.findViewById(R.id.rd_streets_map_dialog)");
        this.streetsRadio = (RadioButton)foundView;
        foundView = dialogView.findViewById(R.id.rd_satellite_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "dialogView.findViewById(R.id.rd_satellite_map_dialog)");
        this.satelliteRadio = (RadioButton)foundView;
        foundView = dialogView.findViewById(R.id.rd_relief_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "dialogView.findViewById(R.id.rd_relief_map_dialog)");
        this.reliefRadio = (RadioButton)foundView;
        foundView = dialogView.findViewById(R.id.sc_traffic_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "dialogView.findViewById(R.id.sc_traffic_map_dialog)");
        this.trafficSwitch = (SwitchMaterial)foundView;
        foundView = dialogView.findViewById(R.id.sc_route_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "dialogView.findViewById(R.id.sc_route_map_dialog)");
        this.routeSwitch = (SwitchMaterial)foundView;
        foundView = dialogView.findViewById(R.id.sc_location_map_dialog);
        Intrinsics.checkNotNullExpressionValue(foundView, "dialogView.findViewById(R.id.sc_location_map_dialog)");
        this.locationSwitch = (SwitchMaterial)foundView;
        // A string switch on the hash, with an equals check in each case, so a hash match alone
        // never selects a host.
        switch (this.fragmentType.hashCode()) {
        case -597384407:
            if (this.fragmentType.equals("DeviceLocationMapDialogFragment")) {
                this.deviceLocationFragment = (DeviceLocationMapDialogFragment)this.hostFragment;
            }
            break;
        case 149593750:
            if (this.fragmentType.equals("DeviceHistoryMapDialogFragment")) {
                this.deviceHistoryFragment = (DeviceHistoryMapDialogFragment)this.hostFragment;
            }
            break;
        case 1906393978:
            if (this.fragmentType.equals("FleetsLocationMapDialogFragment")) {
                this.fleetsLocationFragment = (FleetsLocationMapDialogFragment)this.hostFragment;
                ((TableRow)dialogView.findViewById(R.id.tr_route_container)).setVisibility(View.GONE);
                ((TableRow)dialogView.findViewById(R.id.tr_location_container)).setVisibility(View.GONE);
            }
            break;
        }

        // The uninitialized-property call throws UninitializedPropertyAccessException, so the
        // throw null after it is not reached; it only marks the branch as ending.
        AppHelper helper = this.preferences;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("function");
            throw null;
        }
        Context context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        // The saved style defaults to 1 when absent. Case 1 checks streets, 3 checks relief and 4
        // checks satellite, the same numbers the three radio listeners save. Any other stored
        // value, such as 2, falls to default and leaves all three radios unchanged.
        int currentMapStyle = helper.getLoginPrefs(context).getInt("KEY_MAP_OPT_STYLE", 1);
        RadioButton radioButton;
        switch (currentMapStyle) {
        case 1:
            radioButton = this.streetsRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
                throw null;
            }
            radioButton.setChecked(true);
            radioButton = this.satelliteRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
                throw null;
            }
            radioButton.setChecked(false);
            radioButton = this.reliefRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reliefRadio");
                throw null;
            }
            radioButton.setChecked(false);
            break;
        case 3:
            radioButton = this.streetsRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
                throw null;
            }
            radioButton.setChecked(false);
            radioButton = this.satelliteRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
                throw null;
            }
            radioButton.setChecked(false);
            radioButton = this.reliefRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reliefRadio");
                throw null;
            }
            radioButton.setChecked(true);
            break;
        case 4:
            radioButton = this.streetsRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
                throw null;
            }
            radioButton.setChecked(false);
            radioButton = this.satelliteRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
                throw null;
            }
            radioButton.setChecked(true);
            radioButton = this.reliefRadio;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reliefRadio");
                throw null;
            }
            radioButton.setChecked(false);
            break;
        default:
            break;
        }

        // Switch defaults are traffic off, route on and location on when no value is stored. For
        // example, a first opening with empty preferences shows only the route and location
        // switches checked.
        SwitchCompat switchCompat = this.trafficSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trafficSwitch");
            throw null;
        }
        helper = this.preferences;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("function");
            throw null;
        }
        context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        switchCompat.setChecked(helper.getLoginPrefs(context).getBoolean("KEY_MAP_OPT_TRAFFIC", false));
        switchCompat = this.routeSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routeSwitch");
            throw null;
        }
        helper = this.preferences;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("function");
            throw null;
        }
        context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        switchCompat.setChecked(helper.getLoginPrefs(context).getBoolean("KEY_MAP_OPT_ROUTE", true));
        switchCompat = this.locationSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationSwitch");
            throw null;
        }
        helper = this.preferences;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("function");
            throw null;
        }
        context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        switchCompat.setChecked(helper.getLoginPrefs(context).getBoolean("KEY_MAP_OPT_LOCATION", true));
        Log.d("OptionsDialogFragment... ", Intrinsics.stringPlus("currentMapStyle: ", currentMapStyle));
        // Listeners are attached only after every view is restored. The setChecked calls above
        // therefore fire no callback, and do not dispatch or rewrite the values just read.
        radioButton = this.streetsRadio;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
            throw null;
        }
        // Radios get click listeners rather than checked-change ones, so only a user click changes
        // the style.
        radioButton.setOnClickListener(new StreetsRadioListener(this));
        radioButton = this.satelliteRadio;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
            throw null;
        }
        radioButton.setOnClickListener(new SatelliteRadioListener(this));
        radioButton = this.reliefRadio;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reliefRadio");
            throw null;
        }
        radioButton.setOnClickListener(new ReliefRadioListener(this));
        CompoundButton compoundButton = this.trafficSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trafficSwitch");
            throw null;
        }
        compoundButton.setOnCheckedChangeListener(new TrafficSwitchListener(this));
        compoundButton = this.routeSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routeSwitch");
            throw null;
        }
        compoundButton.setOnCheckedChangeListener(new RouteSwitchListener(this));
        compoundButton = this.locationSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationSwitch");
            throw null;
        }
        compoundButton.setOnCheckedChangeListener(new LocationSwitchListener(this));
        // The layout becomes the dialog's custom view with no buttons, so each change takes effect
        // at once through the listeners.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getActivity());
        alertDialogBuilder.setView(dialogView);
        AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialogBuilder.create()");
        return dialog;
    }

    // value is a GoogleMap map type for "mapChangeType", a Boolean for the other settings
    public final void dispatchMapSetting( String funtionName,  Object value) {
        // The branch is chosen from fragmentType again, not from which host field is set. A
        // matching branch throws UninitializedPropertyAccessException if its host field was never
        // filled, and an unknown type returns without effect.
        switch (this.fragmentType.hashCode()) {
        case -597384407:
            if (this.fragmentType.equals("DeviceLocationMapDialogFragment")) {
                DeviceLocationMapDialogFragment locationFragment = this.deviceLocationFragment;
                if (locationFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceLocationMapDialogFragment");
                    throw null;
                }
                // Null arguments are rejected only after the host check, and only inside a
                // matching branch.
                Intrinsics.checkNotNullParameter(funtionName, "funtionName");
                Intrinsics.checkNotNullParameter(value, "value");
                // Unknown function names fall to default and do nothing. value is unboxed by a
                // cast, so an Integer for a boolean setting, or the reverse, throws
                // ClassCastException.
                switch (funtionName) {
                case "mapChangeType": {
                    // Passed to setMapType unchanged; the radio listeners send 1, 3 or 4.
                    int mapType = (Integer)value;
                    GoogleMap googleMap = locationFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setMapType(mapType);
                    break;
                }
                case "mapChangeTraffic": {
                    boolean isTrafficEnabled = (Boolean)value;
                    GoogleMap googleMap = locationFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setTrafficEnabled(isTrafficEnabled);
                    break;
                }
                case "toggleRouteLayer": {
                    boolean routePathVisibility = (Boolean)value;
                    // A host whose polyline was never assigned throws here, so the route switch
                    // only works once the host has set its polyline.
                    Polyline polyline = locationFragment.polyline;
                    if (polyline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polyline");
                        throw null;
                    }
                    polyline.setVisible(routePathVisibility);
                    break;
                }
                case "toggleMarkersLayer": {
                    boolean mapMarkerVisible = (Boolean)value;
                    // The list is read three times: for the log, to iterate, and once per marker
                    // to get its current size.
                    ArrayList<Marker> markers = locationFragment.markers;
                    if (markers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                        throw null;
                    }
                    Log.d("LOG - DeviceLocationMapDialogFragment... ", Intrinsics.stringPlus("markersOnMap: ", markers.size()));
                    Iterable<Marker> markerIterable = locationFragment.markers;
                    if (markerIterable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                        throw null;
                    }
                    // The counter starts at 1, so the test below toggles every marker except the
                    // last, the car icon. For example, with 5 markers markers 1 to 4 are changed.
                    // With a single marker, none is changed.
                    int i = 1;
                    for (Marker marker : markerIterable) {
                        Log.d("LOG - DeviceLocationMapDialogFragment... ", Intrinsics.stringPlus("markersOnMap: i => ", i));
                        // The size is reread on each pass, so the last-marker test uses the list's
                        // length at that moment.
                        ArrayList<Marker> currentMarkers = locationFragment.markers;
                        if (currentMarkers == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                            throw null;
                        }
                        // only markers before the last one are toggled
                        if (i < currentMarkers.size()) {
                            // Only the marker's visibility changes; it stays in the list.
                            marker.setVisible(mapMarkerVisible);
                        }
                        i++;
                    }
                    break;
                }
                default:
                    break;
                }
            }
            return;
        // Mirrors the location branch step for step, against the history host's own map, polyline
        // and markers.
        case 149593750:
            if (this.fragmentType.equals("DeviceHistoryMapDialogFragment")) {
                DeviceHistoryMapDialogFragment historyFragment = this.deviceHistoryFragment;
                if (historyFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceHistoryMapDialogFragment");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(funtionName, "funtionName");
                Intrinsics.checkNotNullParameter(value, "value");
                switch (funtionName) {
                case "mapChangeType": {
                    int mapType = (Integer)value;
                    GoogleMap googleMap = historyFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setMapType(mapType);
                    break;
                }
                case "mapChangeTraffic": {
                    boolean isTrafficEnabled = (Boolean)value;
                    GoogleMap googleMap = historyFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setTrafficEnabled(isTrafficEnabled);
                    break;
                }
                case "toggleRouteLayer": {
                    boolean routePathVisibility = (Boolean)value;
                    Polyline polyline = historyFragment.polyline;
                    if (polyline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polyline");
                        throw null;
                    }
                    polyline.setVisible(routePathVisibility);
                    break;
                }
                case "toggleMarkersLayer": {
                    boolean mapMarkerVisible = (Boolean)value;
                    ArrayList<Marker> markers = historyFragment.markers;
                    if (markers == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                        throw null;
                    }
                    Log.d("LOG - DeviceHistoryMapDialogFragment... ", Intrinsics.stringPlus("markersOnMap: ", markers.size()));
                    Iterable<Marker> markerIterable = historyFragment.markers;
                    if (markerIterable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                        throw null;
                    }
                    // The counter starts at 1, as in the location branch, so the last marker is
                    // never toggled. With 4 markers the first three change.
                    int i = 1;
                    for (Marker marker : markerIterable) {
                        Log.d("LOG - DeviceHistoryMapDialogFragment... ", Intrinsics.stringPlus("markersOnMap: i => ", i));
                        ArrayList<Marker> currentMarkers = historyFragment.markers;
                        if (currentMarkers == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                            throw null;
                        }
                        // only markers before the last one are toggled
                        if (i < currentMarkers.size()) {
                            marker.setVisible(mapMarkerVisible);
                        }
                        i++;
                    }
                    break;
                }
                default:
                    break;
                }
            }
            return;
        case 1906393978:
            if (this.fragmentType.equals("FleetsLocationMapDialogFragment")) {
                FleetsLocationMapDialogFragment fleetsFragment = this.fleetsLocationFragment;
                if (fleetsFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fleetsLocationMapDialogFragment");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(funtionName, "funtionName");
                Intrinsics.checkNotNullParameter(value, "value");
                switch (funtionName) {
                // Only style and traffic reach the fleets map, and each returns straight away.
                case "mapChangeType": {
                    int mapType = (Integer)value;
                    GoogleMap googleMap = fleetsFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setMapType(mapType);
                    return;
                }
                case "mapChangeTraffic": {
                    boolean isTrafficEnabled = (Boolean)value;
                    GoogleMap googleMap = fleetsFragment.mMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                        throw null;
                    }
                    googleMap.setTrafficEnabled(isTrafficEnabled);
                    return;
                }
                // The two layer names break out to the unboxing below, so a non-Boolean value
                // still throws ClassCastException there; other names return at once.
                case "toggleRouteLayer":
                    break;
                case "toggleMarkersLayer":
                    break;
                default:
                    return;
                }
                // the fleets map has no layers to toggle; the value is only unboxed
                ((Boolean)value).booleanValue();
            }
            return;
        // A type matching none of the three names ends dispatch without any effect.
        default:
            return;
        }
    }
}
