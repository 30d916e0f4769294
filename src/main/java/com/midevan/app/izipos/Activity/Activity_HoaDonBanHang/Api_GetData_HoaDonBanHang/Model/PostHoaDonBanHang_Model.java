/*
 * Carries the filter and paging values for a sales invoice query as plain strings. It is built
 * either field by field through the setters or all at once through the nine-argument constructor.
 * The class has no serialization annotations, so it carries no key mapping of its own. If a
 * reflection-based serializer such as Gson writes it, the Java field names become the keys, and
 * renaming a field changes the request.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model;

public class PostHoaDonBanHang_Model {


    private String cashierId;
    private String employeeId;
    private String startDate;
    private String endDate;
    private String invoiceSearch;
    /**
     * page and size are Strings, so a reflection serializer writes them as quoted values such as
     * "0" and "20" rather than as JSON numbers.
     */
    private String page;
    private String saleStatus;
    private String searchCustomer;
    private String size;

    public PostHoaDonBanHang_Model() {
    }

    /**
     * All nine arguments are Strings and positional, so swapping two of them still compiles. For
     * example, startDate and endDate passed in reverse order land in each other's fields, so check
     * the call against the field order.
     */
    public PostHoaDonBanHang_Model(String cashierId, String employeeId, String startDate, String endDate, String invoiceSearch, String page, String saleStatus, String searchCustomer, String size) {
        super();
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
