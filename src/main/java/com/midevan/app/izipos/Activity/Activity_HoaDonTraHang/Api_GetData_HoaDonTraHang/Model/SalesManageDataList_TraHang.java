/*
 * Maps one row of a sales-list JSON response: ids for the sale, customer, employee, cashier and
 * table, invoice and return codes, timestamps kept as raw strings, and per-sale money totals. Gson
 * fills the fields through their @SerializedName keys, and since every field is a boxed or
 * reference type, any key missing from the JSON leaves its field null. Three getters, for
 * customerPhone, tableName and updatedByName, turn null into an empty string; all other getters
 * return the stored value unchanged, null included.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesManageDataList_TraHang {

    /**
     * Held as Long while returnedSaleId is a Double, so comparing them needs a conversion: Long 42
     * does not equal Double 42.0, but returnedSaleId.longValue() gives 42.
     */
    @SerializedName("saleId")
    @Expose
    private Long saleId;
    /**
     * Numeric value kept as Double, so a whole number such as 1 reads back as 1.0; compare it
     * through intValue() rather than equals against an Integer.
     */
    @SerializedName("mode")
    @Expose
    private Double mode;
    /**
     * Kept as the raw JSON string with no parsing here, so date handling and format checks belong
     * to the caller.
     */
    @SerializedName("saleTime")
    @Expose
    private String saleTime;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("returnedSaleId")
    @Expose
    private Double returnedSaleId;
    @SerializedName("returnCode")
    @Expose
    private String returnCode;
    /**
     * Boolean rather than boolean, so it is null when the key is absent; unboxing it directly in a
     * condition throws NullPointerException, and Boolean.TRUE.equals(getDeleted()) is the
     * non-throwing test.
     */
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;
    @SerializedName("memberId")
    @Expose
    private Long memberId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("itemLocation")
    @Expose
    private Double itemLocation;
    /**
     * Unlike employeeId and cashierId, which are Long, this id is a String, so it is compared as
     * text rather than numerically.
     */
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("customerAddress")
    @Expose
    private String customerAddress;
    /**
     * Long fields such as this, cashierId and memberId need whole-number JSON values; Gson rejects
     * a value like 1.5 for a Long with a JsonSyntaxException.
     */
    @SerializedName("employeeId")
    @Expose
    private Long employeeId;
    @SerializedName("employeeName")
    @Expose
    private String employeeName;
    @SerializedName("cashierId")
    @Expose
    private Long cashierId;
    @SerializedName("cashierName")
    @Expose
    private String cashierName;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    /**
     * Per-sale money amounts are Doubles, so sums over many rows can carry binary rounding; round
     * before displaying or comparing for equality.
     */
    @SerializedName("totalPaidAmntByASaleId")
    @Expose
    private Double totalPaidAmntByASaleId;
    @SerializedName("totalDiscountByASaleId")
    @Expose
    private Double totalDiscountByASaleId;
    @SerializedName("totalReturnFeeByASaleId")
    @Expose
    private Double totalReturnFeeByASaleId;
    @SerializedName("totalSaleItemAmount")
    @Expose
    private Double totalSaleItemAmount;
    @SerializedName("totalCostItemAmount")
    @Expose
    private Double totalCostItemAmount;
    @SerializedName("totalAvenue")
    @Expose
    private Double totalAvenue;
    @SerializedName("totalBenifit")
    @Expose
    private Double totalBenifit;
    /**
     * Kept as Double, so fractional quantities such as 1.5 survive parsing.
     */
    @SerializedName("purchasedQuantity")
    @Expose
    private Double purchasedQuantity;
    @SerializedName("customerPhone")
    @Expose
    private String customerPhone;
    @SerializedName("tableId")
    @Expose
    private String tableId;
    @SerializedName("tableName")
    @Expose
    private String tableName;
    @SerializedName("updatedById")
    @Expose
    private String updatedById;
    @SerializedName("updatedByName")
    @Expose
    private String updatedByName;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Same null rule as deleted: an absent key gives null, so
     * Boolean.TRUE.equals(getHasReturned()) is the safe way to test it.
     */
    @SerializedName("hasReturned")
    @Expose
    private Boolean hasReturned;

    /**
     * Leaves every field null; Gson uses this constructor and then fills only the keys present in
     * the JSON.
     */
    public SalesManageDataList_TraHang() {
    }

    /**
     * Takes all 33 values by position in field declaration order; eight Double parameters run in a
     * row from totalPaidAmntByASaleId to purchasedQuantity, so a swapped pair compiles silently.
     */
    public SalesManageDataList_TraHang(Long saleId, Double mode, String saleTime, String invoiceNumber, Double returnedSaleId, String returnCode, Boolean deleted, Long memberId, String comment, Double itemLocation, String customerId, String customerName, String customerAddress, Long employeeId, String employeeName, Long cashierId, String cashierName, String locationName, Double totalPaidAmntByASaleId, Double totalDiscountByASaleId, Double totalReturnFeeByASaleId, Double totalSaleItemAmount, Double totalCostItemAmount, Double totalAvenue, Double totalBenifit, Double purchasedQuantity, String customerPhone, String tableId, String tableName, String updatedById, String updatedByName, String updatedAt, Boolean hasReturned) {
        super();
        this.saleId = saleId;
        this.mode = mode;
        this.saleTime = saleTime;
        this.invoiceNumber = invoiceNumber;
        this.returnedSaleId = returnedSaleId;
        this.returnCode = returnCode;
        this.deleted = deleted;
        this.memberId = memberId;
        this.comment = comment;
        this.itemLocation = itemLocation;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.cashierId = cashierId;
        this.cashierName = cashierName;
        this.locationName = locationName;
        this.totalPaidAmntByASaleId = totalPaidAmntByASaleId;
        this.totalDiscountByASaleId = totalDiscountByASaleId;
        this.totalReturnFeeByASaleId = totalReturnFeeByASaleId;
        this.totalSaleItemAmount = totalSaleItemAmount;
        this.totalCostItemAmount = totalCostItemAmount;
        this.totalAvenue = totalAvenue;
        this.totalBenifit = totalBenifit;
        this.purchasedQuantity = purchasedQuantity;
        this.customerPhone = customerPhone;
        this.tableId = tableId;
        this.tableName = tableName;
        this.updatedById = updatedById;
        this.updatedByName = updatedByName;
        this.updatedAt = updatedAt;
        this.hasReturned = hasReturned;

    }

    public Long getSaleId() {
        return saleId;
    }

    public void setSaleId(Long saleId) {
        this.saleId = saleId;
    }

    public Double getMode() {
        return mode;
    }

    public void setMode(Double mode) {
        this.mode = mode;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public Double getReturnedSaleId() {
        return returnedSaleId;
    }

    public void setReturnedSaleId(Double returnedSaleId) {
        this.returnedSaleId = returnedSaleId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Double getItemLocation() {
        return itemLocation;
    }

    public void setItemLocation(Double itemLocation) {
        this.itemLocation = itemLocation;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Long getCashierId() {
        return cashierId;
    }

    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Double getTotalPaidAmntByASaleId() {
        return this.totalPaidAmntByASaleId;
    }

    public void setTotalPaidAmntByASaleId(Double totalPaidAmntByASaleId) {
        this.totalPaidAmntByASaleId = totalPaidAmntByASaleId;
    }

    public Double getTotalDiscountByASaleId() {
        return this.totalDiscountByASaleId;
    }

    public void setTotalDiscountByASaleId(Double totalDiscountByASaleId) {
        this.totalDiscountByASaleId = totalDiscountByASaleId;
    }

    public Double getTotalReturnFeeByASaleId() {
        return this.totalReturnFeeByASaleId;
    }

    public void setTotalReturnFeeByASaleId(Double totalReturnFeeByASaleId) {
        this.totalReturnFeeByASaleId = totalReturnFeeByASaleId;
    }

    public Double getTotalSaleItemAmount() {
        return totalSaleItemAmount;
    }

    public void setTotalSaleItemAmount(Double totalSaleItemAmount) {
        this.totalSaleItemAmount = totalSaleItemAmount;
    }

    public Double getTotalCostItemAmount() {
        return totalCostItemAmount;
    }

    public void setTotalCostItemAmount(Double totalCostItemAmount) {
        this.totalCostItemAmount = totalCostItemAmount;
    }

    public Double getTotalAvenue() {
        return totalAvenue;
    }

    public void setTotalAvenue(Double totalAvenue) {
        this.totalAvenue = totalAvenue;
    }

    public Double getTotalBenifit() {
        return totalBenifit;
    }

    public void setTotalBenifit(Double totalBenifit) {
        this.totalBenifit = totalBenifit;
    }

    public Double getPurchasedQuantity() {
        return purchasedQuantity;
    }

    public void setPurchasedQuantity(Double purchasedQuantity) {
        this.purchasedQuantity = purchasedQuantity;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate it or call length()
     * without a check; a row with no customerPhone key gives an empty string here even though the
     * field still holds null.
     */
    public String getCustomerPhone() {
        return customerPhone == null ? "" : customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    /**
     * Same null-to-empty rule as getCustomerPhone, while getTableId has no such guard and can
     * still return null.
     */
    public String getTableName() {
        return tableName == null ? "" : tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(String updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * Empty string on null, whereas getUpdatedById and getUpdatedAt pass null through, so a row
     * can show a blank name next to a null id.
     */
    public String getUpdatedByName() {
        return updatedByName == null ? "" : updatedByName;
    }

    public void setUpdatedByName(String updatedByName) {
        this.updatedByName = updatedByName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getHasReturned() {
        return hasReturned;
    }

    public void setHasReturned(Boolean hasReturned) {
        this.hasReturned = hasReturned;
    }


}
