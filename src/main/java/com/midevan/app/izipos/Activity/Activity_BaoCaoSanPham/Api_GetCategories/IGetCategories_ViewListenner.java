/*
 * Callback contract for the category request: one method receives the data, the other a failure
 * message.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model.Category_Model;

public interface IGetCategories_ViewListenner {
    void onSuccess_GetCategories(Category_Model category_model);
    void onFailed_GetCategories(String message);
}
