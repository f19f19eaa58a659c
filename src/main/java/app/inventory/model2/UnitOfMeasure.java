/*
 * Holds a unit of measure, as Gson reads it from JSON, with long and short names and an OCR code.
 * toString returns the short name, so UI code that renders units through toString shows the short
 * form. The four-argument constructor leaves ocrCode null until setOcrCode is called.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class UnitOfMeasure extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("ocr_code")
    private String ocrCode;

    @SerializedName("long_name")
    private String longName;

    @SerializedName("short_name")
    private String shortName;

    public long getId() {
        return id;
    }

    public String getLongName() {
        return longName;
    }

    public String getOcrCode() {
        return ocrCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setOcrCode(String ocrCode) {
        this.ocrCode = ocrCode;
    }

    @Override
    public String toString() {
        return shortName;
    }

    /**
     * Sets status through BaseEntity; ocrCode is not a parameter and starts null.
     */
    public UnitOfMeasure(long id, String longName, String shortName, int status) {
        this.id = id;
        this.longName = longName;
        this.shortName = shortName;
        this.setStatus(status);
    }

    public UnitOfMeasure() {
    }
}
