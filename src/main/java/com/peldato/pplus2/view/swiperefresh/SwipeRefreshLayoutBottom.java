package com.peldato.pplus2.view.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh pulled up from the bottom: once the list inside can scroll no further down,
 * dragging on past the trigger distance shows the spinner and tells the listener (load the next
 * page). The pull from the top of SwipeRefreshLayout is off.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {
    /** Whether the spinner is showing, as set by setRefreshing or a pull. */
    public boolean refreshing;
    private OnRefreshListener listener;
    private int overscroll;
    private final int triggerDistance;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.listener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        super.setRefreshing(refreshing);
    }

    @Override
    public boolean canChildScrollUp() {
        return true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive unconsumed dy is a drag up that the list, already at its end, could not take.
        if (dyUnconsumed > 0 && isEnabled() && !refreshing) {
            overscroll += dyUnconsumed;
            if (overscroll >= triggerDistance) {
                overscroll = 0;
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        overscroll = 0;
    }
}
