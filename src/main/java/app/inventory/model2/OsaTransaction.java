/*
 * An OSA transaction that adds a list of TransactionDetail lines, sent and read under the JSON key
 * details, to the fields TransactionHeader holds, along with its own detail_id and header_id
 * values.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OsaTransaction extends TransactionHeader {
    @SerializedName("detail_id")
    public Long detailId;
    @SerializedName("header_id")
    public Long headerId;

    /**
     * Assigned directly in the constructor, so the list passed in is the very one Gson serializes,
     * and later changes to it show in the transaction.
     */
    @SerializedName("details")
    public List<TransactionDetail> transactionDetails;

    /**
     * The first 27 arguments go to TransactionHeader in the same order; only the details list is
     * stored in this class, and headerId here is left null.
     */
    public OsaTransaction(Long detailId, String code, Long eTag, long id, String createdDatetime, String modifiedBy, Long jobOrderId, long inventoryTypeId, String location, String batchNumber, String startLocation, long customerId, String expiryDate, String remarks, int campaignId, int count, String executionDatetime, Double startLatitude, Double startLongitude, String endLocation, Double latitude, Double longitude, String source, Integer jobOrderStatusId, String hostName, String entityName, Long jobOrderIdList, List<TransactionDetail> transactionDetails) {
        super(detailId, code, eTag, id, createdDatetime, modifiedBy, jobOrderId, inventoryTypeId, location, batchNumber, startLocation, customerId, expiryDate, remarks, campaignId, count, executionDatetime, startLatitude, startLongitude, endLocation, latitude, longitude, source, jobOrderStatusId, hostName, entityName, jobOrderIdList);
        this.transactionDetails = transactionDetails;
    }
}
