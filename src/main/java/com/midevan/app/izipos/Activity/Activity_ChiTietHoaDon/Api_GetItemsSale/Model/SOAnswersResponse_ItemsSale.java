/*
 * Gson envelope of the invoice items call; unlike the category and report envelopes, data is the
 * item list itself, with no content wrapper.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_ItemsSale {
    /**
     * Null when isSuccess is missing, so test it with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Null, not empty, when data is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<ItemsSale_Model> data;

    public SOAnswersResponse_ItemsSale() {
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

    public List<ItemsSale_Model> getData() {
        return data;
    }

    public void setData(List<ItemsSale_Model> data) {
        this.data = data;
    }
}
