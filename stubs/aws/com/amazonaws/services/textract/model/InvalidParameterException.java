// Stand-in for the Textract error InvalidParameterException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class InvalidParameterException extends AmazonServiceException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
