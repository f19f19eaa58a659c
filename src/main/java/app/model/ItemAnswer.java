package app.model;

/** An item of an item group, in its place in the group. */
public class ItemAnswer {
    public Long itemGroupId;
    public long itemId;
    public long sequenceNo;
}
