/*
 * Carries the filters of a product report search as strings set once in the constructor and read
 * through getters. The filters are a date range, a sale mode, a category id and keywords.
 */
package com.midevan.app.izipos.EventBus;

/**
 * Filter chosen on a product report filter tab. Dates are yyyy-MM-dd HH:mm:ss; "" means no filter.
 */
public class EventClickBtnTimKiem_BCSP {
    private String startDate;
    private String endDate;
    private String saleMode;
    private String categoryId;
    private String keywords;

    /**
     * All five parameters are Strings, so the compiler cannot catch swapped arguments. The order
     * is start, end, sale mode, category, keywords.
     */
    public EventClickBtnTimKiem_BCSP(String startDate, String endDate, String saleMode, String categoryId, String keywords) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.saleMode = saleMode;
        this.categoryId = categoryId;
        this.keywords = keywords;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSaleMode() {
        return saleMode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getKeywords() {
        return keywords;
    }
}
