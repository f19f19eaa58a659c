// Stand-in for kofigyan StateProgressBar (not served by Maven Central): shows the current step and its description as text.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StateProgressBar extends TextView {

    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private StateNumber current = StateNumber.ONE;
    private String[] descriptions = new String[0];

    public StateProgressBar(Context context) {
        super(context);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStateNumber(StateNumber state) {
        current = state;
        show();
    }

    public void setStateDescriptionData(String[] data) {
        descriptions = data;
        show();
    }

    private void show() {
        int step = current.getValue();
        String label = step <= descriptions.length ? descriptions[step - 1].replace('\n', ' ') : "";
        // Text such as "2/4 Scan" stands in for the library's drawn circles; a step beyond the
        // descriptions shows "5/5 " unlabelled.
        setText(step + "/" + Math.max(descriptions.length, step) + " " + label);
    }
}
