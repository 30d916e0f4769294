/*
 * Callback contract for the top-items request: one method receives the parsed model, the other a
 * server message key or "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.Model.Top10SanPham_Model;

public interface IGetTop10SanPham {
    void onSuccess_GetTop10SanPham(Top10SanPham_Model top10SanPham_model);
    void onFailed_GetTop10SanPham(String messageKey);
}
