/*
 * Gson target for the data object of the registration category call, holding the categories in its
 * content list.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCategoryDK_Model {
    /**
     * Null when the JSON has no content key.
     */
    @SerializedName("content")
    @Expose
    private List<CategoryDK_Model> content = null;

    public DataCategoryDK_Model() {
    }

    public List<CategoryDK_Model> getContent() {
        return content;
    }

    public void setContent(List<CategoryDK_Model> content) {
        this.content = content;
    }
}
