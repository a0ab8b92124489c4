package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stands in for the AWS Android SDK's SNS exception of that name (aws-android-sdk-sns), not served.
 */
public class NotFoundException extends AmazonServiceException {

    public NotFoundException(String message) {
        super(message);
    }
}
