/*
 * Paging metadata of a near-expiry response: the current page, the last page and an optional
 * expiry cycle, filled by Gson through the serialized names.
 */
package app.inventory.osa.model;

import com.google.gson.annotations.SerializedName;

public class PageMetadata {
    @SerializedName("page")
    private int page;

    @SerializedName("max_page")
    private int maxPage;

    @SerializedName("expiry_cycle")
    private Long expiryCycle;

    /**
     * Lets Gson create an empty instance before filling its fields.
     */
    public PageMetadata() {

    }

    public Long getExpiryCycle() {
        return expiryCycle;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public PageMetadata(int page, int maxPage, Long expiryCycle) {
        this.page = page;
        this.maxPage = maxPage;
        this.expiryCycle = expiryCycle;
    }
}
