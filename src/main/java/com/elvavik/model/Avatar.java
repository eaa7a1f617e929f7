/*
 * Fills from JSON at construction, yet overrides no key reader, so keeps nothing.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Avatar extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Avatar(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
