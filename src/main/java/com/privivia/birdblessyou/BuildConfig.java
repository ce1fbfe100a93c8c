package com.privivia.birdblessyou;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
