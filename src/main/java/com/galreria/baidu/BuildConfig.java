package com.galreria.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
