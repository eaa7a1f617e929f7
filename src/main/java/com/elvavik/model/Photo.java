/*
 * Constructed from JSON; with no key reader override, each key is skipped.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Photo extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Photo(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
