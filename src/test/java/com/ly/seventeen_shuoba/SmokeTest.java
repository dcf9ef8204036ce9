package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("x", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        new androidx.appcompat.widget.AppCompatTextView(RuntimeEnvironment.getApplication());
    }
}
