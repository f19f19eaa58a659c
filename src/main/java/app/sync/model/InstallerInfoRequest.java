package app.sync.model;

import c.q.a.k;

/**
 * Boxed Double lets latitude and longitude stay null when no location is known; the no-arg
 * constructor leaves every field null.
 */
public class InstallerInfoRequest {

    @k(name = "latitude")
    private Double latitude = null;

    @k(name = "longitude")
    private Double longitude = null;

    @k(name = "location")
    private String location = null;

    @k(name = "installer_version")
    private String installerVersion = null;

    @k(name = "phone_model")
    private String phoneModel = null;

    @k(name = "os_version")
    private String osVersion = null;

    @k(name = "created_date")
    private String createdDate = null;

    /**
     * Stays 1 unless the full constructor supplies another value.
     */
    @k(name = "sync_count")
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
