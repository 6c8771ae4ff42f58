// Stand-in for the AMap location SDK (the served one runs under Robolectric but, with no device,
// never delivers a fix): the listener that is told of each location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
