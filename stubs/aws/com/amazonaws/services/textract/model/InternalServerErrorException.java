// Stand-in for the Textract error InternalServerErrorException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class InternalServerErrorException extends AmazonServiceException {
    public InternalServerErrorException(String message) {
        super(message);
    }
}
