/*
 * Declares the server's HTTP endpoints as Retrofit interfaces, each with a single getAnswers
 * method that ApiUtils turns into a working implementation. Request bodies are either model
 * objects serialized to JSON by the Gson converter or, for the profile update, multipart parts.
 * Responses are parsed into the matching SOAnswersResponse type. The login, password recovery,
 * registration, member name check and business type calls carry no credentials; the rest pass an
 * Authorization header, and all of those except the config list also pass a locationId header.
 */
package com.midevan.app.izipos.Api;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model.SOAnswersResponse_Category;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.SOAnswersResponse_ThongKeSanPham;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.ThongKeSanPham_Model;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.Model.SOAnswersResponse_DeleteInvoice;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.SOAnswersResponse_ItemsSale;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.SOAnswersResponse_UpdateInvoice;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.UpdateInvoice_Model;
import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model.CheckMemberName_Model;
import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model.SOAnswersResponse_CheckMemberName;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.Model.DangKy_Model;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.Model.SOAnswersResponse_DangKy;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model.SOAnswersResponse_BussinessType;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model.SOAnswersResponse_CategoryDK;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.DangNhap_Model;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.SOAnswersResponse_DangNhap;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.PostHoaDonBanHang_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SOAnswersResponse_HoaDonBanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.SOAnswersResponse_Employees;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.PostHoaDonTraHang_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SOAnswersResponse_HoaDonTraHang;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model.QuenMatKhau_Model;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model.SOAnswersResponse_QuenMatKhau;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.Model.SOAnswersResponse_CapNhatThongTin;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.SOAnswersResponse_Common;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Serves only as a namespace for the endpoint interfaces and has no members of its own.
 */
public class SOService {

    /**
     * Login call; the JSON body built from DangNhap_Model is its only input, since no
     * Authorization header is sent.
     */
    public interface DangNhap {
        @Headers("Content-Type: application/json")
        @POST("login")
        Call<SOAnswersResponse_DangNhap> getAnswers(@Body DangNhap_Model userModel);
    }

    public interface QuenMatKhau {
        @Headers("Content-Type: application/json")
        @POST("processForgotPassword")
        Call<SOAnswersResponse_QuenMatKhau> getAnswers(@Body QuenMatKhau_Model userModel);
    }

    public interface PostCapNhatThongTin {
        @Multipart
        @POST("api/employees/update/basicInfo")
        Call<SOAnswersResponse_CapNhatThongTin> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Part MultipartBody.Part file,
                @Part("personId") RequestBody personId,
                @Part("password") RequestBody password,
                @Part("confirmPassword") RequestBody confirmPassword,
                @Part("userName") RequestBody userName,
                @Part("fullName") RequestBody fullName,
                @Part("phoneNumber") RequestBody phoneNumber
        );
    }

    /**
     * Posts to the same path as PostCapNhatThongTin with identical headers and text fields but no
     * file part, so a caller picks this one when there is nothing to upload.
     */
    public interface PostCapNhatThongTin2 {
        @Multipart
        @POST("api/employees/update/basicInfo")
        Call<SOAnswersResponse_CapNhatThongTin> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Part("personId") RequestBody personId,
                @Part("password") RequestBody password,
                @Part("confirmPassword") RequestBody confirmPassword,
                @Part("userName") RequestBody userName,
                @Part("fullName") RequestBody fullName,
                @Part("phoneNumber") RequestBody phoneNumber
        );
    }

    /**
     * Carries its request model as a JSON body, which Retrofit permits only on methods that send a
     * body, such as POST.
     */
    public interface PostHoaDonBanHang {
        @Headers("Content-Type: application/json")
        @POST("api/sales/list/purchase")
        Call<SOAnswersResponse_HoaDonBanHang> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Body PostHoaDonBanHang_Model spModel);
    }

    /**
     * Same shape as PostHoaDonBanHang, but it targets the return listing and uses its own request
     * and response models.
     */
    public interface PostHoaDonTraHang {
        @Headers("Content-Type: application/json")
        @POST("api/sales/list/return")
        Call<SOAnswersResponse_HoaDonTraHang> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Body PostHoaDonTraHang_Model spModel);
    }

    /**
     * Sends no parameters beyond the two headers.
     */
    public interface GetEmployees {
        @GET("api/crossmodule/employees")
        Call<SOAnswersResponse_Employees> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId);
    }

    /**
     * The saleId argument replaces {saleId} in the path, and Retrofit URL-encodes the value by
     * default.
     */
    public interface GetItemsSale {
        @GET("api/sales/list/items/{saleId}")
        @Headers("Content-Type: application/json")
        Call<SOAnswersResponse_ItemsSale> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Path("saleId") String saleId);
    }

    /**
     * Issues an HTTP DELETE with no body; the sale is identified only through the {saleId} path
     * segment.
     */
    public interface DeleteInvoice {
        @DELETE("api/sales/delete/{saleId}")
        @Headers("Content-Type: application/json")
        Call<SOAnswersResponse_DeleteInvoice> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Path("saleId") String saleId);
    }

    /**
     * Unlike GetItemsSale and DeleteInvoice, this path has no saleId segment, so anything
     * identifying the invoice must travel in the UpdateInvoice_Model body.
     */
    public interface PostUpdateInvoice {
        @Headers("Content-Type: application/json")
        @POST("api/sales/update")
        Call<SOAnswersResponse_UpdateInvoice> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Body UpdateInvoice_Model upModel);
    }

    /**
     * Report query posted as JSON; its parameters are carried in ThongKeSanPham_Model rather than
     * in the URL.
     */
    public interface PostThongKeSanPham {
        @Headers("Content-Type: application/json")
        @POST("api/reports_items/list")
        Call<SOAnswersResponse_ThongKeSanPham> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId,
                @Body ThongKeSanPham_Model spModel);
    }

    /**
     * Issues a GET with no query parameters, sending only the two headers.
     */
    public interface GetCategories {
        @GET("api/crossmodule/categories")
        Call<SOAnswersResponse_Category> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId);
    }

    /**
     * Registration request with only a JSON body; like login, it sends no token.
     */
    public interface DangKy {
        @Headers("Content-Type: application/json")
        @POST("member/register")
        Call<SOAnswersResponse_DangKy> getAnswers(@Body DangKy_Model dkModel);
    }

    /**
     * Uses the same path and headers as GetCategories, and only the response type differs, so the
     * same JSON is parsed into SOAnswersResponse_CategoryDK.
     */
    public interface GetCategoriesDK {
        @GET("api/crossmodule/categories")
        Call<SOAnswersResponse_CategoryDK> getAnswers(
                @Header("Authorization") String strAuthorization,
                @Header("locationId") String strLocationId);
    }

    /**
     * Posts the name to check as CheckMemberName_Model and sends no credentials.
     */
    public interface CheckMemberName {
        @Headers("Content-Type: application/json")
        @POST("member/checkExistedMemberName")
        Call<SOAnswersResponse_CheckMemberName> getAnswers(@Body CheckMemberName_Model memberModel);
    }

    /**
     * The only call with an Authorization header that omits the locationId header.
     */
    public interface GetCommon {
        @GET("api/config/list")
        @Headers("Content-Type: application/json")
        Call<SOAnswersResponse_Common> getAnswers(@Header("Authorization") String strAuthorization);
    }

    /**
     * Takes no arguments at all: no body, no path value and no credentials.
     */
    public interface GetBussinessTypes {
        @GET("member/bussinesstypes")
        @Headers("Content-Type: application/json")
        Call<SOAnswersResponse_BussinessType> getAnswers();
    }

}
