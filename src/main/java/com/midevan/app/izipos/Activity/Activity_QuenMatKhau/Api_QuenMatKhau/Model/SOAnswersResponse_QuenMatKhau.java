/*
 * Gson envelope of the forgotten-password call; only isSuccess and messageKey have fixed types,
 * while data is a bare Object.
 */
package com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_QuenMatKhau {
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Gson fills an Object field with a LinkedTreeMap, List, Double, String or Boolean following
     * the JSON, and leaves it null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private Object data;

    public SOAnswersResponse_QuenMatKhau() {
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
