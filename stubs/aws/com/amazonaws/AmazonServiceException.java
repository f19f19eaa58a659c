// Stand-in for the AWS SDK's exception for an error answered by a service.
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {
    public AmazonServiceException(String message) {
        super(message);
    }
}
