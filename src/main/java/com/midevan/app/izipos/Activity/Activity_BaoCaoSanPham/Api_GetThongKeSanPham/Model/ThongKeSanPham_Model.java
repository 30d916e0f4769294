/*
 * Holds the seven filter and paging values of the product report as plain strings, filled through
 * the all-arguments constructor or the setters.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model;

/**
 * Request body of the product report. Every value is a string; "" means no filter.
 */
public class ThongKeSanPham_Model {
    private String startDate;
    private String endDate;
    private String saleMode;
    /**
     * categoryId is a String while Content_Category holds a Long: String.valueOf(7L) gives "7",
     * but a null Long gives "null", not the "" that means no filter.
     */
    private String categoryId;
    private String keywords;
    /**
     * Text like every other field; nothing here checks that page or size hold digits.
     */
    private String page;
    private String size;

    public ThongKeSanPham_Model() {
    }

    /**
     * All seven parameters are String, so swapped arguments still compile; keep the order start
     * date, end date, sale mode, category, keywords, page, size.
     */
    public ThongKeSanPham_Model(String startDate, String endDate, String saleMode, String categoryId, String keywords, String page, String size) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.saleMode = saleMode;
        this.categoryId = categoryId;
        this.keywords = keywords;
        this.page = page;
        this.size = size;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(String saleMode) {
        this.saleMode = saleMode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
