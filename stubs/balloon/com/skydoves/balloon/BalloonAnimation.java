/* Stands in for com.github.skydoves:balloon's BalloonAnimation (not served here): the values the app names. */
package com.skydoves.balloon;

public enum BalloonAnimation {
    NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT
}
