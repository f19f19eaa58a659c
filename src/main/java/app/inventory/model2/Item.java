/*
 * Represents a product item as Gson reads it from JSON: code, names, category and brand ids, price
 * and optional serial and company ids. It also keeps UI state of its own: a selection flag that
 * overrides BaseEntity's selection methods, and a transient list of inventory types that Gson
 * never touches. A two-argument constructor builds a minimal item from an id and status for
 * lookups or placeholders, leaving every other field at its default.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item extends BaseEntity {

    @SerializedName("id")
    private long id;
    @SerializedName("code")
    private String code;
    @SerializedName("long_name")
    private String longName;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("category_id")
    private Long category_id;
    @SerializedName("brand_id")
    private Long brand_id;
    /**
     * Field initializers run whenever a constructor runs, so a new or Gson-built item starts at
     * sequence 0 and price 0.0 unless the JSON supplies values.
     */
    @SerializedName("sequence")
    private int sequence = 0;
    @SerializedName("is_owned")
    private Long is_owned;
    /**
     * The JSON key is current_price while the field is price; getPrice, setPrice and
     * setCurrentPrice all touch this one field.
     */
    @SerializedName("current_price")
    private double price = 0.0;
    @SerializedName("serial_code")
    private String serialCode = null;
    @SerializedName("company_id")
    private Long companyId = null;
    /**
     * Not transient and not annotated, so it lives only on this object; the overrides below read
     * and write it instead of any selection state in BaseEntity.
     */
    private boolean isSelected;
    /**
     * Transient, so Gson skips it in both directions; it has no accessor in this class.
     */
    private transient List<InventoryType> inventoryTypes;

    public Long getBrandId() {
        return brand_id;
    }

    public Long getCategoryId() {
        return category_id;
    }

    public String getCode() {
        return code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public long getId() {
        return id;
    }

    public Long getIsOwned() {
        return is_owned;
    }

    public String getLongName() {
        return longName;
    }

    public double getPrice() {
        return price;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setBrandId(Long brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategoryId(Long category_id) {
        this.category_id = category_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsOwned(Long is_owned) {
        this.is_owned = is_owned;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Returns the same field as getShortName.
     */
    public String getShortNameValue() {
        return this.shortName;
    }

    public Item() {
    }

    /**
     * Sets only id and status; names and codes stay null and price stays 0.0.
     */
    public Item(long id, int status) {
        this.id = id;
        this.setStatus(status);
    }

    // The DAO fills the current_price column through this name.
    public void setCurrentPrice(double currentPrice) {
        this.price = currentPrice;
    }
}
