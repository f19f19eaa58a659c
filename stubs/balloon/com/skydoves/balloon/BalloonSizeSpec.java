/* Stands in for com.github.skydoves:balloon's BalloonSizeSpec (not served here): the values the app names. */
package com.skydoves.balloon;

public enum BalloonSizeSpec {
    WRAP
}
