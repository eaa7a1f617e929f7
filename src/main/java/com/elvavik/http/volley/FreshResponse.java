package com.elvavik.http.volley;

/**
 * A server response as the app gives it, with the tag the app gave its request.
 */
public class FreshResponse {

	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
