package com.amazonaws.services.sns.model;

import java.util.Map;

/**
 * Stands in for the AWS Android SDK's SNS request of that name (aws-android-sdk-sns), not served.
 */
public class SetEndpointAttributesRequest {
    private String endpointArn;
    private Map<String, String> attributes;

    public String getEndpointArn() {
        return endpointArn;
    }

    public void setEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
