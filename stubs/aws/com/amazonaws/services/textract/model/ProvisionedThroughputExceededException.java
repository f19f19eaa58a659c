// Stand-in for the Textract error ProvisionedThroughputExceededException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class ProvisionedThroughputExceededException extends AmazonServiceException {
    public ProvisionedThroughputExceededException(String message) {
        super(message);
    }
}
