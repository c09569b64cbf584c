// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder, not run here, see android-build.md);
// forward geocoding is never asked for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
