package app.cache.model2;

/**
 * Plain count per id and owner. All fields default to 0.
 */
public class ItemCount {
    public long id;
    public long ownerId;
    public int count;
    // The columns the item queries of an inventory transaction return.
    public long itemId;
    public long uomId;
    public int tag;
}
