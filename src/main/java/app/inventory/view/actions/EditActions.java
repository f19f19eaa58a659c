package app.inventory.view.actions;

import android.view.View;

/**
 * A screen told about its rows' input focus, under the name it handles it (onViewEvent).
 */
public interface EditActions extends app.ui.listener.EditActions {
    void onViewEvent(View view, int position, boolean isTopView);

    @Override
    default void onFocusChanged(View view, int position, boolean hasFocus) {
        onViewEvent(view, position, hasFocus);
    }
}
