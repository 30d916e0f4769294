/*
 * Posts a product statistics query for one location and reports the outcome to a statistics view
 * listener. The query carries a date range, sale mode, category, keywords and paging. The
 * constructor takes the statistics service once. receiveHandle stores the listener and then starts
 * the asynchronous call, and the callback reads that stored listener when the reply arrives. An
 * accepted reply passes its data on; otherwise the listener gets the first server message key or
 * "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.IGetThongKeSanPham_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.SOAnswersResponse_ThongKeSanPham;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.ThongKeSanPham_Model;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCategories_Presenter {
    private SOService.PostThongKeSanPham mService;
    private IGetThongKeSanPham_ViewListenner iGetThongKeSanPham;

    public GetCategories_Presenter() {
        this.mService = ApiUtils.postSOServiceThongKeSanPham();
    }

    /**
     * Every argument is forwarded unchanged; page and size go out as given, with no check or
     * conversion here.
     */
    public void receiveHandle(IGetThongKeSanPham_ViewListenner viewListenner, String access_token, String locationId, String DateFrom, String DateTo, String saleMode, String categoryId, String keywords, String page, String size){
        this.iGetThongKeSanPham = viewListenner;
        postData(access_token, locationId, DateFrom, DateTo, saleMode, categoryId, keywords, page, size);
    }

    private void postData(String access_token, String locationId, String DateFrom, String DateTo, String saleMode, String categoryId, String keywords, String page, String size){
        // Dates, filter and paging values all travel as strings in the request body; the token
        // and location are passed separately.
        ThongKeSanPham_Model cateModel = new ThongKeSanPham_Model(DateFrom, DateTo, saleMode, categoryId, keywords, page, size);
        // enqueue returns immediately, so a second receiveHandle call before this reply replaces
        // the listener that this reply will reach.
        mService.getAnswers(access_token, locationId, cateModel).enqueue(new Callback<SOAnswersResponse_ThongKeSanPham>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_ThongKeSanPham> call, @NonNull Response<SOAnswersResponse_ThongKeSanPham> response) {
                try{
                    if(response.isSuccessful()){
                        // A missing body or a null success flag throws and lands in the catch,
                        // giving "Error!".
                        if (response.body().getIsSuccess() == true){
                            iGetThongKeSanPham.onSuccess_GetThongKeSanPham(response.body().getData());
                        }else {
                            // Only the first message key is shown; an empty list gives "Error!".
                            if (response.body().getMessageKey().size() != 0){
                                iGetThongKeSanPham.onFailed_GetThongKeSanPham(response.body().getMessageKey().get(0));
                            }else {
                                iGetThongKeSanPham.onFailed_GetThongKeSanPham("Error!");
                            }
                        }
                    }else {
                        iGetThongKeSanPham.onFailed_GetThongKeSanPham("Error!");
                    }
                }catch (Exception e){
                    iGetThongKeSanPham.onFailed_GetThongKeSanPham("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_ThongKeSanPham> call, @NonNull Throwable t) {
                // The throwable's message can be null and is passed on as is.
                iGetThongKeSanPham.onFailed_GetThongKeSanPham(t.getMessage());
            }
        });
    }
}
