/*
 * An EditText for money amounts that keeps a prefix in front and regroups the digits with
 * thousands separators as the user types. The view holds the prefix, the whole-digit limit and the
 * number of decimal places, and mirrors every change into its CurrencyWatcher, which keeps its own
 * copies. The watcher is attached only while the field has focus. Its afterTextChanged rebuilds
 * the whole text: it strips the prefix and commas, splits at the dot, caps the whole part, formats
 * the result and writes it back with itself detached.
 */
package com.peldato.pplus2.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.peldato.pplus2.migrated.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyEditText extends AppCompatEditText
{
	public String prefix = "";
	/**
	 * This counts digits in the whole part, not a maximum value.
	 */
	public int limit = 9999;
	public int decimals = 3;
	public CurrencyWatcher watcher;

	public CurrencyEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs, R.attr.editTextStyle);
		// Field initialisers have already run, so the watcher starts with "", 9999 and 3.
		watcher = new CurrencyWatcher(this, this.prefix, this.limit, this.decimals);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		setHint(prefix);
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
	}

	@Override
	public void onFocusChanged(
			boolean focused, int direction, Rect previouslyFocusedRect
	)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		// Because the watcher is attached only while focused, text set from code while the field
		// is unfocused is left unformatted.
		if (focused)
			this.addTextChangedListener(watcher);
		else
			this.removeTextChangedListener(watcher);

		// An empty field gets the prefix on focus, and a field holding only the prefix is cleared
		// on blur so the hint shows instead.
		if (focused && this.getText().toString().isEmpty())
			setText(prefix);
		else if (!focused && this.getText().toString().equals(prefix))
			this.setText("");
	}

	public void setDecimalList(int decimals)
	{
		this.decimals = decimals;
		// Also copies the current limit into the watcher.
		watcher.limit = limit;
		watcher.decimals = decimals;
	}

	@Override
	public boolean onTextContextMenuItem(int id)
	{
		// Paste and copy return false without acting; every other menu item gets default handling.
		if (id == android.R.id.paste || id == android.R.id.copy)
			return false;
		else
			return super.onTextContextMenuItem(id);
	}


	public void setLimit(int limit)
	{
		setLimitAndDecimals(limit, decimals);
	}

	public void setLimitAndDecimals(int limit, int decimals)
	{
		this.limit = limit;
		this.decimals = decimals;
		watcher.limit = limit;
		watcher.decimals = decimals;
	}


	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
		watcher.prefix = prefix;
	}

	// ========================================================================================
	// INNER TYPES
	// ========================================================================================

	public static class CurrencyWatcher implements TextWatcher
	{
		public String prefix;
		public int decimals;
		public int limit;
		public final EditText editText;
		public String lastText;
		public DecimalFormat formatter;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s)
		{
			String text = s.toString();

			// If a deletion cuts into the prefix, the prefix is restored and the cursor goes after
			// it.
			if (text.length() < prefix.length())
			{
				editText.setText(prefix);
				editText.setSelection(prefix.length());
				return;
			}

			if (text.equals(prefix))
				return;

			// Strip the prefix
			if (text.startsWith(prefix))
				text = text.substring(prefix.length());

			// Remove comma
			text = text.replaceAll(",", "");

			// lastText holds the digits of the previous accepted edit, so an unchanged or empty
			// value stops here.
			if (text.equals(lastText) || text.isEmpty())
				return;

			Pair2<String, String> pair = splitDecimal(text);

			String whole = pair.first;
			String decimal = pair.second;

			if (!whole.isEmpty())
			{
				int currentWholeLength = whole.length();

				if (currentWholeLength > this.limit)
					whole = whole.substring(0, this.limit);
			}

			if (!decimal.isEmpty() && decimal.length() > this.decimals + 1)
				decimal = decimal.substring(0, 2);

			lastText = whole + decimal;

			StringBuilder cashText = new StringBuilder(prefix);
			// The display is rebuilt from a fresh split, so only the whole-digit limit applies to
			// it; the fraction is cut later by the pattern.
			pair = splitDecimal(text);
			whole = pair.first;
			decimal = pair.second;

			if (whole.length() > this.limit)
				whole = whole.substring(0, this.limit);

			String result = whole + decimal;

			String amount = "";

			if (result.contains("."))
			{
				if (!result.equals("."))
				{
					BigDecimal d = new BigDecimal(result);
					// Example with decimals 3: "1234.5678" has 4 fraction digits, which gives
					// three zeros and pattern "#,###.000", and DOWN rounding yields "1,234.567";
					// "1234." gives pattern "#,###.", which keeps the separator, so the result is
					// "1,234.".
					int currentDecimalLength = (result.length() - result.indexOf(".") - 1);
					StringBuilder decimalAppend = new StringBuilder();

					for (int i = 0; i < currentDecimalLength && i < decimals; ++i)
						decimalAppend.append("0");

					String decimalFormat = new StringBuilder("#,###.").append(decimalAppend.toString()).toString();

					DecimalFormat decimalFormatter = new DecimalFormat(decimalFormat, new
							DecimalFormatSymbols(Locale.US));
					decimalFormatter.setRoundingMode(RoundingMode.DOWN);
					amount = decimalFormatter.format(d);
				}
				else
					amount = ".";

			}
			else
			{
				BigDecimal d = new BigDecimal(result);
				// Without a dot, "#,###.###" only groups the digits, so "1234" becomes "1,234".
				amount = formatter.format(d);
			}

			cashText.append(amount);

			// This applies only when the prefix is empty, so that "." becomes "0.".
			if (cashText.charAt(0) == '.')
			{
				cashText.insert(0, '0');
			}

			// The watcher is detached around setText so its own write does not re-enter
			// afterTextChanged.
			editText.removeTextChangedListener(this);
			editText.setText(cashText.toString());

			// The cursor goes to the end, held at 20, the view's length-filter size.
			if (this.editText.getText().length() <= 20)
				this.editText.setSelection(this.editText.getText().length());
			else
				this.editText.setSelection(20);

			editText.addTextChangedListener(this);
		}

		public CurrencyWatcher(EditText editText, String prefix, int limit, int decimals)
		{
			this.editText = editText;
			this.prefix = prefix;
			this.limit = limit;
			this.decimals = decimals;
			formatter = new DecimalFormat("#,###.###", new DecimalFormatSymbols(Locale.US));
		}

		/**
		 * The decimal part keeps its dot: "12.5" gives ("12", ".5") and "12" gives ("12", "").
		 */
		public final Pair2<String, String> splitDecimal(String in)
		{
			String whole;
			String decimal;

			if (in.contains("."))
			{
				int index = in.indexOf(".");
				whole = in.substring(0, index);
				decimal = in.substring(index);

				if (decimal.isEmpty())
					decimal = ".";
			}
			else
			{
				whole = in;
				decimal = "";
			}

			return new Pair2<>(whole, decimal);
		}

		public static class Pair2<F, S>
		{
			public final F first;

			public final S second;

			public Pair2(F first, S second)
			{
				this.first = first;
				this.second = second;
			}
		}
	}
}
