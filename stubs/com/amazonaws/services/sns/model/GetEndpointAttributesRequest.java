package com.amazonaws.services.sns.model;

/**
 * Stands in for the AWS Android SDK's SNS request of that name (aws-android-sdk-sns), not served.
 */
public class GetEndpointAttributesRequest {
    private String endpointArn;

    public String getEndpointArn() {
        return endpointArn;
    }

    public void setEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }
}
