package com.cynomex.doghome;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
