/*
 * Gson target for the category call's data object; the groups sit one level down, at
 * getData().getContent().
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category_Model {
    /**
     * Null when the JSON has no content key; an empty array gives an empty list instead.
     */
    @SerializedName("content")
    @Expose
    private List<Content_Category> content = null;

    public Category_Model() {
    }

    public List<Content_Category> getContent() {
        return content;
    }

    public void setContent(List<Content_Category> content) {
        this.content = content;
    }
}
