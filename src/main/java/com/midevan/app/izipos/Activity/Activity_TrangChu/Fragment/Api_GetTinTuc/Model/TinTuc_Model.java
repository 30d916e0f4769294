package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model;

import java.util.List;

/**
 * The news feed, filled by hand from the feed JSON; entries newest first.
 */
public class TinTuc_Model {
    private String title;
    private String link;
    private String description;
    private String language;
    private String copyright;
    /**
     * This is the feed's own date string, separate from each Entry's pubDate.
     */
    private String pubDate;
    /**
     * Starts as null rather than an empty list. A reader must check for null before iterating if
     * setEntries has not been called.
     */
    private List<Entry> entries = null;

    public TinTuc_Model() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public List<Entry> getEntries() {
        // Returns the stored list itself, so a caller's changes to it alter this model.
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        // Keeps the given list itself rather than a copy, so later changes by the caller show
        // through getEntries.
        this.entries = entries;
    }
}
