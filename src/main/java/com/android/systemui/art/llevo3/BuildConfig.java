package com.android.systemui.art.llevo3;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
