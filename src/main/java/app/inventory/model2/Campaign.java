/*
 * A campaign with start and end dates, a description and six int flags, one for each module named
 * in the for_* JSON keys. Gson fills it by the SerializedName keys; status, version and the
 * modification fields come from BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class Campaign extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * The for_* flags stay ints as the JSON sends them; nothing here checks their range.
     */
    @SerializedName("for_inventory")
    private int forInventory;


    @SerializedName("for_freshness")
    private int forFreshness;


    @SerializedName("for_near_expiry")
    private int forNearExpiry;


    @SerializedName("for_osa")
    private int forOsa;


    @SerializedName("for_price_survey")
    private int forPriceSurvey;


    @SerializedName("for_sos")
    private int forSos;
    @SerializedName("description")
    private String description;

    public Campaign() {
    }

    /**
     * Status is private in BaseEntity, so it goes through the inherited setter; id, flags and
     * description keep 0 or null.
     */
    public Campaign(String startDate, String endDate, int status) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.setStatus(status);
    }

    /**
     * Sets the end date equal to the start date, so the campaign spans just that one day; status
     * stays 0.
     */
    public Campaign(long id, String startDate) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = startDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getForFreshness() {
        return forFreshness;
    }

    public int getForInventory() {
        return forInventory;
    }

    public int getForNearExpiry() {
        return forNearExpiry;
    }

    public int getForOsa() {
        return forOsa;
    }

    public int getForPriceSurvey() {
        return forPriceSurvey;
    }

    public int getForSos() {
        return forSos;
    }

    public long getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setForFreshness(int forFreshness) {
        this.forFreshness = forFreshness;
    }

    public void setForInventory(int forInventory) {
        this.forInventory = forInventory;
    }

    public void setForNearExpiry(int forNearExpiry) {
        this.forNearExpiry = forNearExpiry;
    }

    public void setForOsa(int forOsa) {
        this.forOsa = forOsa;
    }

    public void setForPriceSurvey(int forPriceSurvey) {
        this.forPriceSurvey = forPriceSurvey;
    }

    public void setForSos(int forSos) {
        this.forSos = forSos;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the description, which is null unless Gson or setDescription filled it, so a list
     * that shows campaigns as text can get null here.
     */
    @Override
    public String toString() {
        return this.description;
    }
}
