package com.amazonaws.auth;

/**
 * Stands in for the AWS Android SDK's AWSCredentialsProvider (com.amazonaws:aws-android-sdk-core),
 * which is not served.
 */
public interface AWSCredentialsProvider {
}
