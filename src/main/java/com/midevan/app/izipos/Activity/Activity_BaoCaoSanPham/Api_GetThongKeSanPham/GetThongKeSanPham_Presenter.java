/*
 * Sends the product statistics query for one location and passes the result or a failure message
 * to a statistics view listener. The query is filtered by dates, sale mode, category and keywords
 * and split into pages. The service comes from ApiUtils once per presenter. receiveHandle records
 * the listener and then posts. The Retrofit callback reads the recorded listener when the response
 * arrives.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.SOAnswersResponse_ThongKeSanPham;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.ThongKeSanPham_Model;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThongKeSanPham_Presenter {
    private SOService.PostThongKeSanPham mService;
    private IGetThongKeSanPham_ViewListenner iGetThongKeSanPham;

    public GetThongKeSanPham_Presenter() {
        this.mService = ApiUtils.postSOServiceThongKeSanPham();
    }

    /**
     * Storing the listener first matters: the anonymous callback reads the field, not this
     * parameter.
     */
    public void receiveHandle(IGetThongKeSanPham_ViewListenner viewListenner, String access_token, String locationId, String DateFrom, String DateTo, String saleMode, String categoryId, String keywords, String page, String size){
        this.iGetThongKeSanPham = viewListenner;
        postData(access_token, locationId, DateFrom, DateTo, saleMode, categoryId, keywords, page, size);
    }

    private void postData(String access_token, String locationId, String DateFrom, String DateTo, String saleMode, String categoryId, String keywords, String page, String size){
        // Every filter and paging value is sent as a string inside the request body; the token and
        // location are separate arguments.
        ThongKeSanPham_Model cateModel = new ThongKeSanPham_Model(DateFrom, DateTo, saleMode, categoryId, keywords, page, size);
        // The call is asynchronous; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread.
        mService.getAnswers(access_token, locationId, cateModel).enqueue(new Callback<SOAnswersResponse_ThongKeSanPham>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_ThongKeSanPham> call, @NonNull Response<SOAnswersResponse_ThongKeSanPham> response) {
                try{
                    // isSuccessful covers HTTP 200 to 299; any other status, such as 404 or 500,
                    // becomes "Error!" without reading the body.
                    if(response.isSuccessful()){
                        // Comparing a Boolean to true unboxes it, so a null flag throws and is
                        // caught, as does a null body.
                        if (response.body().getIsSuccess() == true){
                            iGetThongKeSanPham.onSuccess_GetThongKeSanPham(response.body().getData());
                        }else {
                            // Of the server's message keys only the first is passed on; an empty
                            // list falls back to "Error!".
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
                // Transport or parsing failures reach the listener with the exception text,
                // possibly null.
                iGetThongKeSanPham.onFailed_GetThongKeSanPham(t.getMessage());
            }
        });
    }
}
