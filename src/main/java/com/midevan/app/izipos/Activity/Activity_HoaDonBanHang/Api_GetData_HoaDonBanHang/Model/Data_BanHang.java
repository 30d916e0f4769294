/*
 * Holds one decoded page of a sales listing response. Gson fills it from the JSON keys named in
 * the annotations: a totalElements number, one SummaryData_BanHang block and a list of
 * SalesManageDataList_BanHang rows. Every field is a reference type, so a key missing from the
 * JSON leaves null rather than zero or an empty list.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data_BanHang {

    /**
     * totalElements is a count held as a Double, so a JSON value of 25 arrives as 25.0. Convert it
     * explicitly, after a null check, before using it as an index or size.
     */
    @SerializedName("totalElements")
    @Expose
    private Double totalElements;
    @SerializedName("summaryData")
    @Expose
    private SummaryData_BanHang summaryData;
    @SerializedName("salesManageDataList")
    @Expose
    private List<SalesManageDataList_BanHang> salesManageDataList = null;

    public Data_BanHang() {
    }

    public Data_BanHang(Double totalElements, SummaryData_BanHang summaryData, List<SalesManageDataList_BanHang> salesManageDataList) {
        super();
        this.totalElements = totalElements;
        this.summaryData = summaryData;
        this.salesManageDataList = salesManageDataList;
    }

    public Double getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Double totalElements) {
        this.totalElements = totalElements;
    }

    public SummaryData_BanHang getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(SummaryData_BanHang summaryData) {
        this.summaryData = summaryData;
    }

    public List<SalesManageDataList_BanHang> getSalesManageDataList() {
        return salesManageDataList;
    }

    public void setSalesManageDataList(List<SalesManageDataList_BanHang> salesManageDataList) {
        this.salesManageDataList = salesManageDataList;
    }

}
