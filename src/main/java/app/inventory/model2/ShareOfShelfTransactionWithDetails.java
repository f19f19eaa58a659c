/*
 * Extends the inventory module API's share-of-shelf header with its list of detail rows and two
 * public ids, so one JSON object can carry a header and its lines together under the "details"
 * key. The constructor takes the header fields in its own order and forwards them to the parent
 * constructor in the parent's order, then keeps the details list. getTransactionId exposes the
 * user id under a name another DAO expects.
 */
package app.inventory.model2;

import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareOfShelfTransactionWithDetails extends ShareOfShelfTransactionHeader {

    /**
     * Public and filled only by Gson or direct assignment; the constructor leaves both ids null.
     */
    @SerializedName("detail_id")
    public Long detailId;

    @SerializedName("header_id")
    public Long headerId;

    @SerializedName("details")
    private List<ShareOfShelfTransactionDetails> shareOfShelfTransactionDetails;

    public ShareOfShelfTransactionWithDetails(
            Long id,
            Long userId,
            Long regionId,
            long channelId,
            String code,
            String deviceModifiedBy,
            String deviceModifiedDatetime,
            String deviceCreatedDatetime,
            String startDate,
            long storeChannelId,
            int status,
            String startLocation,
            Double startLatitude,
            Double startLongitude,
            String endLocation,
            Double endLatitude,
            Double endLongitude,
            String updatedBy,
            Integer messageRead,
            String messageReadDatetime,
            String createdBy,
            List<ShareOfShelfTransactionDetails> shareOfShelfTransactionDetails) {
        // The parent takes the device fields before the code and start date, so arguments are
        // reordered here, and one position receives a fixed 0L rather than a parameter. Changing
        // either constructor's order needs this call updated to match.
        super(id, userId, regionId, channelId, deviceModifiedBy, deviceModifiedDatetime, deviceCreatedDatetime, 0L, storeChannelId, code, startDate, status, startLocation, startLatitude, startLongitude, endLocation, endLatitude, endLongitude, updatedBy, messageRead, messageReadDatetime, createdBy);
        // Stores the caller's list reference as given, so changes the caller makes to that list
        // later show through the getter.
        this.shareOfShelfTransactionDetails = shareOfShelfTransactionDetails;
    }

    public List<ShareOfShelfTransactionDetails> getShareOfShelfTransactionDetails() {
        return shareOfShelfTransactionDetails;
    }

    // ShareOfShelfTransactionDao3 matches a downloaded header on the user_id column under this name.
    public long getTransactionId() {
        return getUserId();
    }
}
