// Stand-in for the Textract error ThrottlingException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class ThrottlingException extends AmazonServiceException {
    public ThrottlingException(String message) {
        super(message);
    }
}
