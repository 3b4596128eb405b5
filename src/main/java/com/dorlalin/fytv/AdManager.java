package com.dorlalin.fytv;

/**
 * Declared as a field by LiveFragment and ItemActivity; neither calls it, so it has no members.
 */
public class AdManager {
}
