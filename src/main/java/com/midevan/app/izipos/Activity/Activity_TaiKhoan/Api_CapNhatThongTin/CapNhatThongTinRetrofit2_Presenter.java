package com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.Model.SOAnswersResponse_CapNhatThongTin;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the account-info update without an avatar image. The result goes to the listener given in
 * receiveHandle.
 */
public class CapNhatThongTinRetrofit2_Presenter {

    private SOService.PostCapNhatThongTin2 mService = ApiUtils.postSOServiceCapNhatThongTin2();

    private ICapNhatThongTin_ViewListenner iCapNhatThongTin_viewListenner;


    /*
     * receive handle
     */
    public void receiveHandle(ICapNhatThongTin_ViewListenner iCapNhatThongTin_viewListenner, String stringToken
            , String stringUserID_TaiKhoan, String stringTenTaiKhoan, String stringTenCuaHang, String stringDienThoai, String stringDiaChi, String stringEmail, String stringQuocGia) {

        // Set before postData enqueues, because the callbacks read this field when the response
        // arrives. A later call replaces it, so any request still in flight reports to the newest
        // listener.
        this.iCapNhatThongTin_viewListenner = iCapNhatThongTin_viewListenner;

        postData(stringToken, stringUserID_TaiKhoan, stringTenTaiKhoan, stringTenCuaHang, stringDienThoai, stringDiaChi, stringEmail, stringQuocGia);
    }

    /*
     * cập nhật thông tin
     */
    private void postData(String stringToken, String stringUserID_TaiKhoan, String stringTenTaiKhoan, String stringTenCuaHang, String stringDienThoai, String stringDiaChi, String stringEmail, String stringQuocGia) {

        // Each field goes as a text/plain part. These six bodies must stay in the same order as
        // the getAnswers parameters.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"), stringTenTaiKhoan);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"), stringTenCuaHang);
        RequestBody requestBody3 = RequestBody.create(MediaType.parse("text/plain"), stringDienThoai);
        RequestBody requestBody4 = RequestBody.create(MediaType.parse("text/plain"), stringDiaChi);
        RequestBody requestBody5 = RequestBody.create(MediaType.parse("text/plain"), stringEmail);
        RequestBody requestBody6 = RequestBody.create(MediaType.parse("text/plain"), stringQuocGia);

        //retrofit call
        mService.getAnswers(stringToken, stringUserID_TaiKhoan, requestBody1, requestBody2, requestBody3, requestBody4, requestBody5, requestBody6)
                .enqueue(new Callback<SOAnswersResponse_CapNhatThongTin>() {
                    @Override
                    public void onResponse(@NonNull Call<SOAnswersResponse_CapNhatThongTin> call, @NonNull Response<SOAnswersResponse_CapNhatThongTin> response) {

                        // A null body or null message-key list throws here and is reported as
                        // "Error!" instead of crashing.
                        try {

                            if (response.isSuccessful()) {

                                if (response.body().getIsSuccess()) {
                                    iCapNhatThongTin_viewListenner.onSuccess_CapNhatThongTin(response.body().getData());

                                } else {
                                    // Any non-empty message-key list is reported as the fixed
                                    // string "404", not as the server's text.
                                    if (response.body().getMessageKey().size() != 0) {
                                        iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin("404");

                                    } else {
                                        iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin("Error!");

                                    }
                                }

                            } else {
                                iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin("Error!");
                            }

                        } catch (Exception e) {
                            iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin("Error!");
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<SOAnswersResponse_CapNhatThongTin> call, @NonNull Throwable t) {

                        // The throwable message can be null, so the listener may receive null.
                        iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin(t.getMessage());

                    }
                });

    }
}
