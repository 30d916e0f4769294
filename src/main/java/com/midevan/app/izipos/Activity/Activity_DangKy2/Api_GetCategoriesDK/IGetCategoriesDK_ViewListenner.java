/*
 * Receives GetCategoriesDK_Presenter's outcome: one DataCategoryDK_Model on success, otherwise a
 * failure message string.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model.DataCategoryDK_Model;

public interface IGetCategoriesDK_ViewListenner {
    void onSuccess_GetCategories(DataCategoryDK_Model data);
    void onFailed_GetCategories(String message);
}
