/*
 * Observer that redraws a device's recent locations on the map dialog each time a new list of
 * DeviceData arrives. It first removes the previous markers and route polyline and empties the
 * fragment's marker and LatLng lists, then adds one marker per entry and collects its position.
 * The last entry gets a car icon rotated by its course, becomes the new initialPosition and, if
 * markerSelected is set, has showMarkerInfo called on it. A dashed polyline then joins all
 * positions and the camera animates to the last one. initialPosition and markerSelected link it to
 * CenterMapClickListener and MarkerClickListener.
 */
package app.device.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.model.data.DeviceData;
import app.helpers.AppHelper;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLocationsObserver implements Observer<List<DeviceData>> {
    public final DeviceLocationMapDialogFragment fragment;

    public DeviceLocationsObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(List<DeviceData> list) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = this.fragment;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        ArrayList<Marker> arrayList = deviceLocationMapDialogFragment.markers;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
            throw null;
        }
        // Markers from the previous emission are removed from the map before the list is cleared;
        // clearing the list alone would leave them drawn.
        for (Marker marker : arrayList) {
            marker.remove();
        }
        ArrayList<Marker> arrayList2 = deviceLocationMapDialogFragment.markers;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
            throw null;
        }
        arrayList2.clear();
        // arrayListLatLng is emptied so the new route holds only this emission's points.
        ArrayList<LatLng> arrayList3 = deviceLocationMapDialogFragment.arrayListLatLng;
        if (arrayList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListLatLng");
            throw null;
        }
        arrayList3.clear();
        // The old route line is removed when one exists; a null polyline is skipped rather than
        // treated as an error.
        Polyline oldPolyline = deviceLocationMapDialogFragment.polyline;
        if (oldPolyline != null) {
            oldPolyline.remove();
        }
        Log.d("LOG - DeviceLocationMapDialogFragment... ", Intrinsics.stringPlus("deviceData(len) ", Integer.valueOf(list.size())));
        // initialPosition must be non-null even for an empty list; with an empty list nothing
        // below runs, so old markers and route are cleared and the camera stays where it is.
        LatLng latLng = deviceLocationMapDialogFragment.initialPosition;
        if (latLng == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialPosition");
            throw null;
        }
        if (!list.isEmpty()) {
            int index = 0;
            // isLast is set to 1 only in the branch for the final entry, where index equals
            // list.size() - 1; for 3 entries that is index 2.
            int isLast = 0;
            for (DeviceData deviceData : list) {
                int nextIndex = index + 1;
                // the camera is moved to the last position of the loop afterwards
                latLng = new LatLng(Double.parseDouble(deviceData.latitude), Double.parseDouble(deviceData.longitude));
                LatLng latLng2 = latLng;
                AppHelper appHelper = deviceLocationMapDialogFragment.function;
                if (appHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("function");
                    throw null;
                }
                // getMarkerIcon turns the entry's course and speed into a drawable name, which
                // getIdentifier looks up in the app's package; course, speed, latitude and
                // longitude are strings, and a non-numeric one makes parseDouble throw
                // NumberFormatException.
                String iconName = appHelper.getMarkerIcon(Double.parseDouble(deviceData.course), Double.parseDouble(deviceData.speed));
                Resources resources = deviceLocationMapDialogFragment.getResources();
                Context iconContext = deviceLocationMapDialogFragment.appContext;
                if (iconContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                int identifier = resources.getIdentifier(iconName, "drawable", iconContext.getPackageName());
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(identifier);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng2);
                markerOptions.icon(markerIcon);
                // Anchor 0.5, 0.5 centres the icon on the point instead of the default, which puts
                // the icon's bottom centre there.
                markerOptions.anchor(0.5f, 0.5f);
                AppHelper appHelper2 = deviceLocationMapDialogFragment.function;
                if (appHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("function");
                    throw null;
                }
                Context context = deviceLocationMapDialogFragment.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // The KEY_MAP_OPT_LOCATION preference (default true) sets visible on the history
                // markers; the last marker is rebuilt below and does not get this value.
                markerOptions.visible(appHelper2.getLoginPrefs(context).getBoolean("KEY_MAP_OPT_LOCATION", true));
                // The final entry replaces the options built above with a fresh set: a car icon
                // from createCarIconFor, rotated by the course in degrees, centred, and at zIndex
                // 1 so it draws above the other markers, which keep the default zIndex 0.
                if (index == list.size() - 1) {
                    AppHelper appHelper3 = deviceLocationMapDialogFragment.function;
                    if (appHelper3 != null) {
                        Context context2 = deviceLocationMapDialogFragment.appContext;
                        if (context2 != null) {
                            markerIcon = appHelper3.createCarIconFor(context2, deviceData);
                            markerOptions = new MarkerOptions();
                            markerOptions.position(latLng2);
                            markerOptions.icon(markerIcon);
                            markerOptions.rotation(Float.parseFloat(deviceData.course));
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.zIndex(1.0f);
                            // The last position stored here is the one CenterMapClickListener
                            // animates back to.
                            deviceLocationMapDialogFragment.initialPosition = latLng2;
                            isLast = 1;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appContext");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("function");
                        throw null;
                    }
                }
                GoogleMap googleMap = deviceLocationMapDialogFragment.mMap;
                if (googleMap != null) {
                    // checkNotNull throws if addMarker returns null; the DeviceData is stored as
                    // the marker's tag, tying each marker to its entry.
                    Marker marker = googleMap.addMarker(markerOptions);
                    Intrinsics.checkNotNull(marker);
                    marker.setTag(deviceData);
                    ArrayList<Marker> arrayList4 = deviceLocationMapDialogFragment.markers;
                    if (arrayList4 != null) {
                        arrayList4.add(marker);
                        ArrayList<LatLng> arrayList5 = deviceLocationMapDialogFragment.arrayListLatLng;
                        if (arrayList5 != null) {
                            arrayList5.add(latLng2);
                            // When markerSelected was set by an earlier marker tap, showMarkerInfo
                            // is called on the new last marker, since the previously shown marker
                            // was just removed.
                            if (isLast != 0 && deviceLocationMapDialogFragment.markerSelected) {
                                deviceLocationMapDialogFragment.showMarkerInfo(marker);
                            }
                            // index advances only after the marker is stored, so the size-1 test
                            // above always compares the 0-based position of the current entry.
                            index = nextIndex;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("arrayListLatLng");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("arrayListMarker");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
            }
            ArrayList<LatLng> arrayList6 = deviceLocationMapDialogFragment.arrayListLatLng;
            if (arrayList6 != null) {
                // The pattern repeats a dot, a 10 px gap, a 20 px dash and a 10 px gap along the
                // route.
                List<PatternItem> pattern = Arrays.asList(new Dot(), new Gap(10.0f), new Dash(20.0f), new Gap(10.0f));
                GoogleMap googleMap2 = deviceLocationMapDialogFragment.mMap;
                if (googleMap2 != null) {
                    // The route is not clickable, 8 px wide and coloured from
                    // R.color.polylineColor; addAll takes positions in list order, so the line
                    // runs from the first entry to the last.
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.clickable(false);
                    polylineOptions.width(8.0f);
                    polylineOptions.color(deviceLocationMapDialogFragment.getResources().getColor(R.color.polylineColor));
                    polylineOptions.addAll(arrayList6);
                    Polyline newPolyline = googleMap2.addPolyline(polylineOptions);
                    // The new polyline is kept in the fragment so the next emission can remove it.
                    deviceLocationMapDialogFragment.polyline = newPolyline;
                        newPolyline.setPattern(pattern);
                        Polyline polyline = deviceLocationMapDialogFragment.polyline;
                        if (polyline != null) {
                            AppHelper appHelper4 = deviceLocationMapDialogFragment.function;
                            if (appHelper4 != null) {
                                Context context3 = deviceLocationMapDialogFragment.appContext;
                                if (context3 != null) {
                                    // Route visibility follows the KEY_MAP_OPT_ROUTE preference,
                                    // default true, read again on each emission.
                                    polyline.setVisible(appHelper4.getLoginPrefs(context3).getBoolean("KEY_MAP_OPT_ROUTE", true));
                                    GoogleMap googleMap3 = deviceLocationMapDialogFragment.mMap;
                                    if (googleMap3 != null) {
                                        // The zoom comes from currentZoom, the same value
                                        // CenterMapClickListener uses.
                                        googleMap3.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, deviceLocationMapDialogFragment.currentZoom));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mMap");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("function");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("polyline");
                            throw null;
                        }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrayListLatLng");
                throw null;
            }
        }
    }
}
