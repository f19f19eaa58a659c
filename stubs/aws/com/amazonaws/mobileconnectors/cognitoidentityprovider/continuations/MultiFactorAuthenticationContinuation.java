// Stand-in for the Cognito multi-factor step (the stand-in's users have none).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class MultiFactorAuthenticationContinuation {
}
