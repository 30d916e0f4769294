/*
 * Carries a list of item-sale models in one object; the constructor and setter store the given
 * list reference and the getter returns that same reference.
 */
package com.midevan.app.izipos.EventBus;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.ItemsSale_Model;

import java.util.List;

public class EventGetItemsSale {
    private List<ItemsSale_Model> itemsSaleModels;

    /**
     * Leaves the list null until setItemsSaleModels is called, so readers must handle a null
     * result.
     */
    public EventGetItemsSale() {
    }

    public EventGetItemsSale(List<ItemsSale_Model> itemsSaleModels) {
        this.itemsSaleModels = itemsSaleModels;
    }

    public List<ItemsSale_Model> getItemsSaleModels() {
        return itemsSaleModels;
    }

    public void setItemsSaleModels(List<ItemsSale_Model> itemsSaleModels) {
        this.itemsSaleModels = itemsSaleModels;
    }
}
