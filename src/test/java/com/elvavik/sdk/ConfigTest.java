/*
 * Checks that Config returns the host app's meta-data values as text, and falls back to YOUR_*
 * placeholders when a value is missing or empty.
 */
package com.elvavik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void givenValuesAreReturned() {
		Bundle metaData = new Bundle();
		// An integer value comes back as its text, "1234", as getMetaValue turns a number into
		// text.
		metaData.putInt("MI_API_KEY", 1234);
		metaData.putString("MI_WX_APP_ID", "wx1");
		metaData.putString("MI_WX_APP_SECRET", "secret1");
		ctx.getApplicationInfo().metaData = metaData;

		assertEquals("1234", Config.getMiApiKey(ctx));
		assertEquals("wx1", Config.getMiWxAppId(ctx));
		assertEquals("secret1", Config.getMiWxAppSecret(ctx));
		// With both the wx app id and the secret present, wx is reported as supported.
		assertTrue(Config.isSupportWx(ctx));
	}

	@Test
	public void missingOrEmptyValuesGiveThePlaceholders() {
		// No meta-data is set at this point, so every key is missing.
		assertEquals("YOUR_API_KEY", Config.getMiApiKey(ctx));
		assertEquals("YOUR_WX_APP_ID", Config.getMiWxAppId(ctx));
		assertFalse(Config.isSupportWx(ctx));

		Bundle metaData = new Bundle();
		// An empty string counts as missing too.
		metaData.putString("MI_WX_APP_SECRET", "");
		ctx.getApplicationInfo().metaData = metaData;
		assertEquals("YOUR_WX_APP_SECRET", Config.getMiWxAppSecret(ctx));
	}
}
