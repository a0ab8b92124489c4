package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/**
 * Stands in for the AWS Android SDK's Cognito credentials provider (com.amazonaws:aws-android-sdk-core),
 * which is not served. No Cognito identity pool is reached here; it only names the pool and region.
 */
public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    /**
     * The context is ignored here; the SDK's provider uses it to cache the identity id and
     * credentials.
     */
    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
