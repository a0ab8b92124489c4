package com.amazonaws.services.sns.model;

/**
 * Stands in for the AWS Android SDK's SNS result of that name (aws-android-sdk-sns), not served.
 */
public class SubscribeResult {
    private String subscriptionArn;

    public String getSubscriptionArn() {
        return subscriptionArn;
    }

    public SubscribeResult withSubscriptionArn(String subscriptionArn) {
        this.subscriptionArn = subscriptionArn;
        return this;
    }
}
