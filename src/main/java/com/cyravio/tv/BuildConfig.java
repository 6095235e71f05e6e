package com.cyravio.tv;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cyravio.tv";
    public static final String BOUNCER_URL = "https://app-gateway.example";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String INSTALL_TOKEN = "";
    public static final String TMDB_KEY = "";
    public static final int VERSION_CODE = 81;
    public static final String VERSION_NAME = "0.10.26";
    public static final String XTREAM_PASS = "";
    public static final String XTREAM_SERVER = "";
    public static final String XTREAM_USER = "";
}
