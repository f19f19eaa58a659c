// Stand-in for the Cognito remembered device (the stand-in remembers none).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
