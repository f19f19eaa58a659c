/*
 * Holds a reason choice with an id and description, as Gson reads it from JSON. toString returns
 * the description, so any code that renders it through toString, such as a spinner adapter, shows
 * the description; a null description yields null.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class Reason extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return this.description;
    }

    public long getId() {
        return this.id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return description;
    }
}
