// Stand-in for the Cognito wrong-credentials error.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions;

import com.amazonaws.AmazonClientException;

public class CognitoNotAuthorizedException extends AmazonClientException {
    public CognitoNotAuthorizedException(String message) {
        super(message);
    }
}
