package com.galvenix.shb.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.galvenix.shb.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位: takes the newest last-known fix of the system location service, resolves it to an address
 * on a worker thread, fills App's location fields and tells each waiting callback once
 * (state 1 = located, 0 = no fix or no permission).
 */
public class LocationManager {

    public interface LocationCallback {
        void onStateChanged(int state);
    }

    private static LocationManager instance;
    private final Context context;
    private final List<LocationCallback> callbacks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Bumped by start and stop; a run whose number is no longer current delivers nothing. */
    private int run;

    private LocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    /** Locates once and reports to callback. */
    public static void requestLocation(LocationCallback callback) {
        LocationManager manager = getInstance(App.getInstance());
        manager.addCallback(callback);
        manager.start();
    }

    public void addCallback(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void start() {
        final int current = ++run;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int state = locate() ? 1 : 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != run) return;
                        List<LocationCallback> list;
                        synchronized (callbacks) {
                            list = new ArrayList<>(callbacks);
                            callbacks.clear();
                        }
                        for (LocationCallback cb : list) {
                            cb.onStateChanged(state);
                        }
                    }
                });
            }
        }).start();
    }

    /** Drops a running location; its result is not delivered. */
    public void stop() {
        run++;
    }

    private boolean locate() {
        try {
            android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
            if (fix == null) return false;
            App.currentlat = fix.getLatitude();
            App.currentlon = fix.getLongitude();
            App.currentRadius = fix.getAccuracy();
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return false;
            Address a = found.get(0);
            App.province = a.getAdminArea() == null ? "" : a.getAdminArea();
            App.city = a.getLocality() == null ? "" : a.getLocality();
            App.district = a.getSubLocality() == null ? "" : a.getSubLocality();
            App.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
            App.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            return true;
        } catch (Exception e) {
            // SecurityException without location permission, IOException from the geocoder
            e.printStackTrace();
            return false;
        }
    }
}
