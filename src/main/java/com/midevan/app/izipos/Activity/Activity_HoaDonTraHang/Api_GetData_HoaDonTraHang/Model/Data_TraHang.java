/*
 * Holds the parsed body of a returned-sales response: a list of sale rows, an element count and a
 * summary block, each bound to its JSON key by @SerializedName. Absent keys leave their fields
 * null.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data_TraHang {

    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list, so callers
     * need both checks.
     */
    @SerializedName("salesManageDataList")
    @Expose
    private List<SalesManageDataList_TraHang> salesManageDataList = null;
    /**
     * Kept as Double, so a count of 25 reads back as 25.0 and needs intValue() for integer use.
     */
    @SerializedName("totalElements")
    @Expose
    private Double totalElements;
    @SerializedName("summaryData")
    @Expose
    private SummaryData_TraHang summaryData;

    public Data_TraHang() {
    }

    /**
     * Parameter order (totalElements, summaryData, list) differs from the field declaration order.
     */
    public Data_TraHang(Double totalElements, SummaryData_TraHang summaryData, List<SalesManageDataList_TraHang> salesManageDataList) {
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

    public SummaryData_TraHang getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(SummaryData_TraHang summaryData) {
        this.summaryData = summaryData;
    }

    public List<SalesManageDataList_TraHang> getSalesManageDataList() {
        return salesManageDataList;
    }

    public void setSalesManageDataList(List<SalesManageDataList_TraHang> salesManageDataList) {
        this.salesManageDataList = salesManageDataList;
    }

}
