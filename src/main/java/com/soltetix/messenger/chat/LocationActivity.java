/*
 * Shows a map above a list of addresses and returns the one the user picks. Locating can start
 * from two paths, the map-ready callback and the permission result, and each calls locate only
 * once both the map and the permission are there. locate takes the freshest last known fix and
 * passes it to background work. showNearbyPlaces fills the list and records position, which share
 * turns into the result Intent.
 */
package com.soltetix.messenger.chat;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.EventDispatcher;
import unnamed.PageCallbackInvoker;

/**
 * Shares a location: the map at the device's last known position and the addresses found there.
 * Picking one returns it (a geo: Uri as data, the address line as EXTRA_ADDRESS) as the result.
 */
public class LocationActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int LOCATION_REQUEST = 1;
    public static final int initMarker = 0;
    public static final String EXTRA_ADDRESS = "com.soltetix.messenger.chat.LocationActivity.EXTRA_ADDRESS";

    public GoogleMap map;
    public MapView mapView;
    public ListView placesView;
    public final ArrayList<String> places = new ArrayList<>();
    /**
     * In this class, position is set only in showNearbyPlaces, which is also the only place that
     * fills places, so any tap on the list finds it non-null.
     */
    public LatLng position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mapView = new MapView(this);
        mapView.onCreate(savedInstanceState);
        // The map centres on the device once both are there
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            // 0 is PackageManager.PERMISSION_GRANTED; if the grant comes later,
            // onRequestPermissionsResult calls locate instead.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                locate();
            }
        });
        placesView = new ListView(this);
        placesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places));
        placesView.setOnItemClickListener((parent, view, index, id) -> share(places.get(index)));
        // -1 is MATCH_PARENT; a zero height with weight 1 on both views splits the height evenly
        // between them.
        root.addView(mapView, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(placesView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // A grant that arrives before the map is ready is not lost, because the map callback
        // checks the permission again.
        if (requestCode == LOCATION_REQUEST && results.length > 0 && results[0] == 0 && map != null) {
            locate();
        }
    }

    private void locate() {
        LocationManager manager = getSystemService(LocationManager.class);
        Location location = null;
        try {
            // Keeps the newest fix across the enabled providers: GPS at time 1000 and network at
            // 1500 yield the network fix.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // permission withdrawn meanwhile
        }
        // Runs even when no fix was found, so it can receive null; only a real fix goes on to the
        // background step.
        new PageCallbackInvoker(this, 17).invoke(location);
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            App.runInBackground(new BackgroundTask(18, this, latLng), new EventDispatcher(14, this, latLng));
        }
    }

    /** Lists the addresses found at latLng (Geocoder results). */
    public void showNearbyPlaces(LatLng latLng, List addresses) {
        position = latLng;
        places.clear();
        for (Object address : addresses) {
            String line = ((Address) address).getAddressLine(0);
            // An address without a first line still gets an entry, showing its coordinates as
            // text, such as 51.5,-0.12.
            places.add(line != null ? line : latLng.latitude + "," + latLng.longitude);
        }
        // With no addresses at all, the coordinates become the only entry, so the spot can still
        // be shared.
        if (places.isEmpty()) {
            places.add(latLng.latitude + "," + latLng.longitude);
        }
        ((ArrayAdapter) placesView.getAdapter()).notifyDataSetChanged();
    }

    /** The text a chat sends for the place a result holds: its address and a link to it on the map. */
    public static String shareText(Intent result) {
        // For data geo:51.5,-0.12 the scheme-specific part is 51.5,-0.12, so the link ends in
        // ?q=51.5,-0.12.
        return result.getStringExtra(EXTRA_ADDRESS) + "\nhttps://maps.google.com/?q=" + result.getData().getSchemeSpecificPart();
    }

    private void share(String address) {
        // The Uri carries the coordinates from position, not those of the tapped address; the
        // address text goes only into the extra.
        setResult(RESULT_OK, new Intent().setData(Uri.parse("geo:" + position.latitude + "," + position.longitude)).putExtra(EXTRA_ADDRESS, address));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // MapView needs the activity lifecycle forwarded to it; these calls pair with
        // mapView.onCreate in onCreate.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
