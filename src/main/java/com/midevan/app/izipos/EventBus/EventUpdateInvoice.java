/*
 * Pairs an invoice-update data model with the sale id it belongs to, so both values travel
 * together as one object; both fields are plain mutable references with no checks.
 */
package com.midevan.app.izipos.EventBus;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.DataUpdateInvoice_Model;

public class EventUpdateInvoice {
    private DataUpdateInvoice_Model dataUpdateInvoiceModel;
    /**
     * Sale id is kept as a string, and no format is enforced here.
     */
    private String saleId;

    /**
     * Leaves both fields null, so callers must set them before the getters return anything useful.
     */
    public EventUpdateInvoice() {
    }

    public EventUpdateInvoice(DataUpdateInvoice_Model dataUpdateInvoiceModel, String saleId) {
        this.dataUpdateInvoiceModel = dataUpdateInvoiceModel;
        this.saleId = saleId;
    }

    public DataUpdateInvoice_Model getDataUpdateInvoiceModel() {
        return dataUpdateInvoiceModel;
    }

    public void setDataUpdateInvoiceModel(DataUpdateInvoice_Model dataUpdateInvoiceModel) {
        this.dataUpdateInvoiceModel = dataUpdateInvoiceModel;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }
}
