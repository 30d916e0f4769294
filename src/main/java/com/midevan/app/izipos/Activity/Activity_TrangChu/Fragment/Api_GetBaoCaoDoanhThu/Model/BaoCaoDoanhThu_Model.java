/*
 * Plain data holder for a revenue report: an overall total, a date-range label, a list of label
 * strings, and two number lists, profits and totals. Each @SerializedName gives the JSON key that
 * Gson maps to the field, with the no-argument constructor used for that path. The full
 * constructor and the setters let code build one by hand.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaoCaoDoanhThu_Model {
    @SerializedName("overall_total")
    @Expose
    private OverallTotal overallTotal;
    /**
     * The three list fields start as null, so a reply that lacks the key or sends JSON null leaves
     * the getter returning null rather than an empty list; callers must check before iterating.
     */
    @SerializedName("profits")
    @Expose
    private List<Double> profits = null;
    @SerializedName("label_date_range")
    @Expose
    private LabelDateRange labelDateRange;
    @SerializedName("label")
    @Expose
    private List<String> label = null;
    @SerializedName("totals")
    @Expose
    private List<Double> totals = null;

    public BaoCaoDoanhThu_Model() {
    }

    public BaoCaoDoanhThu_Model(OverallTotal overallTotal, List<Double> profits, LabelDateRange labelDateRange, List<String> label, List<Double> totals) {
        this.overallTotal = overallTotal;
        this.profits = profits;
        this.labelDateRange = labelDateRange;
        this.label = label;
        this.totals = totals;
    }

    public OverallTotal getOverallTotal() {
        return overallTotal;
    }

    public void setOverallTotal(OverallTotal overallTotal) {
        this.overallTotal = overallTotal;
    }

    public List<Double> getProfits() {
        return profits;
    }

    public void setProfits(List<Double> profits) {
        this.profits = profits;
    }

    public LabelDateRange getLabelDateRange() {
        return labelDateRange;
    }

    public void setLabelDateRange(LabelDateRange labelDateRange) {
        this.labelDateRange = labelDateRange;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<Double> getTotals() {
        return totals;
    }

    public void setTotals(List<Double> totals) {
        this.totals = totals;
    }
}
