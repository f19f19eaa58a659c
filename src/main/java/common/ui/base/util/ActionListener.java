package common.ui.base.util;

import formkit.android.core.action.ActionType;

/** Hears what a form dialog picked, e.g. FILTER with the section and message tapped. */
public interface ActionListener {
    void onActionData(ActionType action, Object data);
}
