/*
 * Gson envelope of the return invoice call; data maps to Data_TraHang, a type taken from this same
 * package since it has no import.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_HoaDonTraHang {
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
    private Data_TraHang data;

    public SOAnswersResponse_HoaDonTraHang() {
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

    public Data_TraHang getData() {
        return data;
    }

    public void setData(Data_TraHang data) {
        this.data = data;
    }
}
