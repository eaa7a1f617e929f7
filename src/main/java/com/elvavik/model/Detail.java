/*
 * Calls initWithJson when built; with no key reader overridden, nothing is stored.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Detail extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Detail(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
