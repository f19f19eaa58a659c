package com.zalvolia.inventorymoduleapi.ui.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.inventory.core.ui.helper.OnKeyPreImeListener;

/**
 * An edittext that clears its focus when the back key is pressed and passes every key event it receives
 * before the IME to an optional listener.
 */

@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {
    /**
     * Null by default. When null, back-key handling still clears focus.
     */
    public OnKeyPreImeListener keyPreImeListener = null;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Focus is cleared before the listener runs, so the listener sees the view already
        // unfocused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
        }

        if(keyPreImeListener != null) {
            keyPreImeListener.onKeyPreIme(keyCode, event);
        }

        // The listener's return value is ignored. The result always comes from super, so the
        // listener cannot consume the event.
        return super.onKeyPreIme(keyCode, event);
    }


    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        keyPreImeListener = listener;
    }
}
