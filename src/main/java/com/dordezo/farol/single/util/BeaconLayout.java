/*
 * Holds layout strings, one per beacon format, and hands each one out as is through getLayout.
 */
package com.dordezo.farol.single.util;

/**
 * Beacon layouts handed to the beacon library's BeaconParser.
 */
public enum BeaconLayout {
    IBEACON("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");

    private final String layout;

    BeaconLayout(String layout) {
        this.layout = layout;
    }

    public String getLayout() {
        return layout;
    }
}
