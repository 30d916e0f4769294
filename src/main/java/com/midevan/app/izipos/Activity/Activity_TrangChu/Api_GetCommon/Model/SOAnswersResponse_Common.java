/*
 * Gson envelope of the common-data call; data maps to DataCommon_Model from this same package.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_Common {
    /**
     * Boxed: null when isSuccess is missing, so test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Null when data is absent or JSON null; check it before reading its fields.
     */
    @SerializedName("data")
    @Expose
    private DataCommon_Model data;

    public SOAnswersResponse_Common() {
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

    public DataCommon_Model getData() {
        return data;
    }

    public void setData(DataCommon_Model data) {
        this.data = data;
    }
}
