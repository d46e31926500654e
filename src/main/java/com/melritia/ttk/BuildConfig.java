package com.melritia.ttk;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
