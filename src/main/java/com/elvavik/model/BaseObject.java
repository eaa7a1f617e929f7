package com.elvavik.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvavik.utils.Logger;

/**
 * A model filled from JSON: initWithJson hands each key of the object to initParamWithJsonAndKey.
 */
public class BaseObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String TAG = BaseObject.class.getSimpleName();

	/**
	 * Does nothing for a null jso. A key whose value fails to parse is logged and the others are
	 * still read.
	 */
	public void initWithJson(JSONObject jso) {
		if (jso == null) {
			return;
		}
		Iterator<String> keys = jso.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				initParamWithJsonAndKey(jso, key);
			} catch (JSONException e) {
				Logger.i(TAG, "initWithJson :: " + getClass().getSimpleName() + "." + key + " " + e.getMessage());
			}
		}
	}

	/**
	 * Reads one key into its field. Subclasses override it for the keys they hold.
	 */
	public void initParamWithJsonAndKey(JSONObject jso, String key) throws JSONException {
	}
}
