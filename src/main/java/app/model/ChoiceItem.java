package app.model;

/** A choice of a form item, with the items it opens. */
public class ChoiceItem {
    public Long itemId;
    public int valueId;
    public String value;
    public String childItemIds;
}
