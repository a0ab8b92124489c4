package com.amazonaws.services.sns.model;

/**
 * Stands in for the AWS Android SDK's SNS request of that name (aws-android-sdk-sns), not served.
 */
public class CreatePlatformEndpointRequest {
    private String platformApplicationArn;
    private String token;

    public String getPlatformApplicationArn() {
        return platformApplicationArn;
    }

    public void setPlatformApplicationArn(String platformApplicationArn) {
        this.platformApplicationArn = platformApplicationArn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
