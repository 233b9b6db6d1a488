package com.android.launcher3;

/** Which apps and widgets the launcher lists; R.string.app_filter_class may name a subclass. */
public class AppFilter {
}
