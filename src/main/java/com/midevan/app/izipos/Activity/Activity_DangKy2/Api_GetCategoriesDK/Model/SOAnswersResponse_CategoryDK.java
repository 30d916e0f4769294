/*
 * Gson envelope of the registration category call; categories are two levels down, at
 * getData().getContent(), inside DataCategoryDK_Model.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_CategoryDK {
    /**
     * Boxed: null when isSuccess is missing, so read it with Boolean.TRUE.equals.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Null when data is absent, so getData().getContent() would throw; check each level.
     */
    @SerializedName("data")
    @Expose
    private DataCategoryDK_Model data;

    public SOAnswersResponse_CategoryDK() {
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<String> getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(List<String> messageKey) {
        this.messageKey = messageKey;
    }

    public DataCategoryDK_Model getData() {
        return data;
    }

    public void setData(DataCategoryDK_Model data) {
        this.data = data;
    }
}
