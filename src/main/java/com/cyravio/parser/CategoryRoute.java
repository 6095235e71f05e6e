/*
 * Five routing categories for parsed content, exposed in declaration order through an entries list
 * built once at class load.
 */
package com.cyravio.parser;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CategoryRoute {
    STANDARD,
    KIDS_COLLECTION,
    SPORTS_EVENT,
    RELIGIOUS,
    ADULT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
