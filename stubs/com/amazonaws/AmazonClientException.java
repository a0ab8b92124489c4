package com.amazonaws;

/**
 * Stands in for the AWS Android SDK's AmazonClientException (com.amazonaws:aws-android-sdk-core),
 * which is not served.
 */
public class AmazonClientException extends RuntimeException {

    public AmazonClientException(String message) {
        super(message);
    }
}
