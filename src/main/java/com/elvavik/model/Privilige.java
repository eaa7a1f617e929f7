/*
 * Reads its JSON at construction; lacking an override, it keeps no values.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class Privilige extends BaseObject {

	private static final long serialVersionUID = 1L;

	public Privilige(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
