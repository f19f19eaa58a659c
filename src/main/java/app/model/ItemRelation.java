package app.model;

/** An item that another item relates to. */
public class ItemRelation {
    public long itemId;
}
