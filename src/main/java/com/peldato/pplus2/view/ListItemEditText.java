/*
 * An EditText for list rows that gives an editor-action listener a reference to itself and drops
 * focus when Back is pressed while the keyboard is open.
 */
package com.peldato.pplus2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ui.widget.ListItemEditorActionListener;

public class ListItemEditText extends AppCompatEditText
{
	public ListItemEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnEditorActionListener(new ListItemEditorActionListener(this));
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			clearFocus();
		// super still runs after clearFocus, so the Back event keeps its normal handling.
		return super.onKeyPreIme(keyCode, event);
	}
}
