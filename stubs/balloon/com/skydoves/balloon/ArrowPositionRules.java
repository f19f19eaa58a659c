/* Stands in for com.github.skydoves:balloon's ArrowPositionRules (not served here): the values the app names. */
package com.skydoves.balloon;

public enum ArrowPositionRules {
    ALIGN_BALLOON, ALIGN_ANCHOR
}
