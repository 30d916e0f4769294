/*
 * Sends an account-information update that includes an avatar image file, and reports the result
 * to a view listener. receiveHandle stores the listener and forwards the token, location id,
 * person id, image path and text fields to postData. postData turns the path into an image part
 * and the other fields into text/plain parts, then enqueues the service call. The callback reports
 * success with the returned data, or failure with "404", "Error!" or the transport error message.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.Model.SOAnswersResponse_CapNhatThongTin;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CapNhatThongTinRetrofit_Presenter {

    /**
     * Built once per presenter instance and reused for every update sent through it.
     */
    private SOService.PostCapNhatThongTin mService = ApiUtils.postSOServiceCapNhatThongTin();

    /**
     * The callbacks read this field at response time, not at send time. A newer receiveHandle call
     * therefore also receives the results of requests that are still pending.
     */
    private ICapNhatThongTin_ViewListenner iCapNhatThongTin_viewListenner;

    /*
     * receive handle
     */
    public void receiveHandle(ICapNhatThongTin_ViewListenner iCapNhatThongTin_viewListenner, String stringToken
            , String stringLocationId, String stringPersonId, String stringPath, String stringPassword, String stringConfirmPassword, String stringUserName, String stringFullName, String stringPhoneNumber) {

        this.iCapNhatThongTin_viewListenner = iCapNhatThongTin_viewListenner;

        postData(stringToken, stringLocationId, stringPersonId, stringPath
                , stringPassword, stringConfirmPassword, stringUserName, stringFullName, stringPhoneNumber);
    }

    /*
     * cập nhật thông tin
     */
    private void postData(String stringToken, String stringLocationId, String stringPersonId
            , String stringPath, String stringPassword, String stringConfirmPassword
            , String stringUserName, String stringFullName, String stringPhoneNumber) {


        //gửi dữ liệu ảnh
        File mFile = new File(stringPath);
        // The file at the given path is labelled image/jpeg whatever its real format. The file's
        // bytes are read only when the request body is written, not at this point.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), mFile);
        // The image goes in the form field "avatar", with the file's own name as the filename. It
        // is passed to the service right after the token and location id.
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", mFile.getName(), requestFile);


        //gửi dữ liệu
        RequestBody requestBodyPersonId = RequestBody.create(MediaType.parse("text/plain"), stringPersonId);
        // Like the person id above, each remaining value is sent as a separate text/plain part.
        RequestBody requestBodyPassword = RequestBody.create(MediaType.parse("text/plain"), stringPassword);
        RequestBody requestBodyConfirmPassword = RequestBody.create(MediaType.parse("text/plain"), stringConfirmPassword);
        RequestBody requestBodyUserName = RequestBody.create(MediaType.parse("text/plain"), stringUserName);
        RequestBody requestBodyFullName = RequestBody.create(MediaType.parse("text/plain"), stringFullName);
        RequestBody requestBodyPhoneNumber = RequestBody.create(MediaType.parse("text/plain"), stringPhoneNumber);

        //retrofit call
        mService.getAnswers(stringToken, stringLocationId, body, requestBodyPersonId, requestBodyPassword, requestBodyConfirmPassword, requestBodyUserName, requestBodyFullName, requestBodyPhoneNumber)
                .enqueue(new Callback<SOAnswersResponse_CapNhatThongTin>() {
                    @Override
                    public void onResponse(@NonNull Call<SOAnswersResponse_CapNhatThongTin> call, @NonNull Response<SOAnswersResponse_CapNhatThongTin> response) {

                        try {

                            // A non-2xx HTTP status is reported as "Error!" without looking at the
                            // body.
                            if (response.isSuccessful()) {

                                // A null body throws here, and the catch below turns it into
                                // "Error!".
                                if (response.body().getIsSuccess()) {
                                    iCapNhatThongTin_viewListenner.onSuccess_CapNhatThongTin(response.body().getData());

                                } else {
                                    // At least one message key gives the literal "404". An empty
                                    // key list gives "Error!".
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

                        // The throwable's message can be null, and it is passed on unchanged.
                        iCapNhatThongTin_viewListenner.onFailed_CapNhatThongTin(t.getMessage());

                    }
                });

    }

}
