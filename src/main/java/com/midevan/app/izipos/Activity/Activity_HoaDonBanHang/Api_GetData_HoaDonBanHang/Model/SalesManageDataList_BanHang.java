/*
 * Represents one sale row inside the list of a sales listing response. Gson maps it from the JSON
 * keys named in each @SerializedName, and it is exposed through plain getter and setter pairs.
 * Every field is a reference type, so any key the response omits or sends as null stays null. Only
 * the getters for customerPhone, tableName and updatedByName turn a stored null into an empty
 * string. Every other getter returns the raw value, so callers must null-check before
 * auto-unboxing.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesManageDataList_BanHang {

    /**
     * saleId and the other Long fields are read by Gson as whole numbers. A JSON value with a
     * fraction part, such as 12.5, fails the whole parse with a JsonSyntaxException rather than
     * being truncated.
     */
    @SerializedName("saleId")
    @Expose
    private Long saleId;
    /**
     * mode is a Double, so convert it with intValue or compare it with a tolerance before
     * branching on it. A missing key leaves it null, and unboxing null throws
     * NullPointerException.
     */
    @SerializedName("mode")
    @Expose
    private Double mode;
    /**
     * saleTime and updatedAt are kept as the raw JSON strings. Nothing here parses them or applies
     * a time zone, so sorting or date arithmetic must parse them first.
     */
    @SerializedName("saleTime")
    @Expose
    private String saleTime;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    /**
     * returnedSaleId is a nullable Long. Comparing two Long values with == compares references,
     * which is only reliable between -128 and 127, so use equals, or unbox after a null check.
     */
    @SerializedName("returnedSaleId")
    @Expose
    private Long returnedSaleId;
    @SerializedName("returnCode")
    @Expose
    private String returnCode;
    /**
     * deleted is a Boolean, not a boolean, so if (row.getDeleted()) throws NullPointerException
     * when the key was absent. Boolean.TRUE.equals(row.getDeleted()) treats null as false.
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
     * customerId is a String while employeeId and cashierId are Long. Gson fills a String field
     * from a JSON number using its text, so 42 arrives as "42".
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
     * The amount and quantity fields from here to purchasedQuantity are Doubles, so arithmetic on
     * them carries binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so round
     * before display or equality checks.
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
    @SerializedName("hasReturned")
    @Expose
    private Boolean hasReturned;

    public SalesManageDataList_BanHang() {
    }

    /**
     * Takes all 33 values in field order. The eight Doubles from totalPaidAmntByASaleId to
     * purchasedQuantity sit side by side, so a swapped pair compiles and silently lands in the
     * wrong fields.
     */
    public SalesManageDataList_BanHang(Long saleId, Double mode, String saleTime, String invoiceNumber, Long returnedSaleId, String returnCode, Boolean deleted, Long memberId, String comment, Double itemLocation, String customerId, String customerName, String customerAddress, Long employeeId, String employeeName, Long cashierId, String cashierName, String locationName, Double totalPaidAmntByASaleId, Double totalDiscountByASaleId, Double totalReturnFeeByASaleId, Double totalSaleItemAmount, Double totalCostItemAmount, Double totalAvenue, Double totalBenifit, Double purchasedQuantity, String customerPhone, String tableId, String tableName, String updatedById, String updatedByName, String updatedAt, Boolean hasReturned) {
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

    public Long getReturnedSaleId() {
        return returnedSaleId;
    }

    public void setReturnedSaleId(Long returnedSaleId) {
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
        return totalPaidAmntByASaleId;
    }

    public void setTotalPaidAmntByASaleId(Double totalPaidAmntByASaleId) {
        this.totalPaidAmntByASaleId = totalPaidAmntByASaleId;
    }

    public Double getTotalDiscountByASaleId() {
        return totalDiscountByASaleId;
    }

    public void setTotalDiscountByASaleId(Double totalDiscountByASaleId) {
        this.totalDiscountByASaleId = totalDiscountByASaleId;
    }

    public Double getTotalReturnFeeByASaleId() {
        return totalReturnFeeByASaleId;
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
     * Returns "" in place of null so callers can display or concatenate the value without a check.
     * The field itself still holds null, so code that reads the field directly or serializes this
     * object sees null.
     */
    public String getCustomerPhone() {

        if(customerPhone == null){
            return "";
        }
        return customerPhone;
    }

    /**
     * Stores null as given; the empty-string substitution happens only on read.
     */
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
     * Applies the same null-to-empty rule as getCustomerPhone, while getTableId returns null
     * unchanged. A row can therefore report an empty table name alongside a null table id.
     */
    public String getTableName() {

        if(tableName == null){
            return "";
        }
        return tableName;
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
     * Turns null into "", but getUpdatedById and getUpdatedAt return null unchanged. An empty name
     * therefore says nothing about whether the other update fields are set.
     */
    public String getUpdatedByName() {


        if(updatedByName == null){
            return "";
        }
        return updatedByName;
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

    /**
     * Returns the stored Boolean as is, so null is possible, and the unboxing rule described for
     * deleted applies here too.
     */
    public Boolean getHasReturned() {
        return hasReturned;
    }

    public void setHasReturned(Boolean hasReturned) {
        this.hasReturned = hasReturned;
    }

}
