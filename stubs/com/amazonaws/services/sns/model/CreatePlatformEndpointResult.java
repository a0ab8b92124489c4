package com.amazonaws.services.sns.model;

/**
 * Stands in for the AWS Android SDK's SNS result of that name (aws-android-sdk-sns), not served.
 */
public class CreatePlatformEndpointResult {
    private String endpointArn;

    public String getEndpointArn() {
        return endpointArn;
    }

    public CreatePlatformEndpointResult withEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
        return this;
    }
}
