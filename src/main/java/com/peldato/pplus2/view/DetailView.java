/*
 * A row view inflated from view_detail that shows a title, a text and optional start and end
 * icons, configured from XML or through setters. The constructor reads values by index from
 * ResourceIds.attrIdsMain (0 start icon, 1 end icon, 2 max lines, 3 text, 4 text colour, 5 title)
 * and passes each one to the matching setter. Setters that change content call invalidate and
 * requestLayout so the row is redrawn and measured again.
 */
package com.peldato.pplus2.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ResourceIds;

import com.peldato.pplus2.migrated.R;

public class DetailView extends LinearLayout
{
	public ImageView startIcon;
	public ImageView endIcon;

	public TextView titleView;
	public TextView textView;

	// ========================================================================================
	// CONSTRUCTOR
	// ========================================================================================

	public DetailView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		View view = inflate(context, R.layout.view_detail, this);

		startIcon = view.findViewById(R.id.ivDetailViewStart);
		endIcon = view.findViewById(R.id.ivDetailViewEnd);
		titleView = view.findViewById(R.id.tvDetailViewTitle);
		textView = view.findViewById(R.id.tvDetailViewText);

		if (attrs != null)
		{
			Theme theme = context.getTheme();
			TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, ResourceIds.attrIdsMain, 0, 0);

			try
			{
				setText(styledAttrs.getString(3));
				setTitle(styledAttrs.getString(5));
				// A missing icon attribute resolves to the sentinel id that each icon setter
				// treats as "no icon".
				setStartIcon(styledAttrs.getResourceId(0, R.id.no_resource));
				setEndIcon(styledAttrs.getResourceId(1, R.drawable.ic_no_drawable));
				setMaxLines(styledAttrs.getInt(2, 2));
				setTextColor(styledAttrs.getResourceId(4, R.color.colorMaterialText));
			}
			finally
			{
				// The array is recycled in finally, so this happens even if a setter throws.
				styledAttrs.recycle();
			}
		}
	}

	// ========================================================================================
	// PUBLIC METHOD(S)
	// ========================================================================================

	public String getText()
	{
		return textView.getText().toString();
	}

	public String getTitle()
	{
		return titleView.getText().toString();
	}

	public void setEndIcon(Integer resId)
	{
		if (resId == null || resId == R.drawable.ic_no_drawable)
		{
			// GONE gives the end icon's space to the other children, whereas the start icon uses
			// INVISIBLE and keeps its slot.
			endIcon.setVisibility(GONE);
		}
		else
		{
			endIcon.setVisibility(VISIBLE);
			endIcon.setImageResource(resId);
		}

		invalidate();
		requestLayout();
	}

	public void setMaxLines(int maxLines)
	{
		// A negative value means no limit and maps to 999, while 0 passes through; the XML default
		// is 2.
		maxLines = maxLines < 0 ? 999 : maxLines;
		textView.setMaxLines(maxLines);
	}

	public void setStartIcon(Integer resId)
	{
		if (resId == null || resId == R.id.no_resource)
		{
			startIcon.setVisibility(INVISIBLE);
		}
		else
		{
			startIcon.setVisibility(VISIBLE);
			startIcon.setImageResource(resId);
		}

		invalidate();
		requestLayout();
	}

	public void setText(int resId)
	{
		textView.setText(resId);
		invalidate();
		requestLayout();
	}

	public void setTextColor(int colorResId)
	{
		textView.setTextColor(getResources().getColor(colorResId));
	}

	public void setText(String text)
	{
		text = text == null ? "" : text;
		textView.setText(text);
		invalidate();
		requestLayout();
	}

	public void setTitle(String title)
	{
		// A null title only hides the view: its previous text stays and no relayout is requested.
		if (title == null)
		{
			titleView.setVisibility(INVISIBLE);
		}
		else
		{
			titleView.setVisibility(VISIBLE);
			titleView.setText(title);
			invalidate();
			requestLayout();
		}
	}

	public void setTitle(int resId)
	{
		// The resource overload always makes the title visible again.
		titleView.setVisibility(VISIBLE);
		titleView.setText(resId);
		invalidate();
		requestLayout();
	}
}
