package com.cyravio.matcher;

import util.CloseUtils;

import q3.a_2;

public enum MatchConfidence {
    HIGH,
    MEDIUM,
    UNMATCHED;

    /**
     * Built once from values(), so every call shares one instance in declaration order.
     */
    private static final a_2 entries = CloseUtils.enumEntries(values());

    public static a_2 getEntries() {
        return entries;
    }
}
