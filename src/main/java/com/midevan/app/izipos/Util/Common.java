/*
 * Central constant holder for the site and server addresses, JSON field keys, intent extra keys,
 * sale status and sale mode codes, day-boundary time strings, and API endpoint addresses.
 * RequestURL builds each endpoint by appending a path to SERVER_URL, so changing SERVER_URL moves
 * every endpoint. Every value is a string constant.
 */
package com.midevan.app.izipos.Util;

public class Common {
    public static final String URL_HOTRO = "http://pos-service.example/ho-tro/";
    public static final String URL_TRANGCHU = "http://pos-service.example/";
    /**
     * Base for every RequestURL endpoint; it already includes scheme and port, so each path is
     * appended directly after the port.
     */
    public static final String SERVER_URL = "https://pos-service.example:8080";
    public static final String CLIENT_HOST_NAME = "pos-service.example";

    /**
     * The inner classes are non-static, but their static final String fields are compile-time
     * constants, so they are read as Common.JsonKey.KEY_DATA without any instance.
     */
    public class JsonKey {
        public static final String KEY_ISSUCCESS = "isSuccess";
        public static final String KEY_DATA = "data";
        public static final String KEY_MESSAGE_KEY = "messageKey";
        public static final String KEY_AUTHORIZATION = "authorization";

        public static final String KEY_LOCATION_ID = "locationId";
        public static final String KEY_START_DATE = "startDate";
        public static final String KEY_END_DATE = "endDate";
    }

    public class KeyIntent {
        public static final String KEY_BUSINESSNAME = "businessName";
        public static final String KEY_MEMBERNAME = "memberName";
        public static final String KEY_REPNAME = "repName";
        public static final String KEY_EMAIL = "email";
        public static final String KEY_INITIALIZEDPASSWORD = "initializedPassword";
        public static final String KEY_CLIENTHOSTNAME = "clientHostname";

        public static final String KEY_SALEID = "saleId";
        public static final String KEY_DATATRAHANG = "DataTraHang";
        public static final String KEY_DATABANHANG = "DataBanHang";
    }


    /**
     * Status codes are strings, so compare them with equals, not ==.
     */
    public class KeyStatus {
        public static final String SALE_STATUS_HOANTHANH = "0";
        public static final String SALE_STATUS_DAXOA = "1";
    }

    /**
     * The two mode codes are the strings "1" and "2", not numbers.
     */
    public class KeySaleMode {
        public static final String SALEMODE_BANHANG = "1";
        public static final String SALEMODE_TRAHANG = "2";
    }

    /**
     * Times spanning a whole day, from its first to its last second, as HH:mm:ss strings.
     */
    public class TimeKey {
        public static final String KEY_TIMESTART = "00:00:00";
        public static final String KEY_TIMEEND = "23:59:59";
    }

    /**
     * Each endpoint is SERVER_URL plus a path; because both parts are constants, every full string
     * is fixed at compile time.
     */
    public static class RequestURL {
        public static final String API_GET_TINTUC = SERVER_URL + "/rss";
        public static final String API_GET_HOATDONGKINHDOANH = SERVER_URL + "/api/home/currentdatesales";
        public static final String API_POST_TOP10SANPHAM = SERVER_URL + "/api/home/topsaleitems";
        public static final String API_GET_BAOCAOKINHDOANH = SERVER_URL + "/api/home/revenuechart";
        public static final String API_GET_NHATKY = SERVER_URL + "/api/home/salesdairy";
    }
}
