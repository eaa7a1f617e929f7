/*
 * Tagged response holding a chat-message list; the list starts empty and is filled in place
 * through its getter, as the tests do.
 */
package com.elvavik.http;

import java.util.ArrayList;
import java.util.List;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.MsgDetailChat;

public class ChatMsgListResponse extends FreshResponse {

	private List<MsgDetailChat> msgDetailChatList = new ArrayList<MsgDetailChat>();

	public List<MsgDetailChat> getMsgDetailChatList() {
		return msgDetailChatList;
	}

	public void setMsgDetailChatList(List<MsgDetailChat> msgDetailChatList) {
		this.msgDetailChatList = msgDetailChatList;
	}
}
