package app.ui.listener;

import android.view.View;

/**
 * Told when an input of a list row gains or loses focus.
 */
public interface EditActions {
    void onFocusChanged(View view, int position, boolean hasFocus);
}
