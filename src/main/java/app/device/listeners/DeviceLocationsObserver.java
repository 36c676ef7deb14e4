package app.device.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.Log;

import app.data.models.DeviceData;
import app.helpers.AppHelper;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer for the device location list: it rebuilds every marker and the route polyline on the
 * fragment's map each time a new list arrives.
 */
public final class DeviceLocationsObserver implements d.n.p {
    public final DeviceLocationMapDialogFragment fragment;

    public DeviceLocationsObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void a(Object obj) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = this.fragment;
        List<DeviceData> list = (List) obj;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        ArrayList<e.d.a.b.h.i.g_2> arrayList = deviceLocationMapDialogFragment.arrayListMarker;
        if (arrayList == null) {
            g.i.b.c_2.j("arrayListMarker");
            throw null;
        }
        for (e.d.a.b.h.i.g_2 marker : arrayList) {
            marker.b();
        }
        ArrayList<e.d.a.b.h.i.g_2> arrayList2 = deviceLocationMapDialogFragment.arrayListMarker;
        if (arrayList2 == null) {
            g.i.b.c_2.j("arrayListMarker");
            throw null;
        }
        arrayList2.clear();
        ArrayList<LatLng> arrayList3 = deviceLocationMapDialogFragment.arrayListLatLng;
        if (arrayList3 == null) {
            g.i.b.c_2.j("arrayListLatLng");
            throw null;
        }
        arrayList3.clear();
        // The previous polyline is removed here, but the field keeps pointing at it until a new
        // one is drawn, so an empty list leaves the field set to a line already taken off the map.
        e.d.a.b.h.i.j oldPolyline = deviceLocationMapDialogFragment.polyline;
        if (oldPolyline != null) {
            try {
                oldPolyline.a.d();
            } catch (RemoteException e) {
                throw new e.d.a.b.h.i.l(e);
            }
        }
        Log.d("LOG - DeviceLocationMapDialogFragment... ", g.i.b.c_2.i("deviceData(len) ", Integer.valueOf(list.size())));
        // If the list is empty, no marker or line is drawn and the camera stays where it is. This
        // null check still throws when initialPosition was never set.
        LatLng latLng = deviceLocationMapDialogFragment.initialPosition;
        if (latLng == null) {
            g.i.b.c_2.j("initialPosition");
            throw null;
        }
        if (!list.isEmpty()) {
            // The index is bumped only after the marker is added, so index == list.size() - 1
            // picks out the last entry in the list.
            int index = 0;
            int isLast = 0;
            for (DeviceData deviceData : list) {
                int nextIndex = index + 1;
                // the camera is moved to the last position of the loop afterwards
                latLng = new LatLng(Double.parseDouble(deviceData.latitude), Double.parseDouble(deviceData.longitude));
                LatLng latLng2 = latLng;
                AppHelper appHelper = deviceLocationMapDialogFragment.function;
                if (appHelper == null) {
                    g.i.b.c_2.j("function");
                    throw null;
                }
                String iconName = appHelper.getMarkerIcon(Double.parseDouble(deviceData.course), Double.parseDouble(deviceData.speed));
                Resources resources = deviceLocationMapDialogFragment.M();
                Context iconContext = deviceLocationMapDialogFragment.appContext;
                if (iconContext == null) {
                    g.i.b.c_2.j("appContext");
                    throw null;
                }
                int identifier = resources.getIdentifier(iconName, "drawable", iconContext.getPackageName());
                e.d.a.b.h.i.a markerIcon = e.d.a.b.h.b.e(identifier);
                e.d.a.b.h.i.h_2 markerOptions = new e.d.a.b.h.i.h_2();
                markerOptions.t(latLng2);
                markerOptions.p = markerIcon;
                // Anchor 0.5/0.5 centres the icon on the point, so the arrow sits on the exact
                // coordinate rather than above it.
                markerOptions.q = 0.5f;
                markerOptions.r = 0.5f;
                AppHelper appHelper2 = deviceLocationMapDialogFragment.function;
                if (appHelper2 == null) {
                    g.i.b.c_2.j("function");
                    throw null;
                }
                Context context = deviceLocationMapDialogFragment.appContext;
                if (context == null) {
                    g.i.b.c_2.j("appContext");
                    throw null;
                }
                // The KEY_MAP_OPT_LOCATION preference (default true) sets field t on the history
                // markers; the last marker is rebuilt below and does not get this value.
                markerOptions.t = appHelper2.getLoginPrefs(context).getBoolean("KEY_MAP_OPT_LOCATION", true);
                // The newest point replaces the plain marker with a car icon rotated by its
                // course, is drawn above the others (z 1.0), and becomes initialPosition for
                // recentring.
                if (index == list.size() - 1) {
                    AppHelper appHelper3 = deviceLocationMapDialogFragment.function;
                    if (appHelper3 != null) {
                        Context context2 = deviceLocationMapDialogFragment.appContext;
                        if (context2 != null) {
                            markerIcon = appHelper3.createCarIconFor(context2, deviceData);
                            markerOptions = new e.d.a.b.h.i.h_2();
                            markerOptions.t(latLng2);
                            markerOptions.p = markerIcon;
                            markerOptions.v = Float.parseFloat(deviceData.course);
                            markerOptions.q = 0.5f;
                            markerOptions.r = 0.5f;
                            markerOptions.z = 1.0f;
                            deviceLocationMapDialogFragment.initialPosition = latLng2;
                            isLast = 1;
                        } else {
                            g.i.b.c_2.j("appContext");
                            throw null;
                        }
                    } else {
                        g.i.b.c_2.j("function");
                        throw null;
                    }
                }
                e.d.a.b.h.c_2 googleMap = deviceLocationMapDialogFragment.mMap;
                if (googleMap != null) {
                    e.d.a.b.h.i.g_2 marker = googleMap.a(markerOptions);
                    g.i.b.c_2.c(marker);
                    // The DeviceData is attached to the marker so that a later click can show that
                    // point's details.
                    marker.c(deviceData);
                    ArrayList<e.d.a.b.h.i.g_2> arrayList4 = deviceLocationMapDialogFragment.arrayListMarker;
                    if (arrayList4 != null) {
                        arrayList4.add(marker);
                        ArrayList<LatLng> arrayList5 = deviceLocationMapDialogFragment.arrayListLatLng;
                        if (arrayList5 != null) {
                            arrayList5.add(latLng2);
                            // If the user had a marker open, the info panel moves on to the new
                            // last marker so it stays current after a reload.
                            if (isLast != 0 && deviceLocationMapDialogFragment.markerSelected) {
                                deviceLocationMapDialogFragment.showMarkerInfo(marker);
                            }
                            index = nextIndex;
                        } else {
                            g.i.b.c_2.j("arrayListLatLng");
                            throw null;
                        }
                    } else {
                        g.i.b.c_2.j("arrayListMarker");
                        throw null;
                    }
                } else {
                    g.i.b.c_2.j("mMap");
                    throw null;
                }
            }
            ArrayList<LatLng> arrayList6 = deviceLocationMapDialogFragment.arrayListLatLng;
            if (arrayList6 != null) {
                // The dash pattern repeats a dot, a 10px gap, a 20px dash and a 10px gap along the
                // route line.
                List pattern = g.f.b.b(new e.d.a.b.h.i.i_2[]{new e.d.a.b.h.i.e_2(), new e.d.a.b.h.i.f_2(10.0f), new e.d.a.b.h.i.d_2(20.0f), new e.d.a.b.h.i.f_2(10.0f)});
                e.d.a.b.h.c_2 googleMap2 = deviceLocationMapDialogFragment.mMap;
                if (googleMap2 != null) {
                    e.d.a.b.h.i.k polylineOptions = new e.d.a.b.h.i.k();
                    polylineOptions.s = false;
                    polylineOptions.n = 8.0f;
                    polylineOptions.o_2 = deviceLocationMapDialogFragment.M().getColor(R.color.polylineColor);
                    polylineOptions.t(arrayList6);
                    e.d.a.b.h.i.j newPolyline = googleMap2.b(polylineOptions);
                    deviceLocationMapDialogFragment.polyline = newPolyline;
                    try {
                        newPolyline.a.C0(pattern);
                        e.d.a.b.h.i.j polyline = deviceLocationMapDialogFragment.polyline;
                        if (polyline != null) {
                            AppHelper appHelper4 = deviceLocationMapDialogFragment.function;
                            if (appHelper4 != null) {
                                Context context3 = deviceLocationMapDialogFragment.appContext;
                                if (context3 != null) {
                                    // The KEY_MAP_OPT_ROUTE preference (default true) is passed to
                                    // the new polyline after it is created.
                                    polyline.a(appHelper4.getLoginPrefs(context3).getBoolean("KEY_MAP_OPT_ROUTE", true));
                                    e.d.a.b.h.c_2 googleMap3 = deviceLocationMapDialogFragment.mMap;
                                    if (googleMap3 != null) {
                                        // latLng holds the last point after the loop, so the
                                        // camera moves to the newest position at the fragment's
                                        // zoom.
                                        googleMap3.c(e.d.a.b.h.b.f(latLng, deviceLocationMapDialogFragment.zoom));
                                    } else {
                                        g.i.b.c_2.j("mMap");
                                        throw null;
                                    }
                                } else {
                                    g.i.b.c_2.j("appContext");
                                    throw null;
                                }
                            } else {
                                g.i.b.c_2.j("function");
                                throw null;
                            }
                        } else {
                            g.i.b.c_2.j("polyline");
                            throw null;
                        }
                    } catch (RemoteException e) {
                        throw new e.d.a.b.h.i.l(e);
                    }
                } else {
                    g.i.b.c_2.j("mMap");
                    throw null;
                }
            } else {
                g.i.b.c_2.j("arrayListLatLng");
                throw null;
            }
        }
    }
}
