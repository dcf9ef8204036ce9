/*
 * Checks under Robolectric that fixed numeric resource ids still equal the generated R constants
 * and resolve to the expected entry names and types.
 */
package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids that the first commit's code carries resolve to the resources aapt made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void pinnedNumbersNameTheSameResources() {
        // The plain Application from @Config is used, so only resource lookups run and no app
        // start-up code does.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0x7f090000, R.id.ALT);
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource, so a
        // shifted number fails here.
        assertEquals("iv_boy", res.getResourceEntryName(2131296798));
        assertEquals("layout", res.getResourceTypeName(2131493180));
        assertEquals("mipmap", res.getResourceTypeName(R.mipmap.a1));
        assertEquals(0x7f0e0000, R.mipmap.a1);
    }
}
