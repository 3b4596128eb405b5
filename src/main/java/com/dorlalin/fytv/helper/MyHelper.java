/*
 * Declares five void callbacks, three for loading states and two for web navigation, with no
 * behavior defined here.
 */
package com.dorlalin.fytv.helper;

public interface MyHelper {
    void loading();
    void finishLoading();
    void errorLoading();
    void webGoBack();
    void webLoadUrl(String url);
}
