package com.amazonaws.services.sns.model;

import java.util.Map;

/**
 * Stands in for the AWS Android SDK's SNS result of that name (aws-android-sdk-sns), not served.
 */
public class GetEndpointAttributesResult {
    private Map<String, String> attributes;

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public GetEndpointAttributesResult withAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }
}
