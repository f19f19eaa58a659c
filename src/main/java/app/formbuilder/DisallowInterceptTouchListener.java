package app.formbuilder;

import android.view.MotionEvent;
import android.view.View;

public class DisallowInterceptTouchListener
		implements View.OnTouchListener {
	/**
	 * The fragment argument is not stored.
	 */
	public DisallowInterceptTouchListener(FormBuilderFragment formBuilderFragment) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Disallow the touch request for parent scroll on touch of child view
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
