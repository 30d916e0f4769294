/*
 * Gson envelope of the business types call; data is the list of BussinessType_Model entries
 * directly, with no content wrapper.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_BussinessType {
    /**
     * Boxed: null when the key is missing, so compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Null when data is absent, while an empty JSON array gives an empty list, so both cases need
     * handling before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<BussinessType_Model> data;

    public SOAnswersResponse_BussinessType() {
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

    public List<BussinessType_Model> getData() {
        return data;
    }

    public void setData(List<BussinessType_Model> data) {
        this.data = data;
    }
}
