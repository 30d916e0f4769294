/*
 * Holds top-items chart data as two lists, numeric quantities and item label strings. Both lists
 * are null until set through the constructor or setters. The presenter fills them with setters,
 * and the Gson annotations name the same JSON keys the presenter reads.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Top10SanPham_Model {
    @SerializedName("quantities")
    @Expose
    private List<Double> quantities = null;
    @SerializedName("label_item_names")
    @Expose
    private List<String> labelItemNames = null;

    public Top10SanPham_Model() {}

    public Top10SanPham_Model(List<Double> quantities, List<String> labelItemNames) {
        this.quantities = quantities;
        this.labelItemNames = labelItemNames;
    }

    public List<Double> getQuantities() {
        return quantities;
    }

    public void setQuantities(List<Double> quantities) {
        this.quantities = quantities;
    }

    public List<String> getLabelItemNames() {
        return labelItemNames;
    }

    public void setLabelItemNames(List<String> labelItemNames) {
        this.labelItemNames = labelItemNames;
    }
}
