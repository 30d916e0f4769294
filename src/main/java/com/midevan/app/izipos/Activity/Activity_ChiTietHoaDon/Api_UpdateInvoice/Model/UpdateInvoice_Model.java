/*
 * Carries the four values of an invoice edit: the sale being changed, its cashier, its employee
 * and a free-text comment.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model;

/**
 * Request body of the invoice update. Ids are decimal strings; "" keeps the current cashier or
 * server.
 */
public class UpdateInvoice_Model {
    private String cashierId;
    private String comment;
    /**
     * Takes Employee_Model's Long personId as text, e.g. String.valueOf(12L) gives "12"; a null id
     * would become "null" rather than "".
     */
    private String employeeId;
    private String saleId;

    public UpdateInvoice_Model() {
    }

    /**
     * All four parameters are String, so the compiler cannot catch a swap; comment sits second,
     * between the two ids.
     */
    public UpdateInvoice_Model(String cashierId, String comment, String employeeId, String saleId) {
        this.cashierId = cashierId;
        this.comment = comment;
        this.employeeId = employeeId;
        this.saleId = saleId;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }
}
