/*
 * Same JSON shape as IdNamePair, an id and a short name; toString returns the short name, or null
 * when it is unset.
 */
package app.cache.model2;

import com.google.gson.annotations.SerializedName;

public class NamedRef {
    @SerializedName("id")
    public long id;

    @SerializedName("short_name")
    public String shortName;

    public NamedRef() {
    }

    @Override
    public String toString() {
        return shortName;
    }

    public NamedRef(long id, String shortName) {
        this.id = id;
        this.shortName = shortName;
    }

}
