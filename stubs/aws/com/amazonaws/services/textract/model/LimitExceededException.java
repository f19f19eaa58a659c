// Stand-in for the Textract error LimitExceededException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class LimitExceededException extends AmazonServiceException {
    public LimitExceededException(String message) {
        super(message);
    }
}
