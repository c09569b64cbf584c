/*
 * Declares an empty interface, with no methods, that types can implement as a marker.
 */
package com.cq.xiangwan.adapter.xweventsite;

public interface XWEventSiteMarker {
}
