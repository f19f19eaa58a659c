/*
 * Hides the floating action button when the list scrolls with positive dy and shows it on negative
 * dy unless hideOnScroll is set, in which case it stays hidden once hidden; a dy of 0 changes
 * nothing.
 */
package app.cloud;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final FloatingActionButton button;
    public final boolean hideOnScroll;

    public ScrollVisibilityListener(FloatingActionButton button, boolean hideOnScroll) {
        this.button = button;
        this.hideOnScroll = hideOnScroll;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            button.hide();
        } else if (dy < 0) {
            if (!hideOnScroll) {
                button.show();
            }
        }
    }
}
