// Stand-in for the Textract error AccessDeniedException.
package com.amazonaws.services.textract.model;

import com.amazonaws.AmazonServiceException;

public class AccessDeniedException extends AmazonServiceException {
    public AccessDeniedException(String message) {
        super(message);
    }
}
