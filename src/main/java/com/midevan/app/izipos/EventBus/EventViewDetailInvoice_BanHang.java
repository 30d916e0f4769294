/*
 * Wraps one entry from the sales invoice data list in a single object; the entry is stored by
 * reference and can be replaced through the setter.
 */
package com.midevan.app.izipos.EventBus;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;

public class EventViewDetailInvoice_BanHang {
    /**
     * Package-private field, so classes in this package can read or replace it without the
     * accessors.
     */
    SalesManageDataList_BanHang salesManageDataListBanHang;

    /**
     * Leaves the entry null until it is set.
     */
    public EventViewDetailInvoice_BanHang() {
    }

    public EventViewDetailInvoice_BanHang(SalesManageDataList_BanHang salesManageDataListBanHang) {
        this.salesManageDataListBanHang = salesManageDataListBanHang;
    }

    public SalesManageDataList_BanHang getSalesManageDataListBanHang() {
        return salesManageDataListBanHang;
    }

    public void setSalesManageDataListBanHang(SalesManageDataList_BanHang salesManageDataListBanHang) {
        this.salesManageDataListBanHang = salesManageDataListBanHang;
    }
}
