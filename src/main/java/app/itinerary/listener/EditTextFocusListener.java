/*
 * Stateless shared focus handler that hides the soft keyboard for the view on every focus change,
 * whether focus was gained or lost.
 */
package app.itinerary.listener;

import android.view.View;

import app.ui.AppUtilsKt;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public static final EditTextFocusListener INSTANCE = new EditTextFocusListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        AppUtilsKt.hideKeyboard(v);
    }
}
