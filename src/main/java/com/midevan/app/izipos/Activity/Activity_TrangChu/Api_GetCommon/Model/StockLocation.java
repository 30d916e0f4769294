/*
 * Gson model of one stock location with its numeric id, display name and default flag.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A branch of the shop. locationId is Long so String.valueOf gives "1", as the session stores it.
 */
public class StockLocation {
    /**
     * Compare two ids with equals, not ==: Long objects above 127 are not cached, so two ids of
     * 1000 can differ under ==.
     */
    @SerializedName("locationId")
    @Expose
    private Long locationId;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    /**
     * Boxed, so a location without the flag reads as null rather than false; Boolean.TRUE.equals
     * treats both as not default.
     */
    @SerializedName("defaultLocation")
    @Expose
    private Boolean defaultLocation;

    public StockLocation() {
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Boolean getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(Boolean defaultLocation) {
        this.defaultLocation = defaultLocation;
    }
}
