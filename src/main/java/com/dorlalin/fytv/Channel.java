/*
 * Holds one channel's name, logo URL and stream link, the user agent, origin and cookie to send
 * with it, and its DRM scheme and licence URL. It has getters only, so its values are fixed once
 * parsed, and ChannelAdapter and its listener read them.
 */
package com.dorlalin.fytv;

/**
 * One element of a channel array. Gson fills the fields by name, so they are named as the JSON
 * keys; a missing key leaves its field null.
 */
public class Channel {
    private String name;
    private String logo;
    private String link;
    private String userAgent;
    private String origin;
    private String cookie;
    private String drmScheme;
    private String drmLicense;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public String getDrmLicense() {
        return drmLicense;
    }
}
