/*
 * Two tracking modes, SESSION and TRACK.
 */
package com.dordezo.farol.single.util;

public enum TrackingMode {
    SESSION, TRACK
}
