/*
 * Gson-mapped row for one item of a sale, delivered as an element of the list passed to
 * onSuccess_GetItemsSale. Each field reads its JSON key from @SerializedName, and @Expose keeps
 * the field when Gson skips unexposed fields. Every numeric field except saleId and itemId is a
 * Double, so a whole number in the JSON such as 2 reads as 2.0, and a key the JSON omits leaves
 * the field null. No amounts are computed here; each value is exactly what the server sent.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsSale_Model {
    @SerializedName("saleId")
    @Expose
    private Long saleId;
    @SerializedName("itemId")
    @Expose
    private Long itemId;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * line is a Double, so a JSON value of 3 reads as 3.0 and needs intValue() wherever an int is
     * expected.
     */
    @SerializedName("line")
    @Expose
    private Double line;
    /**
     * The discount fields, the unit price, the quantity and the totals are stored independently,
     * and setting one never updates another.
     */
    @SerializedName("discountAmntPerItem")
    @Expose
    private Double discountAmntPerItem;
    @SerializedName("discountPercent")
    @Expose
    private Double discountPercent;
    @SerializedName("itemUnitPrice")
    @Expose
    private Double itemUnitPrice;
    @SerializedName("quantityPurchased")
    @Expose
    private Double quantityPurchased;
    @SerializedName("totalAmountBeforeDiscount")
    @Expose
    private Double totalAmountBeforeDiscount;
    @SerializedName("itemNumber")
    @Expose
    private String itemNumber;
    /**
     * This id is held as a Double, and Double.equals on a Long is always false, so comparisons
     * with a Long id go through longValue().
     */
    @SerializedName("calUnitId")
    @Expose
    private Double calUnitId;
    @SerializedName("calUnitName")
    @Expose
    private String calUnitName;
    /**
     * isReturned is numeric, not Boolean, so Gson fails the whole parse if the JSON sends true or
     * false here, and any check on it has to compare numbers.
     */
    @SerializedName("isReturned")
    @Expose
    private Double isReturned;
    /**
     * subTotal is kept as received, and nothing here checks it against itemUnitPrice times
     * quantityPurchased.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    /**
     * No args constructor for use in serialization
     */
    public ItemsSale_Model() {
    }

    /**
     * The parameter order matches the field declaration order, from saleId as the first argument
     * to subTotal as the fifteenth.
     */
    public ItemsSale_Model(Long saleId, Long itemId, String itemName, String description, Double line, Double discountAmntPerItem, Double discountPercent, Double itemUnitPrice, Double quantityPurchased, Double totalAmountBeforeDiscount, String itemNumber, Double calUnitId, String calUnitName, Double isReturned, Double subTotal) {
        super();
        this.saleId = saleId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.description = description;
        this.line = line;
        this.discountAmntPerItem = discountAmntPerItem;
        this.discountPercent = discountPercent;
        this.itemUnitPrice = itemUnitPrice;
        this.quantityPurchased = quantityPurchased;
        this.totalAmountBeforeDiscount = totalAmountBeforeDiscount;
        this.itemNumber = itemNumber;
        this.calUnitId = calUnitId;
        this.calUnitName = calUnitName;
        this.isReturned = isReturned;
        this.subTotal = subTotal;
    }

    /**
     * @return The saleId
     */
    public Long getSaleId() {
        return saleId;
    }

    /**
     * @param saleId The saleId
     */
    public void setSaleId(Long saleId) {
        this.saleId = saleId;
    }

    /**
     * @return The itemId
     */
    public Long getItemId() {
        return itemId;
    }

    /**
     * @param itemId The itemId
     */
    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * @return The itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * @param itemName The itemName
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The line
     */
    public Double getLine() {
        // The value is boxed, so unboxing it to a primitive double throws NullPointerException
        // when the JSON had no line key.
        return line;
    }

    /**
     * @param line The line
     */
    public void setLine(Double line) {
        this.line = line;
    }

    /**
     * @return The discountAmntPerItem
     */
    public Double getDiscountAmntPerItem() {
        return discountAmntPerItem;
    }

    /**
     * @param discountAmntPerItem The discountAmntPerItem
     */
    public void setDiscountAmntPerItem(Double discountAmntPerItem) {
        this.discountAmntPerItem = discountAmntPerItem;
    }

    /**
     * @return The discountPercent
     */
    public Double getDiscountPercent() {
        return discountPercent;
    }

    /**
     * @param discountPercent The discountPercent
     */
    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * @return The itemUnitPrice
     */
    public Double getItemUnitPrice() {
        return itemUnitPrice;
    }

    /**
     * @param itemUnitPrice The itemUnitPrice
     */
    public void setItemUnitPrice(Double itemUnitPrice) {
        this.itemUnitPrice = itemUnitPrice;
    }

    /**
     * @return The quantityPurchased
     */
    public Double getQuantityPurchased() {
        // Because the field is a Double, a fractional quantity such as 1.5 is kept as 1.5 and not
        // truncated.
        return quantityPurchased;
    }

    /**
     * @param quantityPurchased The quantityPurchased
     */
    public void setQuantityPurchased(Double quantityPurchased) {
        this.quantityPurchased = quantityPurchased;
    }

    /**
     * @return The totalAmountBeforeDiscount
     */
    public Double getTotalAmountBeforeDiscount() {
        return totalAmountBeforeDiscount;
    }

    /**
     * @param totalAmountBeforeDiscount The totalAmountBeforeDiscount
     */
    public void setTotalAmountBeforeDiscount(Double totalAmountBeforeDiscount) {
        this.totalAmountBeforeDiscount = totalAmountBeforeDiscount;
    }

    /**
     * @return The itemNumber
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * @param itemNumber The itemNumber
     */
    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * @return The calUnitId
     */
    public Double getCalUnitId() {
        return calUnitId;
    }

    /**
     * @param calUnitId The calUnitId
     */
    public void setCalUnitId(Double calUnitId) {
        this.calUnitId = calUnitId;
    }

    /**
     * @return The calUnitName
     */
    public String getCalUnitName() {
        return calUnitName;
    }

    /**
     * @param calUnitName The calUnitName
     */
    public void setCalUnitName(String calUnitName) {
        this.calUnitName = calUnitName;
    }

    /**
     * @return The isReturned
     */
    public Double getIsReturned() {
        // Returns the number exactly as sent, or null when the key was absent.
        return isReturned;
    }

    /**
     * @param isReturned The isReturned
     */
    public void setIsReturned(Double isReturned) {
        this.isReturned = isReturned;
    }

    /**
     * @return The subTotal
     */
    public Double getSubTotal() {
        // Returns null when the JSON had no subTotal, and arithmetic such as getSubTotal() + 0
        // then throws NullPointerException.
        return subTotal;
    }

    /**
     * @param subTotal The subTotal
     */
    public void setSubTotal(Double subTotal) {
        // Stores only this value; no other amount in the row is recalculated.
        this.subTotal = subTotal;
    }

}
