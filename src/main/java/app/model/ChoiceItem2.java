package app.model;

/**
 * An answer held by a row of an item group: the item it answers, that item's type and the value
 * (several picks joined by "~"); data holds nested answers where the item has any.
 */
public class ChoiceItem2 {
    public long id;
    public long itemId;
    public long parentId;
    public int type;
    public String value;
    public Object data;
}
