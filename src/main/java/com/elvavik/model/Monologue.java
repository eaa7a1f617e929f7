/*
 * Passes its JSON to initWithJson, whose base reader ignores every key.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Monologue extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Monologue(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
