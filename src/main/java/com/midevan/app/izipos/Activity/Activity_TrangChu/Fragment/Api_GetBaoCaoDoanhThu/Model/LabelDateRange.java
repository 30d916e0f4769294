/*
 * Holds a start and end date as plain strings, which Gson fills from the JSON keys start_date and
 * end_date. A key that is absent leaves its field null.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelDateRange {
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    /**
     * With a no-argument constructor, Gson can create the object before it sets the fields.
     */
    public LabelDateRange() {
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
