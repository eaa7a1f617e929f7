/*
 * Takes a JSON object at construction; the base no-op reader leaves it empty.
 */
package com.elvavik.model;

import org.json.JSONObject;

public class RelationshipProposal extends BaseObject {

	private static final long serialVersionUID = 1L;

	public RelationshipProposal(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}
}
