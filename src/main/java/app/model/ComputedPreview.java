package app.model;

/** A property of a form item: its code, value and description. */
public class ComputedPreview {
    public String code;
    public String value;
    public String description;
}
