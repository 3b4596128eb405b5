/*
 * Value for one grid cell, read by ItemAdapter: the name and image fill the cell, and the URL
 * fields decide what a tap does. No setter exists, so an Item never changes after construction.
 */
package com.dorlalin.fytv;

/**
 * One cell of a category's item grid. A non-empty itemUrl names a channel list; otherwise the item
 * plays videoUrl with the given headers.
 */
public class Item {
    /**
     * Kept from the constructor but exposed by no getter.
     */
    private int id;
    private String itemName;
    private String itemImageUrl;
    private String itemUrl;
    private String videoUrl;
    private String userAgent;
    private String originHeader;
    private String cookieHeader;

    /**
     * Arguments are stored as given, without checks; ItemAdapter calls isEmpty on itemUrl, so
     * callers pass "" rather than null when there is no list.
     */
    public Item(int id, String itemName, String itemImageUrl, String itemUrl, String videoUrl, String userAgent, String originHeader, String cookieHeader) {
        this.id = id;
        this.itemName = itemName;
        this.itemImageUrl = itemImageUrl;
        this.itemUrl = itemUrl;
        this.videoUrl = videoUrl;
        this.userAgent = userAgent;
        this.originHeader = originHeader;
        this.cookieHeader = cookieHeader;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOriginHeader() {
        return originHeader;
    }

    public String getCookieHeader() {
        return cookieHeader;
    }
}
