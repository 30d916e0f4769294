/*
 * Plain holder for one news article: its title, description, link, image and publication date, all
 * as strings. Each field stays null until its setter is called.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model;

/**
 * One news article, filled by hand from the feed JSON.
 */
public class Entry {
    private String title;
    private String description;
    private String link;
    /**
     * Holds whatever string the filler sets; nothing here checks it.
     */
    private String image;
    /**
     * Kept as the feed's own text. Nothing here parses it or sorts by it.
     */
    private String pubDate;

    public Entry() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
