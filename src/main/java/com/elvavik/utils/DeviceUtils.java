package com.elvavik.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceUtils {
	private static final String TAG = DeviceUtils.class.getSimpleName();

	/**
	 * The host app's manifest meta-data value of that name as text, or null when the app has none.
	 * A numeric android:value arrives as a number and is given as its text.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(metaKey);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.i(TAG, "getMetaValue :: " + e.getMessage());
			return null;
		}
	}
}
