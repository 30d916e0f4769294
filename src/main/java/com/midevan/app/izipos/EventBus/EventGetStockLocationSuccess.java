/*
 * Carries one stock location id, set at construction and read back unchanged.
 */
package com.midevan.app.izipos.EventBus;

public class EventGetStockLocationSuccess {
    private String locationId;

    public EventGetStockLocationSuccess(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }
}
