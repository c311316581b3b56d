// Stand-in for Google Maps GoogleMap: draws nothing; records the camera calls.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<CameraUpdate> cameraUpdates = new ArrayList<>();

    public void moveCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    public void animateCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }
}
