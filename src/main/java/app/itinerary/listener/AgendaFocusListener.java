/*
 * Hides the soft keyboard whenever the view it is set on gains or loses focus; stateless, so one
 * INSTANCE is shared.
 */
package app.itinerary.listener;

import android.view.View;

import app.ui.AppUtilsKt;

public final class AgendaFocusListener implements View.OnFocusChangeListener {

    public static final AgendaFocusListener INSTANCE = new AgendaFocusListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        AppUtilsKt.hideKeyboard(v);
    }
}
