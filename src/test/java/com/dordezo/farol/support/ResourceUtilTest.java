/*
 * Checks ResourceUtil's lookups from a name to a resource id against the ids in com.dordezo.R:
 * known raw names give their generated ids, including a hyphenated name that the test expects to
 * resolve to an underscored field. Unknown names give 0 for both the raw lookup and the drawable
 * or mipmap lookup.
 */
package com.dordezo.farol.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rawFilesAreFoundByNameUnderTheCommittedIds() {
        // WebViewActivity opens "file:///privacy_policy.html" through this lookup.
        assertEquals(com.dordezo.R.raw.privacy_policy,
                ResourceUtil.getResourceId("privacy_policy", "raw", context));
        // The name passed has a hyphen, while the expected field name has an underscore in its
        // place.
        assertEquals(com.dordezo.R.raw.joda_america_sao_paulo,
                ResourceUtil.getResourceId("joda-america_sao_paulo", "raw", context));
    }

    @Test
    public void missingNamesGiveZero() {
        // 0 is a safe "not found" value because Android never assigns 0 as a resource id.
        assertEquals(0, ResourceUtil.getResourceId("no_such_file", "raw", context));
        assertEquals(0, ResourceUtil.getDrawableOrMipmapId("no_such_icon", context));
    }
}
