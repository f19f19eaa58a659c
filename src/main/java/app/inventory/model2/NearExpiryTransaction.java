package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearExpiryTransaction extends CycleCountHeader {

    @SerializedName("detail_id")
    public Long detailId;

    @SerializedName("header_id")
    public Long headerId;

    /**
     * The JSON key "details" fills this field. The getter and setter use the name without
     * "Entities".
     */
    @SerializedName("details")
    private List<TransactionLine> transactionNearExpiryDetailsEntities;

    @SerializedName("sku_id_list")
    private List<Long> skuIdList;

    /**
     * Only header fields go to the superclass. details and skuIdList stay null until set or read
     * from JSON, so callers must allow for null lists.
     */
    public NearExpiryTransaction(Long detailId, String code, Long eTag, Long id, long jobOrderId, String createdDatetime, String modifiedBy, String modifiedDatetime, String owner, String location, int contactId, int departmentId, String departmentName, Double endLatitude, Double endLongitude, String endLocation, Double latitude, Double longitude, String source, Integer jobOrderStatusId, String hostName, String entityName) {
        super(code, eTag, id, jobOrderId, createdDatetime, modifiedBy, modifiedDatetime, owner, location, contactId, departmentId, departmentName, endLatitude, endLongitude, endLocation, latitude, longitude, source, jobOrderStatusId, hostName, entityName);
        this.detailId = detailId;
    }

    public List<Long> getSkuIdList() {
        return skuIdList;
    }

    public List<TransactionLine> getTransactionNearExpiryDetails() {
        return transactionNearExpiryDetailsEntities;
    }

    public void setSkuIdList(List<Long> skuIdList) {
        this.skuIdList = skuIdList;
    }

    public void setTransactionNearExpiryDetails(List<TransactionLine> transactionNearExpiryDetails) {
        this.transactionNearExpiryDetailsEntities = transactionNearExpiryDetails;
    }

    // ItemDao3's names for the downloaded detail lines and the item ids whose lines were deleted.
    public List<TransactionLine> getNestedTransactions() {
        return transactionNearExpiryDetailsEntities;
    }

    public List<Long> getDeletedIds() {
        return skuIdList;
    }

    // ItemDao3 looks the local header up by owner, cycle and this user id, and clears the id
    // before inserting a downloaded header as a new row.
    public Long getParentId() {
        return getUserId();
    }

    public void setParentCycleCountId(Long id) {
        setId(id);
    }

    // ItemDao3's names: the reference is the header_id the response links this header to; a
    // header that came without one is linked to its own id.
    public Long getReference() {
        return headerId;
    }

    public void setReference(Long reference) {
        this.headerId = reference;
    }

    public Long getDefaultReference() {
        return getId();
    }

    // The near-expiry upload's (NearExpirySync) names for the lines and the no-expiry item ids it
    // posts.
    public void setDetails(List<TransactionLine> details) {
        setTransactionNearExpiryDetails(details);
    }

    public void setNoExpiryItems(List<Long> itemIds) {
        setSkuIdList(itemIds);
    }
}
