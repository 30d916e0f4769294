/*
 * Gson-mapped data of a sale, returned by a successful delete request and passed by
 * DeleteInvoice_Presenter to onSuccess_DeleteInVoice. Each field reads the JSON key named in its
 * @SerializedName, and @Expose keeps the field included when Gson is set to skip unexposed fields.
 * Every field has a boxed or reference type, so a key missing from the JSON leaves that field null
 * rather than zero or false.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataDeleteInvoce_Model {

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
     * deleted is read as a whole number (Long), not a Boolean, so a JSON true or false under this
     * key makes Gson fail the whole parse.
     */
    @SerializedName("deleted")
    @Expose
    private Long deleted;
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
    private Long mode;
    /**
     * returned, by contrast, is a Boolean, so the JSON must hold true, false or null here.
     */
    @SerializedName("returned")
    @Expose
    private Boolean returned;
    @SerializedName("returnCode")
    @Expose
    private String returnCode;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: with default settings a
     * number becomes a Double (42 reads as 42.0), a string becomes a String and an object becomes
     * a map, and a reader has to cast to match.
     */
    @SerializedName("returnedSaleId")
    @Expose
    private Object returnedSaleId;
    /**
     * Kept as the raw Long the server sent; no unit conversion is applied.
     */
    @SerializedName("saleTime")
    @Expose
    private Long saleTime;

    /**
     * No args constructor for use in serialization
     */
    public DataDeleteInvoce_Model() {
    }

    /**
     * The parameter order differs from the field order: returnCode, returnedSaleId and saleTime
     * come before returned, which is last, so new DataDeleteInvoce_Model(1L, 2L, "x", 3L, 0L, 4L,
     * "A1", 5L, 1L, null, null, 6L, false) sets saleTime to 6 and returned to false.
     */
    public DataDeleteInvoce_Model(Long saleId, Long cashierId, String comment, Long customerId, Long deleted, Long employeeId, String invoiceNumber, Long membersId, Long mode, String returnCode, Object returnedSaleId, Long saleTime, Boolean returned) {
        super();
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
     * @return The saleId
     */
    public Long getSaleId() {
        return saleId;
    }

    /**
     * @param saleId The saleId
     */
    public void setSaleId(Long saleId) {
        this.saleId = saleId;
    }

    /**
     * @return The cashierId
     */
    public Long getCashierId() {
        return cashierId;
    }

    /**
     * @param cashierId The cashierId
     */
    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * @return The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @return The customerId
     */
    public Long getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * @return The deleted
     */
    public Long getDeleted() {
        // The value is boxed, so assigning it to a primitive long throws NullPointerException when
        // the JSON had no deleted key.
        return deleted;
    }

    /**
     * @param deleted The deleted
     */
    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    /**
     * @return The employeeId
     */
    public Long getEmployeeId() {
        return employeeId;
    }

    /**
     * @param employeeId The employeeId
     */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * @return The invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * @param invoiceNumber The invoiceNumber
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * @return The membersId
     */
    public Long getMembersId() {
        return membersId;
    }

    /**
     * @param membersId The membersId
     */
    public void setMembersId(Long membersId) {
        this.membersId = membersId;
    }

    /**
     * @return The mode
     */
    public Long getMode() {
        return mode;
    }

    /**
     * @param mode The mode
     */
    public void setMode(Long mode) {
        this.mode = mode;
    }

    /**
     * @return The returnCode
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * @param returnCode The returnCode
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @return The returnedSaleId
     */
    public Object getReturnedSaleId() {
        // Returns the raw Gson value, whose runtime type depends on the JSON that was received.
        return returnedSaleId;
    }

    /**
     * @param returnedSaleId The returnedSaleId
     */
    public void setReturnedSaleId(Object returnedSaleId) {
        this.returnedSaleId = returnedSaleId;
    }

    /**
     * @return The saleTime
     */
    public Long getSaleTime() {
        return saleTime;
    }

    /**
     * @param saleTime The saleTime
     */
    public void setSaleTime(Long saleTime) {
        this.saleTime = saleTime;
    }

    /**
     * Returns a Boolean that can be null, so a plain if (getReturned()) throws
     * NullPointerException when the key was absent.
     */
    public Boolean getReturned() {
        return returned;
    }

    public void setReturned(Boolean returned) {
        this.returned = returned;
    }
}
