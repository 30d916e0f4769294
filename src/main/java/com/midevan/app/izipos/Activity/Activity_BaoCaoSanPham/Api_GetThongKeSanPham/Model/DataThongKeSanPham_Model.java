/*
 * Gson target for the product report's data object; the report entries are its content list of
 * Content objects.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataThongKeSanPham_Model {
    /**
     * Null when content is missing from the JSON.
     */
    @SerializedName("content")
    @Expose
    private List<Content> content = null;

    public DataThongKeSanPham_Model() {
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }
}
