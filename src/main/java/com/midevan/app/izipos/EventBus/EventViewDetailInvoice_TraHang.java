/*
 * Wraps one entry from the return invoice data list in a single object; the entry is stored by
 * reference and can be replaced through the setter.
 */
package com.midevan.app.izipos.EventBus;

import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;

public class EventViewDetailInvoice_TraHang {
    /**
     * Package-private field, so classes in this package can read or replace it without the
     * accessors.
     */
    SalesManageDataList_TraHang salesManageDataListTraHang;

    /**
     * Leaves the entry null until it is set.
     */
    public EventViewDetailInvoice_TraHang() {
    }

    public EventViewDetailInvoice_TraHang(SalesManageDataList_TraHang salesManageDataListTraHang) {
        this.salesManageDataListTraHang = salesManageDataListTraHang;
    }

    public SalesManageDataList_TraHang getSalesManageDataListTraHang() {
        return salesManageDataListTraHang;
    }

    public void setSalesManageDataListTraHang(SalesManageDataList_TraHang salesManageDataListTraHang) {
        this.salesManageDataListTraHang = salesManageDataListTraHang;
    }
}
