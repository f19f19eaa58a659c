package app.inventory.osa.model;

/**
 * An item due for an OSA header: its id and the OSA/NPI tag of the mapping that selected it
 * (columns item_id and osa_npi_tag of OsaDetailDao's detail queries).
 */
public class OsaItem {
    private final long itemId;

    private final int code;

    public OsaItem(long itemId, int code) {
        this.itemId = itemId;
        this.code = code;
    }

    public long getItemId() {
        return itemId;
    }

    public int getCode() {
        return code;
    }
}
