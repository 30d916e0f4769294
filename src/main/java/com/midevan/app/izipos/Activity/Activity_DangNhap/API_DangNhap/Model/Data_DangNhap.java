package com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login data, also kept as the stored session (SessionUser).
 */
public class Data_DangNhap {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("locationId")
    @Expose
    private String locationId;
    @SerializedName("biznessField")
    @Expose
    private String biznessField;

    public Data_DangNhap() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Never null: "" when no location is stored, which the home screen replaces with the default
     * location.
     */
    public String getLocationId() {
        if (locationId == null)
            return "";
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getBiznessField() {
        return biznessField;
    }

    public void setBiznessField(String biznessField) {
        this.biznessField = biznessField;
    }
}
