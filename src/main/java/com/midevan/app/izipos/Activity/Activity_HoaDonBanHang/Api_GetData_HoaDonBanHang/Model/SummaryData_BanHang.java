/*
 * Holds the single aggregate block of a sales listing response, filled by Gson from the JSON keys
 * named in each @SerializedName. It consists of a saleDate string plus counts and sums held as
 * Doubles. It performs no calculation of its own: every getter returns the stored value, and any
 * key missing from the JSON leaves its field null.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryData_BanHang {

    /**
     * saleDate is kept as the raw JSON string. Nothing here parses it, so any date formatting or
     * comparison must parse it first.
     */
    @SerializedName("saleDate")
    @Expose
    private String saleDate;
    /**
     * totalInvoices is a count held as a Double, so 12 arrives as 12.0. Null-check it, because
     * unboxing a missing value throws NullPointerException, then use intValue before treating it
     * as an integer.
     */
    @SerializedName("totalInvoices")
    @Expose
    private Double totalInvoices;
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
    /**
     * Nothing here recomputes these totals or cross-checks them against one another; each Double
     * is exactly what the response carried. Each key string, such as allEvenueAmount, must match
     * the JSON spelling for its field to be filled.
     */
    @SerializedName("allProfitAmount")
    @Expose
    private Double allProfitAmount;
    @SerializedName("allReturnedFeeAmount")
    @Expose
    private Double allReturnedFeeAmount;
    @SerializedName("allEvenueAmount")
    @Expose
    private Double allEvenueAmount;

    public SummaryData_BanHang() {
    }

    /**
     * Arguments follow field order, and the compiler cannot tell apart the eight Doubles after
     * saleDate. A swapped pair, such as allCostAmount and allProfitAmount, compiles and silently
     * stores each value in the other field.
     */
    public SummaryData_BanHang(String saleDate, Double totalInvoices, Double allItemsAmount, Double allDiscountAmount, Double allAmountTendered, Double allCostAmount, Double allProfitAmount, Double allReturnedFeeAmount, Double allEvenueAmount) {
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
