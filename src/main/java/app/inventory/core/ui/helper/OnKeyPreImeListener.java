package app.inventory.core.ui.helper;

import android.view.KeyEvent;

/**
 * Receives each key event a CustomEditText gets before the IME. Its return value is not used.
 */
public interface OnKeyPreImeListener {
    boolean onKeyPreIme(int keyCode, KeyEvent event);
}
