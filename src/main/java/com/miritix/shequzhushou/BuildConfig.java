package com.miritix.shequzhushou;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
