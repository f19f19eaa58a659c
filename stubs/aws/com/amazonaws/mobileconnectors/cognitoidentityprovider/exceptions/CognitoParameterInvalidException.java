// Stand-in for the Cognito missing-parameter error.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions;

import com.amazonaws.AmazonClientException;

public class CognitoParameterInvalidException extends AmazonClientException {
    public CognitoParameterInvalidException(String message) {
        super(message);
    }
}
