package app.core.ui.model;

/** The action the entries list is selecting for; FormsItemListActivity branches on the ordinal (1 email, 2 clone). */
public enum Mode {
    NONE,
    EMAIL,
    CLONE
}
