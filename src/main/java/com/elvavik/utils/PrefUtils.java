package com.elvavik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * The app's default SharedPreferences. A string array is stored as one string joined with ",",
 * so the same key reads back both ways.
 */
public class PrefUtils {

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).apply();
	}

	public static int getInt(Context context, String key) {
		return getPrefs(context).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).apply();
	}

	/**
	 * Never null: an unset key gives an empty array.
	 */
	public static String[] getStringArray(Context context, String key) {
		return TextUtils.split(getString(context, key, ""), ",");
	}

	public static void putStringArray(Context context, String key, String[] values) {
		putString(context, key, TextUtils.join(",", values));
	}

	/**
	 * Stored by the app at login.
	 */
	public static String getMyUserId(Context context) {
		return getString(context, "user_id");
	}

	/**
	 * Stored by the app at login, like Member's sex.
	 */
	public static int getUserSex(Context context) {
		return getInt(context, "user_sex");
	}
}
