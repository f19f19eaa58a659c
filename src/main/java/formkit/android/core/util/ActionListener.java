package formkit.android.core.util;

import formkit.android.core.action.ActionType;

/** The host of a form builder: told of dialog and plain actions, and asked to (re)load the form. */
public interface ActionListener {
    void onDialogAction(ActionType action, String card);

    void onSimpleAction(ActionType action);

    void loadFormBuilder(ActionType action, Object card);
}
