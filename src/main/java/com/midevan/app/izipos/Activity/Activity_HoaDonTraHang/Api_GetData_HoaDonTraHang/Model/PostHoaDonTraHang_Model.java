/*
 * Carries the filter and paging values for a returned-sales query: cashier and employee ids, start
 * and end dates, invoice and customer search text, a sale status, and page and size. Every value
 * is a String, and no field carries @SerializedName or @Expose, so a reflection-based mapper such
 * as Gson would use the Java field names themselves as keys.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model;

public class PostHoaDonTraHang_Model {
    private String cashierId;
    private String employeeId;
    private String startDate;
    private String endDate;
    private String invoiceSearch;
    /**
     * Page and size are text, so numeric paging values must be converted, for example with
     * String.valueOf, before they are stored here.
     */
    private String page;
    private String saleStatus;
    private String searchCustomer;
    private String size;


    public PostHoaDonTraHang_Model() {
    }

    /**
     * All nine arguments are String and bind by position in field order, so swapping two of them,
     * such as startDate and endDate, compiles without any error.
     */
    public PostHoaDonTraHang_Model(String cashierId, String employeeId, String startDate, String endDate, String invoiceSearch, String page, String saleStatus, String searchCustomer, String size) {
        this.cashierId = cashierId;
        this.employeeId = employeeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.invoiceSearch = invoiceSearch;
        this.page = page;
        this.saleStatus = saleStatus;
        this.searchCustomer = searchCustomer;
        this.size = size;
    }


    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInvoiceSearch() {
        return invoiceSearch;
    }

    public void setInvoiceSearch(String invoiceSearch) {
        this.invoiceSearch = invoiceSearch;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getSearchCustomer() {
        return searchCustomer;
    }

    public void setSearchCustomer(String searchCustomer) {
        this.searchCustomer = searchCustomer;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
