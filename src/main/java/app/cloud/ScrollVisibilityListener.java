package app.cloud;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollVisibilityListener extends RecyclerView.r {
    public final FloatingActionButton button;
    public final boolean hideOnScroll;

    public ScrollVisibilityListener(FloatingActionButton button, boolean hideOnScroll) {
        this.button = button;
        this.hideOnScroll = hideOnScroll;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            button.i();
        } else if (dy < 0) {
            if (!hideOnScroll) {
                button.p();
            }
        }
    }
}
