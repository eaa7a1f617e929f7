/*
 * Hands its JSON to initWithJson; no override means no key is read.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Tag extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Tag(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
