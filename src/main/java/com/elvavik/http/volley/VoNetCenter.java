package com.elvavik.http.volley;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elvavik.http.StatRequest;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;

/**
 * Sends requests through one Volley queue, off the main thread. The server's address is the host
 * app's meta-data MI_API_URL.
 */
public class VoNetCenter {
	private static final String TAG = VoNetCenter.class.getSimpleName();

	private static RequestQueue requestQueue;

	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Posts the request's params as a form; a param without a value is left out. The listener,
	 * which may be null, gets the server's answer on the main thread.
	 */
	public static void doRequest(Context context, StatRequest request, Response.Listener<String> listener) {
		final Map<String, String> form = new HashMap<String, String>();
		for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
			if (param.getValue() != null) {
				form.put(param.getKey(), String.valueOf(param.getValue()));
			}
		}
		String url = DeviceUtils.getMetaValue(context, "MI_API_URL");
		StringRequest post = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.i(TAG, "doRequest :: " + form + " failed: " + error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return form;
			}
		};
		// Each post is a new stat: none is answered from the cache or waits for another to the same address.
		post.setShouldCache(false);
		getRequestQueue(context).add(post);
	}
}
