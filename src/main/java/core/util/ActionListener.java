package core.util;

import formkit.android.core.action.ActionType;

/** Hears an action alone, with a result, or with a message (e.g. the sync's outcome). */
public interface ActionListener {
    void onAction(ActionType action);

    void onActionResult(ActionType action, Object result);

    void onActionMessage(ActionType action, String message);
}
