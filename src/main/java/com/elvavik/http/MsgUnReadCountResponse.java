/*
 * Tagged response with one count, receivedMsgToday, which stays zero until set.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class MsgUnReadCountResponse extends FreshResponse {

	private int receivedMsgToday;

	public int getReceivedMsgToday() {
		return receivedMsgToday;
	}

	public void setReceivedMsgToday(int receivedMsgToday) {
		this.receivedMsgToday = receivedMsgToday;
	}
}
