/*
 * Carries a match's display values, including a live flag and a countdown string. Both are fixed
 * at construction, because the class has no setters and recomputes nothing. Unlike Match, it has
 * no id, stream URL or request headers.
 */
package com.dorlalin.fytv;

public class MatchItem {
    private String matchName;
    private String leftCountryName;
    private String rightCountryName;
    private String leftImageUrl;
    private String rightImageUrl;
    private String date;
    private String time;
    private boolean isLive;
    private String countdown;

    public MatchItem(String matchName, String leftCountryName, String rightCountryName, String leftImageUrl, String rightImageUrl, String date, String time, boolean isLive, String countdown) {
        this.matchName = matchName;
        this.leftCountryName = leftCountryName;
        this.rightCountryName = rightCountryName;
        this.leftImageUrl = leftImageUrl;
        this.rightImageUrl = rightImageUrl;
        this.date = date;
        this.time = time;
        this.isLive = isLive;
        this.countdown = countdown;
    }

    // Getters
    public String getMatchName() {
        return matchName;
    }

    public String getLeftCountryName() {
        return leftCountryName;
    }

    public String getRightCountryName() {
        return rightCountryName;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the flag passed to the constructor. It is not derived from date and time, so the two
     * can disagree as time passes.
     */
    public boolean isLive() {
        return isLive;
    }

    /**
     * Returns the text exactly as given, already formatted by whoever built the item.
     */
    public String getCountdown() {
        return countdown;
    }
}
