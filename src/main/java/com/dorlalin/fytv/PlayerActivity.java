/*
 * Only two static fields, both starting empty; the class defines no lifecycle methods of its own.
 */
package com.dorlalin.fytv;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the stream and name of the last match that MatchAdapter opened. Nothing starts it.
 */
public class PlayerActivity extends AppCompatActivity {
    public static String videoUrl = "";
    public static String name = "";
}
