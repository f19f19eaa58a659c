// Stand-in for a Cognito sign-in challenge.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public abstract class ChallengeContinuation {
    private final String challengeName;

    protected ChallengeContinuation(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public abstract void continueTask();
}
