package com.amazonaws.regions;

/**
 * Stands in for the AWS Android SDK's Regions (com.amazonaws:aws-android-sdk-core), which is not
 * served; only the region the app names.
 */
public enum Regions {
    /**
     * This enum has no getName or fromName, which the SDK's Regions enum has.
     */
    US_EAST_1
}
