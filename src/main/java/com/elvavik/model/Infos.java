/*
 * Built from JSON, but with the base key reader every key is ignored.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Infos extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Infos(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
