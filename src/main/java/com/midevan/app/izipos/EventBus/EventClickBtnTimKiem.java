/*
 * Carries the filters of one invoice search, from a filter tab to its handler, as strings set once
 * in the constructor. The filters are the date range, sale status, cashier, employee, invoice text
 * and customer text. There are no setters, so the values cannot change after construction.
 */
package com.midevan.app.izipos.EventBus;

/**
 * Filter chosen on an invoice filter tab. Dates are yyyy-MM-dd HH:mm:ss; "" means no filter.
 */
public class EventClickBtnTimKiem {
    private String startDate;
    private String endDate;
    private String saleStatus;
    /**
     * cashierId and employeeId are ids held as text, not numbers.
     */
    private String cashierId;
    private String employeeId;
    private String invoiceSearch;
    private String searchCustomer;

    /**
     * Stores the arguments in parameter order. All seven are Strings, so passing them in a
     * different order silently swaps the filters and the compiler cannot catch it.
     */
    public EventClickBtnTimKiem(String startDate, String endDate, String saleStatus, String cashierId, String employeeId, String invoiceSearch, String searchCustomer) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.saleStatus = saleStatus;
        this.cashierId = cashierId;
        this.employeeId = employeeId;
        this.invoiceSearch = invoiceSearch;
        this.searchCustomer = searchCustomer;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public String getCashierId() {
        return cashierId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getInvoiceSearch() {
        return invoiceSearch;
    }

    public String getSearchCustomer() {
        return searchCustomer;
    }
}
