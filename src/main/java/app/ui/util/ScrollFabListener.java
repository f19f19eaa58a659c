/*
 * Hides the floating button while the list scrolls down and shows it again when the list scrolls
 * up. Scroll events with no vertical movement leave the button as it is.
 */
package app.ui.util;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollFabListener extends RecyclerView.OnScrollListener {
	public final FloatingActionButton fab;

	public ScrollFabListener(FloatingActionButton fab) {
		super();
		this.fab = fab;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dxChange, int dyChange) {
		if (dyChange > 0) {
			fab.hide();
		} else if (dyChange < 0) {
			fab.show();
		}
	}
}
