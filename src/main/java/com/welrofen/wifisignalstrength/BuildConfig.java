package com.welrofen.wifisignalstrength;

public final class BuildConfig {

    public final static boolean DEBUG = true;
}
