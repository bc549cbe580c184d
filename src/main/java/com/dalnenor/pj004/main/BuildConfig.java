package com.dalnenor.pj004.main;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
