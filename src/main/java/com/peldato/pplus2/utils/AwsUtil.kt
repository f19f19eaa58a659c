package com.peldato.pplus2.utils

/**
 * The reasons a Cognito ID token can't be had.
 */
object AwsUtil {
    /** No username or password is stored. */
    class InvalidCredentialsException : Exception("No stored credentials")

    /** The sign-in failed without a cause. */
    class SignInFailedException : Exception("Sign in failed")

    /** The session's ID token has expired. */
    class TokenExpiredException : Exception("Token expired")
}
