// Stand-in for Baidu's LocationClient (not served by any registry): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each start() posts one delivery to the main thread: the newest last-known fix of the platform
 * LocationManager, geocoded into a BDLocation, to every listener. No fix, nothing delivered.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private Runnable pending;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                // Reads the platform's newest cached fix instead of locating anew as Baidu's
                // client does; with no fix, listeners get nothing, whereas Baidu's client still
                // reports a failed result through onReceiveLocation.
                Location fix = lastKnownFix();
                if (fix == null) {
                    Log.e(TAG, "no location fix");
                    return;
                }
                BDLocation location = toBDLocation(fix);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        };
        mainHandler.post(pending);
    }

    public void stop() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = manager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            providers = manager.getAllProviders();
        }
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "no fix from " + provider + ": " + e);
            }
        }
        return best;
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        if (!(option.needAddress || option.needLocationDescribe) || !Geocoder.isPresent()) {
            return location;
        }
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return location;
            }
            Address address = addresses.get(0);
            if (option.needAddress) {
                location.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                location.country = address.getCountryName();
                location.province = address.getAdminArea();
                location.city = address.getLocality();
                location.district = address.getSubLocality();
                location.street = address.getThoroughfare();
                // The postal code is used here, whereas Baidu's getAdCode returns an
                // administrative division code; town is always left null, so getTown returns an
                // empty string.
                location.adCode = address.getPostalCode();
                location.town = null;
            }
            if (option.needLocationDescribe) {
                location.locationDescribe = address.getFeatureName();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "geocoding failed", e);
        }
        return location;
    }
}
