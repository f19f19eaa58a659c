/*
 * One line of a transaction: an item with a quantity, unit and reason, tied to a header by
 * headerId, with days out of stock, a tag and OCR scan values. Gson maps the non-transient fields
 * to the SerializedName keys, while the transient display fields stay in memory only. Five
 * constructors fill different subsets of the fields, and fromTaskInfo builds one from an Order and
 * a PeriodAnswer. Several methods are second names for the same fields, so setRemarks and
 * setOcrFromValue change one value.
 */
package app.inventory.model2;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;

import com.google.gson.annotations.SerializedName;

public class TransactionDetail extends BaseEntity {

    @SerializedName("id")
    private long id = 0;

    /**
     * Boxed, so a line can have a null header, while primitive ids such as itemId fall back to 0
     * instead.
     */
    @SerializedName("header_id")
    private Long headerId;

    @SerializedName("item_id")
    private long itemId;

    /**
     * Nullable: a JSON null or a missing quantity leaves it null, so code that unboxes it must
     * check first.
     */
    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("uom_id")
    private long uomId;

    @SerializedName("reason_id")
    private long reasonId;

    @SerializedName("negative_computed")
    private int negativeComputed;

    @SerializedName("days_oos")
    private Long daysOOS;

    /**
     * The tag and OCR ints default to 0 and the OCR strings to null unless the thirteen-argument
     * constructor or a setter fills them.
     */
    @SerializedName("osa_npi_tig_tag")
    private int osaNpiTigTag = 0;

    @SerializedName("ocr_scanned")
    private int ocrScanned = 0;

    @SerializedName("ocr_edited")
    private int ocrEdited = 0;

    @SerializedName("ocr_from_value")
    private String ocrFromValue;

    @SerializedName("ocr_to_value")
    private String ocrToValue;

    /**
     * These four fields are transient, so Gson neither writes nor reads them; they start as empty
     * text or 0.
     */
    private transient String itemName = "";

    private transient String uomName = "";

    private transient double tempQuantity = 0;

    private transient String oosReason = "";

    public TransactionDetail() {
    }

    /**
     * Leaves id at 0, daysOOS null, negativeComputed 0 and the OCR fields at their defaults.
     */
    public TransactionDetail(Long headerId, long itemId, Double quantity, long uomId, long reasonId, int status, int osaNpiTigTag) {
        this.headerId = headerId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.uomId = uomId;
        this.reasonId = reasonId;
        this.setStatus(status);
        this.osaNpiTigTag = osaNpiTigTag;
    }

    public TransactionDetail(Long headerId, long itemId, Double quantity, long uomId, long reasonId, int status, int osaNpiTigTag, Long daysOOS) {
        this.headerId = headerId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.uomId = uomId;
        this.reasonId = reasonId;
        this.daysOOS = daysOOS;
        this.osaNpiTigTag = osaNpiTigTag;
        this.setStatus(status);
    }

    /**
     * The only constructor that sets negativeComputed; osaNpiTigTag stays 0 and daysOOS null.
     */
    public TransactionDetail(long id, Long headerId, long itemId, Double quantity, long uomId, long reasonId, int status, int negativeComputed) {
        this.id = id;
        this.headerId = headerId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.uomId = uomId;
        this.reasonId = reasonId;
        this.setStatus(status);
        this.negativeComputed = negativeComputed;
    }

    public TransactionDetail(long id, Long headerId, long itemId, Double quantity, long uomId, long reasonId, int status, int osaNpiTigTag, Long daysOOS) {
        this.id = id;
        this.headerId = headerId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.uomId = uomId;
        this.reasonId = reasonId;
        this.daysOOS = daysOOS;
        this.osaNpiTigTag = osaNpiTigTag;
        this.setStatus(status);
    }

    public TransactionDetail(long id, Long headerId, long itemId, Double quantity, long uomId, long reasonId, int status, int osaNpiTigTag, Long daysOOS, int ocrScanned, int ocrEdited, String ocrFromValue, String ocrToValue) {
        this.id = id;
        this.headerId = headerId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.uomId = uomId;
        this.reasonId = reasonId;
        this.daysOOS = daysOOS;
        this.osaNpiTigTag = osaNpiTigTag;
        this.ocrScanned = ocrScanned;
        this.ocrEdited = ocrEdited;
        this.ocrFromValue = ocrFromValue;
        this.ocrToValue = ocrToValue;
        this.setStatus(status);
    }

    /**
     * Arguments match the nine-argument constructor by position: periodAnswer.id to id, info.key
     * to headerId, info.localId to itemId, periodAnswer.value to quantity, periodAnswer.entryId to
     * uomId, info.timestamp to reasonId, info.retryCount to status, info.status to osaNpiTigTag
     * and info.serverId to daysOOS. A null info or periodAnswer throws NullPointerException, and
     * the OCR fields keep their defaults.
     */
    public static TransactionDetail fromTaskInfo(Order info, PeriodAnswer periodAnswer) {
        return new TransactionDetail(
                periodAnswer.id,
                info.key,
                info.localId,
                periodAnswer.value,
                periodAnswer.entryId,
                info.timestamp,
                info.retryCount,
                info.status,
                info.serverId
        );
    }

    public void setDaysOOS(Long daysOOS) {
        this.daysOOS = daysOOS;
    }

    public void setHeaderId(Long headerId) {
        this.headerId = headerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setNegativeComputed(int negativeComputed) {
        this.negativeComputed = negativeComputed;
    }

    public void setOcrEdited(int ocrEdited) {
        this.ocrEdited = ocrEdited;
    }

    public void setOcrFromValue(String ocrFromValue) {
        this.ocrFromValue = ocrFromValue;
    }

    public void setOcrScanned(int ocrScanned) {
        this.ocrScanned = ocrScanned;
    }

    public void setOcrToValue(String ocrToValue) {
        this.ocrToValue = ocrToValue;
    }

    public void setOsaNpiTigTag(int osaNpiTigTag) {
        this.osaNpiTigTag = osaNpiTigTag;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public void setUomId(long uomId) {
        this.uomId = uomId;
    }

    public Long getDaysOOS() {
        return daysOOS;
    }

    public Long getHeaderId() {
        return headerId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public int getNegativeComputed() {
        return negativeComputed;
    }

    public int getOcrEdited() {
        return ocrEdited;
    }

    public String getOcrFromValue() {
        return ocrFromValue;
    }

    public int getOcrScanned() {
        return ocrScanned;
    }

    public String getOcrToValue() {
        return ocrToValue;
    }

    public int getOsaNpiTigTag() {
        return osaNpiTigTag;
    }

    public Double getQuantity() {
        return quantity;
    }

    public long getReasonId() {
        return reasonId;
    }

    public long getUomId() {
        return uomId;
    }

    // Second names ItemDao2 uses: the OCR values (as CycleItem carries them) and modified_by.
    public String getRemarks() {
        // Reads ocrFromValue, so a value set as remarks goes out under the ocr_from_value key.
        return ocrFromValue;
    }

    public void setRemarks(String remarks) {
        this.ocrFromValue = remarks;
    }

    /**
     * Reads ocrToValue, so balance and ocr_to_value are one and the same field.
     */
    public String getBalance() {
        return ocrToValue;
    }

    public void setBalance(String balance) {
        this.ocrToValue = balance;
    }

    /**
     * There is no separate created-by field; the value lands in BaseEntity's modifiedBy and is
     * sent as modified_by.
     */
    public void setCreatedBy(String createdBy) {
        setModifiedBy(createdBy);
    }

    /** The name the transaction_details adapters use. */
    public Long getDaysOos() {
        // Delegates to getDaysOOS, so both names read the one days_oos value, and setDaysOos
        // writes it the same way.
        return getDaysOOS();
    }

    public void setDaysOos(Long daysOos) {
        setDaysOOS(daysOos);
    }
}
