/*
 * Singleton focus handler that hides the soft keyboard for the view whenever its focus changes,
 * ignoring whether focus was gained or lost.
 */
package app.itinerary.listener;

import android.view.View;

import app.ui.AppUtilsKt;

public final class SpinnerFocusListener implements View.OnFocusChangeListener {
    public static final SpinnerFocusListener INSTANCE = new SpinnerFocusListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        AppUtilsKt.hideKeyboard(v);
    }
}
