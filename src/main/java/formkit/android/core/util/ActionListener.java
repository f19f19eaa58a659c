package formkit.android.core.util;

import formkit.android.core.action.ActionType;

/**
 * The host of a form builder: told of dialog and plain actions, and asked to (re)load the form.
 * It is the same listener as core.util.ActionListener under the form screens' method names.
 */
public interface ActionListener extends core.util.ActionListener {
    void onDialogAction(ActionType action, String card);

    void onSimpleAction(ActionType action);

    void loadFormBuilder(ActionType action, Object card);

    @Override
    default void onAction(ActionType action) {
        onSimpleAction(action);
    }

    @Override
    default void onActionResult(ActionType action, Object result) {
        loadFormBuilder(action, result);
    }

    @Override
    default void onActionMessage(ActionType action, String message) {
        onDialogAction(action, message);
    }
}
