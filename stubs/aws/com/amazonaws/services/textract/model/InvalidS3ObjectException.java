// Stand-in for the Textract error InvalidS3ObjectException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class InvalidS3ObjectException extends AmazonServiceException {
    public InvalidS3ObjectException(String message) {
        super(message);
    }
}
