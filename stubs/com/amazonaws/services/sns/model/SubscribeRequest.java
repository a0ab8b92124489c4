package com.amazonaws.services.sns.model;

/**
 * Stands in for the AWS Android SDK's SNS request of that name (aws-android-sdk-sns), not served.
 */
public class SubscribeRequest {
    private String topicArn;
    private String protocol;
    private String endpoint;

    public String getTopicArn() {
        return topicArn;
    }

    public void setTopicArn(String topicArn) {
        this.topicArn = topicArn;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
