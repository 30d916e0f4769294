/*
 * Describes one category as read from JSON. Each field is bound to a JSON key through
 * @SerializedName and marked @Expose, which matters when Gson is built to honour that annotation.
 * The numeric fields use boxed Long, so a key missing from the JSON leaves its field null rather
 * than 0. Besides the no-arg constructor, the full constructor and the setters allow an instance
 * to be built in code.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryDK_Model {
    @SerializedName("categoryId")
    @Expose
    private Long categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("created")
    @Expose
    private Long created;
    @SerializedName("createdBy")
    @Expose
    private Long createdBy;
    /**
     * This holds a Long, not a boolean, so callers must compare numbers, and null means the key
     * was absent.
     */
    @SerializedName("deleted")
    @Expose
    private Long deleted;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("lastUpdated")
    @Expose
    private Long lastUpdated;
    @SerializedName("membersId")
    @Expose
    private Long membersId;
    @SerializedName("other")
    @Expose
    private String other;
    @SerializedName("updatedBy")
    @Expose
    private Long updatedBy;
    /**
     * Unboxing any Long getter into a primitive long throws NullPointerException when the value is
     * null, for example when totalItem is missing from the reply.
     */
    @SerializedName("totalItem")
    @Expose
    private Long totalItem;

    public CategoryDK_Model() {
    }

    /**
     * The parameter order follows the field declaration order. With eight Long and three String
     * parameters, swapping two of the same type compiles without warning and stores each value in
     * the wrong field.
     */
    public CategoryDK_Model(Long categoryId, String categoryName, Long created, Long createdBy, Long deleted, String description, Long lastUpdated, Long membersId, String other, Long updatedBy, Long totalItem) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.created = created;
        this.createdBy = createdBy;
        this.deleted = deleted;
        this.description = description;
        this.lastUpdated = lastUpdated;
        this.membersId = membersId;
        this.other = other;
        this.updatedBy = updatedBy;
        this.totalItem = totalItem;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Long getMembersId() {
        return membersId;
    }

    public void setMembersId(Long membersId) {
        this.membersId = membersId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Long getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Long totalItem) {
        this.totalItem = totalItem;
    }
}
