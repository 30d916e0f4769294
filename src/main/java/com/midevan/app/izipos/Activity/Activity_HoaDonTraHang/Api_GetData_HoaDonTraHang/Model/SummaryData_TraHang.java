/*
 * Maps the summary block of the returned-sales response: a sale date kept as a raw string, an
 * invoice count, and totals for items, discounts, amounts tendered, cost, profit, return fees and
 * allEvenueAmount, each bound by @SerializedName. Every field is boxed, so a key missing from the
 * JSON leaves null, and the getters pass that null straight through to callers.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryData_TraHang {

    @SerializedName("saleDate")
    @Expose
    private String saleDate;
    /**
     * A count held as Double: 12 invoices read back as 12.0, so use intValue() for integer display
     * or loops.
     */
    @SerializedName("totalInvoices")
    @Expose
    private Double totalInvoices;
    /**
     * Money totals are Doubles, so adding or comparing them can show binary rounding (0.1 + 0.2
     * gives 0.30000000000000004); round before display or equality checks.
     */
    @SerializedName("allItemsAmount")
    @Expose
    private Double allItemsAmount;
    @SerializedName("allDiscountAmount")
    @Expose
    private Double allDiscountAmount;
    @SerializedName("allAmountTendered")
    @Expose
    private Double allAmountTendered;
    @SerializedName("allCostAmount")
    @Expose
    private Double allCostAmount;
    @SerializedName("allProfitAmount")
    @Expose
    private Double allProfitAmount;
    @SerializedName("allReturnedFeeAmount")
    @Expose
    private Double allReturnedFeeAmount;
    /**
     * The key must match the JSON exactly as allEvenueAmount; changing its spelling here would
     * leave this field null after parsing.
     */
    @SerializedName("allEvenueAmount")
    @Expose
    private Double allEvenueAmount;

    /**
     * Starts with every field null; Gson-built instances fill only the keys present in the JSON.
     */
    public SummaryData_TraHang() {
    }

    /**
     * Arguments bind by position in field order; eight Double parameters follow the date string,
     * so swapping two of them compiles without error.
     */
    public SummaryData_TraHang(String saleDate, Double totalInvoices, Double allItemsAmount, Double allDiscountAmount, Double allAmountTendered, Double allCostAmount, Double allProfitAmount, Double allReturnedFeeAmount, Double allEvenueAmount) {
        super();
        this.saleDate = saleDate;
        this.totalInvoices = totalInvoices;
        this.allItemsAmount = allItemsAmount;
        this.allDiscountAmount = allDiscountAmount;
        this.allAmountTendered = allAmountTendered;
        this.allCostAmount = allCostAmount;
        this.allProfitAmount = allProfitAmount;
        this.allReturnedFeeAmount = allReturnedFeeAmount;
        this.allEvenueAmount = allEvenueAmount;

    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public Double getTotalInvoices() {
        return totalInvoices;
    }

    public void setTotalInvoices(Double totalInvoices) {
        this.totalInvoices = totalInvoices;
    }

    public Double getAllItemsAmount() {
        return allItemsAmount;
    }

    public void setAllItemsAmount(Double allItemsAmount) {
        this.allItemsAmount = allItemsAmount;
    }

    public Double getAllDiscountAmount() {
        return allDiscountAmount;
    }

    public void setAllDiscountAmount(Double allDiscountAmount) {
        this.allDiscountAmount = allDiscountAmount;
    }

    public Double getAllAmountTendered() {
        return allAmountTendered;
    }

    public void setAllAmountTendered(Double allAmountTendered) {
        this.allAmountTendered = allAmountTendered;
    }

    public Double getAllCostAmount() {
        return allCostAmount;
    }

    public void setAllCostAmount(Double allCostAmount) {
        this.allCostAmount = allCostAmount;
    }

    public Double getAllProfitAmount() {
        return allProfitAmount;
    }

    public void setAllProfitAmount(Double allProfitAmount) {
        this.allProfitAmount = allProfitAmount;
    }

    public Double getAllReturnedFeeAmount() {
        return allReturnedFeeAmount;
    }

    public void setAllReturnedFeeAmount(Double allReturnedFeeAmount) {
        this.allReturnedFeeAmount = allReturnedFeeAmount;
    }

    public Double getAllEvenueAmount() {
        return allEvenueAmount;
    }

    public void setAllEvenueAmount(Double allEvenueAmount) {
        this.allEvenueAmount = allEvenueAmount;
    }


}
