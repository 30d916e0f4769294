/*
 * Carries the total and profit amounts of a revenue report, which Gson reads from the JSON keys of
 * the same names. The getters and setters give plain access, with no checks or rounding.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Totals over the chart range. Primitives, so an absent key reads 0.
 */
public class OverallTotal {
    @SerializedName("total")
    @Expose
    private double total;
    /**
     * Profit is stored apart from total, and nothing here ties the two together.
     */
    @SerializedName("profit")
    @Expose
    private double profit;

    public OverallTotal() {
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
