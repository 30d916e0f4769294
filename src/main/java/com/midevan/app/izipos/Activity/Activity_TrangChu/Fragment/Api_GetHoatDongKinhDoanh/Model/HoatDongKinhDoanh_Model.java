/*
 * Holds the eight numbers of one reply as boxed Double values. GetHoatDongKinhDoanh_Presenter
 * fills them key by key through the setters in onPostExecute, and the listener reads them through
 * the getters. Because the fields are Double objects, any value the reply omits or sends as null
 * stays null, so unboxing a getter result into a double without a check throws
 * NullPointerException. The @SerializedName keys are the same strings the presenter reads, so Gson
 * could fill the class directly as well.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoatDongKinhDoanh_Model {
    /**
     * Each JSON key must match the server's key exactly, including its spelling, both here and in
     * the presenter's isNull and getDouble calls; changing one side alone leaves the field null.
     */
    @SerializedName("finalCurrentDateProfit")
    @Expose
    private Double finalCurrentDateProfit;
    @SerializedName("currentDatePurchaseRevenue")
    @Expose
    private Double currentDatePurchaseRevenue;
    @SerializedName("curentDateCompareToYesterdayRevenueRating")
    @Expose
    private Double curentDateCompareToYesterdayRevenueRating;
    @SerializedName("finalCurrentDateRevenue")
    @Expose
    private Double finalCurrentDateRevenue;
    @SerializedName("currentDateReturnRevenue")
    @Expose
    private Double currentDateReturnRevenue;
    /**
     * Invoice counts are stored as Double because the presenter reads every field with getDouble;
     * a count of 3 arrives as 3.0.
     */
    @SerializedName("currentDateTotalPurchaseInvoices")
    @Expose
    private Double currentDateTotalPurchaseInvoices;
    @SerializedName("currentDateTotalReturnInvoices")
    @Expose
    private Double currentDateTotalReturnInvoices;
    @SerializedName("curentDateCompareToYesterdayProfitRating")
    @Expose
    private Double curentDateCompareToYesterdayProfitRating;

    /**
     * Used by the presenter, which then sets only the fields present in the reply; every field
     * starts null.
     */
    public HoatDongKinhDoanh_Model() {
    }

    /**
     * Assigns the eight values in parameter order; since all share the Double type, swapping two
     * arguments compiles without complaint and silently mixes the figures.
     */
    public HoatDongKinhDoanh_Model(Double finalCurrentDateProfit, Double currentDatePurchaseRevenue, Double curentDateCompareToYesterdayRevenueRating, Double finalCurrentDateRevenue, Double currentDateReturnRevenue, Double currentDateTotalPurchaseInvoices, Double currentDateTotalReturnInvoices, Double curentDateCompareToYesterdayProfitRating) {
        this.finalCurrentDateProfit = finalCurrentDateProfit;
        this.currentDatePurchaseRevenue = currentDatePurchaseRevenue;
        this.curentDateCompareToYesterdayRevenueRating = curentDateCompareToYesterdayRevenueRating;
        this.finalCurrentDateRevenue = finalCurrentDateRevenue;
        this.currentDateReturnRevenue = currentDateReturnRevenue;
        this.currentDateTotalPurchaseInvoices = currentDateTotalPurchaseInvoices;
        this.currentDateTotalReturnInvoices = currentDateTotalReturnInvoices;
        this.curentDateCompareToYesterdayProfitRating = curentDateCompareToYesterdayProfitRating;
    }

    /**
     * Returns null when the reply had no value for this key; the same holds for every getter in
     * the class.
     */
    public Double getFinalCurrentDateProfit() {
        return finalCurrentDateProfit;
    }

    public void setFinalCurrentDateProfit(Double finalCurrentDateProfit) {
        this.finalCurrentDateProfit = finalCurrentDateProfit;
    }

    public Double getCurrentDatePurchaseRevenue() {
        return currentDatePurchaseRevenue;
    }

    public void setCurrentDatePurchaseRevenue(Double currentDatePurchaseRevenue) {
        this.currentDatePurchaseRevenue = currentDatePurchaseRevenue;
    }

    public Double getCurentDateCompareToYesterdayRevenueRating() {
        return curentDateCompareToYesterdayRevenueRating;
    }

    public void setCurentDateCompareToYesterdayRevenueRating(Double curentDateCompareToYesterdayRevenueRating) {
        this.curentDateCompareToYesterdayRevenueRating = curentDateCompareToYesterdayRevenueRating;
    }

    public Double getFinalCurrentDateRevenue() {
        return finalCurrentDateRevenue;
    }

    public void setFinalCurrentDateRevenue(Double finalCurrentDateRevenue) {
        this.finalCurrentDateRevenue = finalCurrentDateRevenue;
    }

    public Double getCurrentDateReturnRevenue() {
        return currentDateReturnRevenue;
    }

    public void setCurrentDateReturnRevenue(Double currentDateReturnRevenue) {
        this.currentDateReturnRevenue = currentDateReturnRevenue;
    }

    public Double getCurrentDateTotalPurchaseInvoices() {
        return currentDateTotalPurchaseInvoices;
    }

    public void setCurrentDateTotalPurchaseInvoices(Double currentDateTotalPurchaseInvoices) {
        this.currentDateTotalPurchaseInvoices = currentDateTotalPurchaseInvoices;
    }

    public Double getCurrentDateTotalReturnInvoices() {
        return currentDateTotalReturnInvoices;
    }

    public void setCurrentDateTotalReturnInvoices(Double currentDateTotalReturnInvoices) {
        this.currentDateTotalReturnInvoices = currentDateTotalReturnInvoices;
    }

    public Double getCurentDateCompareToYesterdayProfitRating() {
        return curentDateCompareToYesterdayProfitRating;
    }

    public void setCurentDateCompareToYesterdayProfitRating(Double curentDateCompareToYesterdayProfitRating) {
        this.curentDateCompareToYesterdayProfitRating = curentDateCompareToYesterdayProfitRating;
    }
}
