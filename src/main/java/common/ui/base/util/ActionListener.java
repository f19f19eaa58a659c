package common.ui.base.util;

import formkit.android.core.action.ActionType;

/** Hears what a form dialog picked, e.g. FILTER with the section and message tapped. */
public interface ActionListener {
    void onActionData(ActionType action, Object data);

    /** An action without data (e.g. SIGNED from the signature pad, CHANGE from the grid dialog). */
    default void onAction(ActionType action) {
    }

    default void onActionMessage(ActionType action, String message) {
    }
}
