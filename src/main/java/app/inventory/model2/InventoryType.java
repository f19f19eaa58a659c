/*
 * Describes one inventory type as Gson reads it from JSON: a code and description, an optional
 * carry-over link to another type, and yes/no settings stored as ints. One extra boolean,
 * isDisplay, carries no key annotation and is set only through setDisplay in this class. Getters
 * and setters just read and write the fields.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class InventoryType extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * Boxed, so a type with no carry-over source holds null rather than 0.
     */
    @SerializedName("carryover_from_id")
    private Long carryoverFromId;

    /**
     * These flags are ints, not booleans, so a missing key reads as 0 and callers compare against
     * numbers rather than true or false.
     */
    @SerializedName("is_editable")
    private int isEditable;

    @SerializedName("is_visible")
    private int isVisible;

    @SerializedName("has_module")
    private int hasModule;

    @SerializedName("is_computed")
    private int isComputed;

    @SerializedName("ocr_code")
    private String ocrCode;

    private boolean isDisplay;

    public void setHasModule(int hasModule) {
        this.hasModule = hasModule;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsComputed(int isComputed) {
        this.isComputed = isComputed;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setOcrCode(String ocrCode) {
        this.ocrCode = ocrCode;
    }

    public Long getCarryoverFromId() {
        return carryoverFromId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getHasModule() {
        return hasModule;
    }

    public long getId() {
        return id;
    }

    public int getIsComputed() {
        return isComputed;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public String getOcrCode() {
        return ocrCode;
    }

    /**
     * Getter and setter follow the bean pattern isDisplay / setDisplay, which is why the getter
     * name drops "get".
     */
    public boolean isDisplay() {
        return isDisplay;
    }

    public void setCarryoverFromId(Long carryoverFromId) {
        this.carryoverFromId = carryoverFromId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }
}
