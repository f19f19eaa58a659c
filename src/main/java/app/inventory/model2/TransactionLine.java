/*
 * Gson-mapped line of a transaction: a quantity of one item in a unit of measure under a header,
 * with an expiry period, an expiry cycle and an int sent flag. Lines are built from an
 * ExpiryPeriod and PeriodAnswer pair through create, through one of three constructors, or by
 * Gson. Transient fields are carried along but never serialized. Three read-only aliases expose
 * itemId, expiryPeriod and expiryCycle under other names.
 */
package app.inventory.model2;

import app.cache.model2.ExpiryPeriod;
import app.cache.model2.PeriodAnswer;

import com.google.gson.annotations.SerializedName;

public class TransactionLine
{
    /**
     * Both arguments must be non-null because their fields are read directly. answer.id goes first
     * and period.total last, and the seven values choose a constructor by their position and their
     * types.
     */
    public static TransactionLine create(ExpiryPeriod period, PeriodAnswer answer)
    {
        return new TransactionLine(answer.id, period.id, period.timestamp, answer.value, answer.entryId, period.title, period.total);
    }

    /**
     * Starts at 0, and the six-argument constructor leaves it there.
     */
    @SerializedName("id")
    private long id=0;

    @SerializedName("header_id")
    private Long headerId;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("uom_id")
    private long uomId;

    @SerializedName("expiry_period")
    private String expiryPeriod;

    @SerializedName("expiry_cycle")
    private Long expiryCycle;

    @SerializedName("sent")
    private int sent;

    /**
     * The four transient fields are skipped by Gson; they start as empty strings or 0.0 and never
     * reach the JSON.
     */
    private transient String itemName = "";

    private transient String uomName = "";

    private transient double tempQuantity = 0.0;

    private transient String oosReason = "";

    public TransactionLine()
    {
    }

    public Long getExpiryCycle()
    {
        return expiryCycle;
    }

    public String getExpiryPeriod()
    {
        return expiryPeriod;
    }

    public Long getHeaderId()
    {
        return headerId;
    }

    public long getId()
    {
        return id;
    }

    public long getItemId()
    {
        return itemId;
    }

    public Double getQuantity()
    {
        return quantity;
    }

    public int getSent()
    {
        return sent;
    }

    public long getUomId()
    {
        return uomId;
    }

    public void setExpiryCycle(Long expiryCycle)
    {
        this.expiryCycle = expiryCycle;
    }

    public void setExpiryPeriod(String expiryPeriod)
    {
        this.expiryPeriod = expiryPeriod;
    }

    public void setHeaderId(Long headerId)
    {
        this.headerId = headerId;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setItemId(long itemId)
    {
        this.itemId = itemId;
    }

    public void setQuantity(Double quantity)
    {
        this.quantity = quantity;
    }

    public void setSent(int sent)
    {
        this.sent = sent;
    }

    public void setUomId(long uomId)
    {
        this.uomId = uomId;
    }

    /**
     * The only constructor that takes sent; id stays 0.
     */
    public TransactionLine(Long _headerId, long _itemId, Double _quantity, long _uomId, String _expiryPeriod, Long _expiryCycle, int _sent)
    {
        this.headerId = _headerId;
        this.itemId = _itemId;
        this.quantity= _quantity;
        this.uomId = _uomId;
        this.expiryPeriod = _expiryPeriod;
        this.expiryCycle = _expiryCycle;
        this.sent = _sent;
    }

    // The sent flag starts at 0
    public TransactionLine(Long _headerId, long _itemId, Double _quantity, long _uomId, String _expiryPeriod, Long _expiryCycle)
    {
        // The id also stays at 0 here.
        this.headerId = _headerId;
        this.itemId = _itemId;
        this.quantity= _quantity;
        this.uomId = _uomId;
        this.expiryPeriod = _expiryPeriod;
        this.expiryCycle = _expiryCycle;
    }

    public TransactionLine(long _id, Long _headerId, long _itemId, Double _quantity, long _uomId, String _expiryPeriod, Long _expiryCycle)
    {
        // Takes an explicit id but no sent value, so sent is 0.
        this.id = _id;
        this.headerId = _headerId;
        this.itemId = _itemId;
        this.quantity= _quantity;
        this.uomId = _uomId;
        this.expiryPeriod = _expiryPeriod;
        this.expiryCycle = _expiryCycle;
    }

    // ItemDao3's names for a downloaded line's item, expiry period and expiry cycle.
    public long getTransactionId()
    {
        // Same value as getItemId. These aliases have no setters, so the data changes only through
        // setItemId, setExpiryPeriod and setExpiryCycle.
        return itemId;
    }

    public String getRemarks()
    {
        return expiryPeriod;
    }

    /**
     * May be null, since expiryCycle is a boxed Long.
     */
    public Long getReasonId()
    {
        return expiryCycle;
    }
}
