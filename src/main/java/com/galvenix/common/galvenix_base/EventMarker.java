package com.galvenix.common.galvenix_base;

/**
 * Marker interface.
 */
public interface EventMarker {
}
