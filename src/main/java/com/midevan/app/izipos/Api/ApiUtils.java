/*
 * Hands out Retrofit implementations of the endpoint interfaces nested in SOService, one factory
 * method per interface. Every method asks RetrofitClient for the shared Retrofit instance with the
 * same base URL and then calls create on it. The caller gets a ready-to-use object whose
 * getAnswers method returns a Call to execute or enqueue. Because RetrofitClient builds its
 * instance only once, the URL here decides where all requests go.
 */
package com.midevan.app.izipos.Api;

public class ApiUtils {
    /**
     * Root that every relative path in SOService resolves against. Retrofit requires a base URL
     * ending in a slash, which this one has; without it, building the client would throw.
     */
    private static final String BASE_URL = "https://pos-api.example:8080/";

    public static SOService.DangNhap postSOServiceDangNhap() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.DangNhap.class);
    }

    public static SOService.QuenMatKhau postSOServiceQuenMatKhau() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.QuenMatKhau.class);
    }

    public static SOService.PostCapNhatThongTin postSOServiceCapNhatThongTin() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostCapNhatThongTin.class);
    }

    /**
     * Returns the variant of the profile update that sends no file part, for updates that carry
     * only text fields.
     */
    public static SOService.PostCapNhatThongTin2 postSOServiceCapNhatThongTin2(){
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostCapNhatThongTin2.class);
    }
    public static SOService.PostHoaDonBanHang postSOServiceHoaDonBanHang() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostHoaDonBanHang.class);
    }

    public static SOService.PostHoaDonTraHang postSOServiceHoaDonTraHang() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostHoaDonTraHang.class);
    }

    public static SOService.GetEmployees getSOServiceEmployees() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetEmployees.class);
    }

    public static SOService.GetItemsSale getSOServiceItemsSale(){
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetItemsSale.class);
    }

    public static SOService.DeleteInvoice deleteSOServiceInvoice() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.DeleteInvoice.class);
    }

    public static SOService.PostUpdateInvoice updateSOServiceInvoice(){
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostUpdateInvoice.class);
    }

    public static SOService.PostThongKeSanPham postSOServiceThongKeSanPham() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.PostThongKeSanPham.class);
    }

    public static SOService.GetCategories getSOServiceCategories() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetCategories.class);
    }

    public static SOService.DangKy postSOServiceDangKy() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.DangKy.class);
    }

    /**
     * Targets the same categories endpoint as getSOServiceCategories, but the result is parsed
     * into a different response type.
     */
    public static SOService.GetCategoriesDK getSOServiceCategoriesDK() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetCategoriesDK.class);
    }

    public static SOService.CheckMemberName postSOServiceCheckMemberName() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.CheckMemberName.class);
    }

    public static SOService.GetCommon getSOServiceCommon() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetCommon.class);
    }

    public static SOService.GetBussinessTypes getSOServiceBussinessTypes() {
        return RetrofitClient.getClient(BASE_URL).create(SOService.GetBussinessTypes.class);
    }
}
