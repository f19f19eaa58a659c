/*
 * A labelled text field inflated from view_text_input: a Material TextInputLayout wrapping an
 * AutoCompleteTextView, with an optional leading icon. The view registers itself as the field's
 * TextWatcher, so any edit clears the error shown by setError. The constructor reads XML values by
 * index from ResourceIds.attrIdsExtended (6 title, 5 text, 3 icon, 2 error enabled, 4 max lines, 1
 * IME options, 0 input type) and passes them to the setters. Otherwise the setters forward
 * straight to the field, the layout or the icon.
 */
package com.peldato.pplus2.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AppUtilsKt;
import app.ui.ResourceIds;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputView extends LinearLayout implements TextWatcher
{
	public ImageView icon;

	public AutoCompleteTextView editText;
	public TextInputLayout inputLayout;

	// ========================================================================================
	// CONSTRUCTOR
	// ========================================================================================

	public TextInputView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		View view = inflate(context, R.layout.view_text_input, this);
		icon = view.findViewById(R.id.ivTextInputView);
		editText = view.findViewById(R.id.etTextInputView);
		inputLayout = view.findViewById(R.id.tilTextInputView);

		// The watcher is registered before the attribute setters run, so the initial setText also
		// goes through onTextChanged.
		editText.addTextChangedListener(this);
		AppUtilsKt.fixHintColorForMeizu(view);

		if (attrs != null)
		{

			Theme theme = context.getTheme();
			TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, ResourceIds.attrIdsExtended, 0, 0);

			try
			{
				setTitle(styledAttrs.getString(6));
				setText(styledAttrs.getString(5));
				setIcon(styledAttrs.getResourceId(3, R.id.no_resource));
				// The error area is enabled unless XML turns it off.
				setErrorEnabled(styledAttrs.getBoolean(2, true));
				setMaxLines(styledAttrs.getInt(4, 3));
				setImeOptions(styledAttrs.getInt(1, 0));
				// The default 1 is InputType.TYPE_CLASS_TEXT.
				setInputType(styledAttrs.getInt(0, 1));
			}
			finally
			{
				styledAttrs.recycle();
			}
		}
	}

	// ========================================================================================
	// PUBLIC METHOD(S)
	// ========================================================================================

	public View getFocusableView()
	{
		return editText;
	}

	public String getText()
	{
		return editText.getText().toString();
	}

	public void setAdapter(ArrayAdapter<?> adapter)
	{
		editText.setAdapter(adapter);
	}

	public void setError(int errorResId)
	{
		inputLayout.setError(getContext().getString(errorResId));
	}

	public void setError(String error)
	{
		inputLayout.setError(error);
	}

	public void setErrorEnabled(boolean enabled)
	{
		inputLayout.setErrorEnabled(enabled);
	}

	public void setIcon(Integer resId)
	{
		if (resId == null || resId == R.id.no_resource)
		{
			// GONE removes the icon's space so the input takes the full width.
			icon.setVisibility(GONE);
		}
		else
		{
			icon.setVisibility(VISIBLE);
			icon.setImageResource(resId);
		}

		invalidate();
		requestLayout();
	}

	public void setImeOptions(int options)
	{
		editText.setImeOptions(options);
	}

	public void setInputType(int inputType)
	{
		editText.setInputType(inputType);
	}

	public void setMaxLines(int maxLines)
	{
		// Values below 1, including 0, mean no limit and map to 999; the XML default is 3.
		maxLines = maxLines < 1 ? 999 : maxLines;
		editText.setMaxLines(maxLines);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener)
	{
		editText.setOnEditorActionListener(listener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		editText.setOnItemClickListener(listener);
	}

	public void setText(int resId)
	{
		editText.setText(resId);
		invalidate();
		requestLayout();
	}

	public void setText(String text)
	{
		text = text == null ? "" : text;
		editText.setText(text);
		invalidate();
		requestLayout();
	}

	public void setThreshold(int threshold)
	{
		editText.setThreshold(threshold);
	}

	public void setTitle(int resId)
	{
		// The title is the layout's floating hint, not a separate text view.
		inputLayout.setHint(this.getContext().getString(resId));
		invalidate();
		requestLayout();
	}

	public void setTitle(String title)
	{
		// A null title clears the hint.
		title = title == null ? "" : title;
		inputLayout.setHint(title);
		invalidate();
		requestLayout();
	}

	public void afterTextChanged(Editable s)
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// This runs on every change, including setText from code, so an error stays only until the
		// text next changes.
		inputLayout.setError(null);
	}
}
