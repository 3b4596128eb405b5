/*
 * Holds one match as thirteen values, all set once by the constructor and then only read through
 * getters; the class has no setters. MatchAdapter reads date and time as yyyy-MM-dd and HH:mm to
 * compute its countdown and uses matchUrl as the stream address. It passes userAgent, originHeader
 * and cookieHeader to the player and falls back to defaults when they are empty.
 */
package com.dorlalin.fytv;

public class Match {
    private int id;
    private String matchName;
    private String date;
    private String time;
    private String leftCountry;
    private String rightCountry;
    private String leftImageUrl;
    private String rightImageUrl;
    private String matchUrl;
    private String videoUrl;
    private String userAgent;
    private String originHeader;
    private String cookieHeader;

    /**
     * Arguments are stored as given, with no null or format checks, so an unparsable date or time
     * shows up only when a row is bound.
     */
    public Match(int id, String matchName, String date, String time, String leftCountry, String rightCountry, String leftImageUrl, String rightImageUrl, String matchUrl, String videoUrl, String userAgent, String originHeader, String cookieHeader) {
        this.id = id;
        this.matchName = matchName;
        this.date = date;
        this.time = time;
        this.leftCountry = leftCountry;
        this.rightCountry = rightCountry;
        this.leftImageUrl = leftImageUrl;
        this.rightImageUrl = rightImageUrl;
        this.matchUrl = matchUrl;
        this.videoUrl = videoUrl;
        this.userAgent = userAgent;
        this.originHeader = originHeader;
        this.cookieHeader = cookieHeader;
    }

    public int getId() {
        return id;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getLeftCountry() {
        return leftCountry;
    }

    public String getRightCountry() {
        return rightCountry;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public String getMatchUrl() {
        return matchUrl;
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
