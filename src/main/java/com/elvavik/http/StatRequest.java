package com.elvavik.http;

import java.util.HashMap;
import java.util.Map;

/**
 * A stat for the stat server: its params are posted as a form.
 */
public class StatRequest {

	private Map<String, Object> params = new HashMap<String, Object>();

	public Map<String, Object> getParams() {
		return params;
	}
}
