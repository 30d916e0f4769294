/*
 * Holds one sales-diary record: a mode code, a sale time, a total, an invoice number and an
 * employee. The types are boxed so that null can mark a field the server omitted or sent as null.
 * GetNhatKy_Presenter fills each record through the setters. The Gson annotations bind each field
 * to the JSON key of the same name, and @Expose keeps the field when Gson is configured to require
 * that annotation.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NhatKy_Model {
    @SerializedName("mode")
    @Expose
    private Long mode;
    @SerializedName("saleTime")
    @Expose
    private Long saleTime;
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("employee")
    @Expose
    private String employee;

    public NhatKy_Model() {
    }

    /**
     * Assigns all five fields directly, and any of them may be null.
     */
    public NhatKy_Model(Long mode, Long saleTime, Double total, String invoiceNumber, String employee) {
        this.mode = mode;
        this.saleTime = saleTime;
        this.total = total;
        this.invoiceNumber = invoiceNumber;
        this.employee = employee;
    }

    public Long getMode() {
        return mode;
    }

    public void setMode(Long mode) {
        this.mode = mode;
    }

    public Long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(Long saleTime) {
        this.saleTime = saleTime;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }
}
