package com.handmark.utils;

/**
 * A screen that names the ad unit of its ads; raw asks for the id as configured, without the
 * screen's own additions.
 */
public interface AdUnitIdProvider {
    String getAdUnitId(boolean raw);
}
