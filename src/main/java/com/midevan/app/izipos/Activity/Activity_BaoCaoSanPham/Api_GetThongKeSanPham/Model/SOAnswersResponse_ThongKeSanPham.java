/*
 * Gson envelope of the product report call, in the same package as the ThongKeSanPham_Model
 * request body; entries are reached through getData().getContent().
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_ThongKeSanPham {
    /**
     * Boxed and null when the key is missing, so compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Starts null, and Gson leaves it so when messageKey is absent; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    @SerializedName("data")
    @Expose
    private DataThongKeSanPham_Model data;

    public SOAnswersResponse_ThongKeSanPham() {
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

    public DataThongKeSanPham_Model getData() {
        return data;
    }

    public void setData(DataThongKeSanPham_Model data) {
        this.data = data;
    }
}
