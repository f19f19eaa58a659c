package formkit.android.core.action;

/** What a form control or dialog asks its listener to do. */
public enum ActionType {
    SINGLE_CHOICE,
    MULTI_CHOICE,
    CAMERA,
    GALLERY,
    SIGNATURE,
    FILTER,
    PROCEED,
    CHANGE,
    DEL,
    LOAD,
    SUBMIT
}
