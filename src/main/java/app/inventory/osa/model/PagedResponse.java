/*
 * Pairs one page of near-expiry transactions with its PageMetadata, mapped by Gson from the data
 * and metadata JSON keys.
 */
package app.inventory.osa.model;

import app.inventory.model2.NearExpiryTransaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse {
    @SerializedName("data")
    private List<NearExpiryTransaction> data;

    @SerializedName("metadata")
    private PageMetadata metadata;

    public PagedResponse(List<NearExpiryTransaction> data, PageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
