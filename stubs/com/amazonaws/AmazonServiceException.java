package com.amazonaws;

/**
 * Stands in for the AWS Android SDK's AmazonServiceException (com.amazonaws:aws-android-sdk-core),
 * which is not served: an error answered by a service, with its message.
 */
public class AmazonServiceException extends AmazonClientException {
    private final String errorMessage;

    public AmazonServiceException(String errorMessage) {
        // getMessage here gives the bare text, where the SDK's appends service, status code, error
        // code and request id.
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
