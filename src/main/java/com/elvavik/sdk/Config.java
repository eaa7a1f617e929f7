/*
 * Resolves the app's API key and WeChat credentials by looking each up by name through
 * DeviceUtils.getMetaValue, and falls back to a built-in default when the lookup comes back empty.
 */
package com.elvavik.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;

public class Config {
	private static final String TAG = Config.class.getSimpleName();
	
	private static final String API_KEY = "YOUR_API_KEY";//默认值
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";//默认值
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";//默认值
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private Config(){
		
	}
	
	/**
	 * 秘书的API_KEY
	 */
	public static String getMiApiKey(Context ctx){
		String miApiKey = DeviceUtils.getMetaValue(ctx, "MI_API_KEY");
        // TextUtils.isEmpty treats null and "" alike, so either one selects the default.
        if(TextUtils.isEmpty(miApiKey)){
        	miApiKey = API_KEY;
        }
        
		return miApiKey;
	}

	/**
	 * 秘书的微信开放平台APP_ID
	 */
	public static String getMiWxAppId(Context ctx){
		String miWxAppId = DeviceUtils.getMetaValue(ctx, "MI_WX_APP_ID");
        if(TextUtils.isEmpty(miWxAppId)){
        	miWxAppId = WX_APP_ID;
        }
		return miWxAppId;
	}

	/**
	 * 秘书的微信开放平台APP_SECRET
	 */
	public static String getMiWxAppSecret(Context ctx){
		String miWxAppSecret = DeviceUtils.getMetaValue(ctx, "MI_WX_APP_SECRET");
        if(TextUtils.isEmpty(miWxAppSecret)){
        	miWxAppSecret = WX_APP_SECRET;
        }
		return miWxAppSecret;
	}
	
	/**
	 * 是否支持分享到微信
	 */
	public static boolean isSupportWx(Context ctx){
		// Unlike getMiWxAppId, this applies no default, so it returns true only when MI_WX_APP_ID
		// itself has a non-empty value.
		String miWxAppId = DeviceUtils.getMetaValue(ctx, "MI_WX_APP_ID");
		Logger.d(TAG, "isSupportWx :: miWxAppId = " + miWxAppId);
		return !TextUtils.isEmpty(miWxAppId);
	}
	
}
