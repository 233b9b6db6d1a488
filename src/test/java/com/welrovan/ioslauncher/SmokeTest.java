package com.welrovan.ioslauncher;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appNameResolves() {
        assertEquals("iOS Launcher", RuntimeEnvironment.getApplication().getString(com.smarttool.iphonelauncher.R.string.app_name));
    }
}
