package com.startapp.sdk.adsbase;

/**
 * Stand-in for the Start.io ad SDK's StartAppAd, which no registry here serves. LiveFragment only
 * declares a field of this type and calls nothing on it, so it has no members and shows no ads.
 */
public class StartAppAd {
}
