/*
 * Links an item id to a tag id. There are no setters, so the fields are filled only by the
 * constructor or by Gson through reflection.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class ItemTag extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("tag_id")
    private long tagId;

    public ItemTag() {
    }

    public ItemTag(long id, long itemId, long tagId, int status) {
        this.id = id;
        this.itemId = itemId;
        this.tagId = tagId;
        this.setStatus(status);
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getTagId() {
        return tagId;
    }
}
