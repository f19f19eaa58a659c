/*
 * An AppCompat edit text that drops its focus on the back key and hands editor actions to a
 * ListItemEditorActionListener built around itself.
 */
package com.zalvolia.inventorymoduleapi.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ui.widget.ListItemEditorActionListener;

public class ListItemEditText extends AppCompatEditText {

    public ListItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnEditorActionListener(new ListItemEditorActionListener(this));
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Focus is cleared before the IME acts on the back key. The event still goes to super and
        // its result is returned, so the key is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
        }

        return super.onKeyPreIme(keyCode, event);
    }

}
