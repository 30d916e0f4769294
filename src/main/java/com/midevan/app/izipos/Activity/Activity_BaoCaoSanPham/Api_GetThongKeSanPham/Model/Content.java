/*
 * Gson model of one row in the product statistics result: an item with its category, number, name
 * and unit, plus totalAvenuePerItem and totalPurchasedQty. Each field is bound to its
 * SerializedName key. Each field is also marked Expose, so Gson still reads and writes it when set
 * to require that annotation.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * itemNumber is text, unlike the numeric itemId, so a JSON string value keeps leading zeros or
     * letters exactly as sent.
     */
    @SerializedName("itemNumber")
    @Expose
    private String itemNumber;
    /**
     * Numeric values use boxed types, so a key missing from the JSON leaves null rather than 0.
     * Callers must check before unboxing.
     */
    @SerializedName("totalAvenuePerItem")
    @Expose
    private Double totalAvenuePerItem;
    @SerializedName("itemId")
    @Expose
    private Long itemId;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("totalPurchasedQty")
    @Expose
    private Double totalPurchasedQty;

    /**
     * Gson can use this no-argument constructor to create instances before filling the fields by
     * reflection.
     */
    public Content() {
    }

    /**
     * Sets all seven fields for building a row by hand; the argument order matches the field order
     * above.
     */
    public Content(String categoryName, String itemNumber, Double totalAvenuePerItem, Long itemId, String itemName, String unitName, Double totalPurchasedQty) {
        this.categoryName = categoryName;
        this.itemNumber = itemNumber;
        this.totalAvenuePerItem = totalAvenuePerItem;
        this.itemId = itemId;
        this.itemName = itemName;
        this.unitName = unitName;
        this.totalPurchasedQty = totalPurchasedQty;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public Double getTotalAvenuePerItem() {
        return totalAvenuePerItem;
    }

    public void setTotalAvenuePerItem(Double totalAvenuePerItem) {
        this.totalAvenuePerItem = totalAvenuePerItem;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Double getTotalPurchasedQty() {
        return totalPurchasedQty;
    }

    public void setTotalPurchasedQty(Double totalPurchasedQty) {
        this.totalPurchasedQty = totalPurchasedQty;
    }
}
