/*
 * Callback contract for GetItemsSale_Presenter: the sale's item list on success, or a text message
 * on failure.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.ItemsSale_Model;

import java.util.List;

public interface IGetItemsSale_ViewListenner {
    void onSuccess_GetItemsSale(List<ItemsSale_Model> itemsSale_modelList);

    void onFailed_GetItemsSale(String message);
}
