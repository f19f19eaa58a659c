/*
 * Moshi JSON body reporting device location, installer and OS versions, phone model, a creation
 * time and a sync count. The empty constructor leaves every object field null and syncCount at 1,
 * while the full constructor sets all eight fields. Position uses boxed Double, so an unknown
 * location can stay null rather than becoming 0.0.
 */
package app.sync.model;

import com.squareup.moshi.Json;

public class InstallerInfoRequest {

    @Json(name = "latitude")
    private Double latitude = null;

    @Json(name = "longitude")
    private Double longitude = null;

    @Json(name = "location")
    private String location = null;

    @Json(name = "installer_version")
    private String installerVersion = null;

    @Json(name = "phone_model")
    private String phoneModel = null;

    @Json(name = "os_version")
    private String osVersion = null;

    @Json(name = "created_date")
    private String createdDate = null;

    /**
     * A primitive int, so it is always present in the body. It is 1 unless the full constructor
     * supplies another value.
     */
    @Json(name = "sync_count")
    private int syncCount = 1;

    public InstallerInfoRequest(){
    }

    public InstallerInfoRequest(
            Double latitude,
            Double longitude,
            String location,
            String installerVersion,
            String phoneModel,
            String osVersion,
            String createdDate,
            int syncCount){
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.installerVersion = installerVersion;
        this.phoneModel = phoneModel;
        this.osVersion = osVersion;
        this.createdDate = createdDate;
        this.syncCount = syncCount;
    }


}
