package formkit.android.core.action;

/**
 * What a form control, dialog or the form sync asks its listener to do. Some listeners compare
 * positions, not names: 5 goes on to the next sync step, 10 and 11 pick a photo source, 20 marks
 * a signature drawn, 23 ends a sync answer, 27 posts the images, 28 signs in with a card. The
 * positions between them that nothing names are kept as placeholders so those numbers stand.
 */
public enum ActionType {
    SINGLE_CHOICE,
    MULTI_CHOICE,
    ADD,
    DEL,
    PART,
    PROCEED,
    CHANGE,
    FILTER,
    LOAD,
    SUBMIT,
    CAMERA,
    GALLERY,
    SIGNATURE,
    SUCCESS,
    CANCEL,
    FAIL,
    UNUSED_16,
    UNUSED_17,
    UNUSED_18,
    UNUSED_19,
    SIGNED,
    UNUSED_21,
    UNUSED_22,
    COMPLETE,
    UNUSED_24,
    UNUSED_25,
    UNUSED_26,
    POST_IMAGES,
    LOGIN
}
