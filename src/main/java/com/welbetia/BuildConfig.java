package com.welbetia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
