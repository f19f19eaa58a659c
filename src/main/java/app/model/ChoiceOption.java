package app.model;

/** A choice of a lookup list: its id and the text shown. */
public class ChoiceOption {
    public long id;
    public String value;
}
