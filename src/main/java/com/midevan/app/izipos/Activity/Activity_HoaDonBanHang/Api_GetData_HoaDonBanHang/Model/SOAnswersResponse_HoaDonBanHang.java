/*
 * Gson envelope of the sales invoice call; data maps to Data_BanHang, a type taken from this same
 * package since it has no import.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_HoaDonBanHang {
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
    private Data_BanHang data;

    public SOAnswersResponse_HoaDonBanHang() {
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

    public Data_BanHang getData() {
        return data;
    }

    public void setData(Data_BanHang data) {
        this.data = data;
    }
}
