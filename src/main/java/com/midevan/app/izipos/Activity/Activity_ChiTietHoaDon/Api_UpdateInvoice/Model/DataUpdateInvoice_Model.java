/*
 * Holds the sale record that comes back in the invoice-update response; UpdateInvoice_Presenter
 * passes the response's data to the listener's success callback as this type. Gson fills each
 * field from the JSON key named in its @SerializedName. Every field is a boxed type, so a key
 * missing from the JSON leaves that field null rather than zero or false, and callers must
 * null-check before unboxing.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataUpdateInvoice_Model {
    @SerializedName("saleId")
    @Expose
    private Long saleId;
    @SerializedName("cashierId")
    @Expose
    private Long cashierId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("customerId")
    @Expose
    private Long customerId;
    /**
     * Held as a Double, so a JSON integer such as 1 arrives as 1.0 and must be compared
     * numerically, not as a flag.
     */
    @SerializedName("deleted")
    @Expose
    private Double deleted;
    @SerializedName("employeeId")
    @Expose
    private Long employeeId;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("membersId")
    @Expose
    private Long membersId;
    @SerializedName("mode")
    @Expose
    private Double mode;
    @SerializedName("returnCode")
    @Expose
    private String returnCode;
    /**
     * A String, unlike the Long saleId, so matching a returned sale to its original needs a
     * conversion on one side.
     */
    @SerializedName("returnedSaleId")
    @Expose
    private String returnedSaleId;
    /**
     * Parsed as a Double, so an integer value in the JSON becomes a floating-point number here.
     */
    @SerializedName("saleTime")
    @Expose
    private Double saleTime;
    @SerializedName("returned")
    @Expose
    private Boolean returned;

    /**
     * Arguments map one-to-one onto the fields in declaration order; several neighbours share the
     * type Long or Double, so swapped arguments still compile and silently fill the wrong fields.
     */
    public DataUpdateInvoice_Model(Long saleId, Long cashierId, String comment, Long customerId, Double deleted, Long employeeId, String invoiceNumber, Long membersId, Double mode, String returnCode, String returnedSaleId, Double saleTime, Boolean returned) {
        this.saleId = saleId;
        this.cashierId = cashierId;
        this.comment = comment;
        this.customerId = customerId;
        this.deleted = deleted;
        this.employeeId = employeeId;
        this.invoiceNumber = invoiceNumber;
        this.membersId = membersId;
        this.mode = mode;
        this.returnCode = returnCode;
        this.returnedSaleId = returnedSaleId;
        this.saleTime = saleTime;
        this.returned = returned;
    }

    /**
     * Gson can use this no-argument constructor to create the object before setting fields by
     * reflection.
     */
    public DataUpdateInvoice_Model() {
    }

    public Long getSaleId() {
        return saleId;
    }

    public void setSaleId(Long saleId) {
        this.saleId = saleId;
    }

    public Long getCashierId() {
        return cashierId;
    }

    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Double getDeleted() {
        return deleted;
    }

    public void setDeleted(Double deleted) {
        this.deleted = deleted;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public Long getMembersId() {
        return membersId;
    }

    public void setMembersId(Long membersId) {
        this.membersId = membersId;
    }

    public Double getMode() {
        return mode;
    }

    public void setMode(Double mode) {
        this.mode = mode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnedSaleId() {
        return returnedSaleId;
    }

    public void setReturnedSaleId(String returnedSaleId) {
        this.returnedSaleId = returnedSaleId;
    }

    public Double getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(Double saleTime) {
        this.saleTime = saleTime;
    }

    public Boolean getReturned() {
        return returned;
    }

    public void setReturned(Boolean returned) {
        this.returned = returned;
    }
}
