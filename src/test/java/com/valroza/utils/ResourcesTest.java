package com.valroza.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build links the app's resources and Robolectric reads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appNameResolves() {
        // This resolves only if the app's resources were linked into the test run.
        assertEquals("移植医生", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
