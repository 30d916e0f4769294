/*
 * Gson envelope of the login call; its data object, Data_DangNhap, carries the token, location id
 * and business field.
 */
package com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_DangNhap {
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
     * Null when data is absent or JSON null, so check it before calling getToken().
     */
    @SerializedName("data")
    @Expose
    private Data_DangNhap data;

    public SOAnswersResponse_DangNhap() {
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

    public Data_DangNhap getData() {
        return data;
    }

    public void setData(Data_DangNhap data) {
        this.data = data;
    }
}
