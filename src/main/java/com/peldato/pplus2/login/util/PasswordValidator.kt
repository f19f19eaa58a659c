package com.peldato.pplus2.login.util

/**
 * Why a new password is turned down: it must be 8 to 60 characters, mix lower and upper case, a
 * digit and a symbol, and be typed the same twice.
 */
object PasswordValidator {
    class PasswordTooShortException : Exception("Password must be at least 8 characters")
    class PasswordTooLongException : Exception("Password must be at most 60 characters")
    class PasswordMismatchException : Exception("Passwords do not match")
    class PasswordPatternException : Exception("Password must mix lower and upper case letters, digits and symbols")

    /** Throws the first rule the password breaks. */
    @JvmStatic
    fun validate(password: String, confirmPassword: String) {
        when {
            password.length < 8 -> throw PasswordTooShortException()
            password.length > 60 -> throw PasswordTooLongException()
            confirmPassword != password -> throw PasswordMismatchException()
            !Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[\\W]).*$").matches(password) -> throw PasswordPatternException()
        }
    }
}
