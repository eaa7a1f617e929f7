package com.elvavik.model;

/**
 * A chat message as the app's chat list gives it.
 */
public class MsgDetailChat {

	private int is_readed;//0: unread
	private Member from;

	public int getIs_readed() {
		return is_readed;
	}

	public void setIs_readed(int is_readed) {
		this.is_readed = is_readed;
	}

	public Member getFrom() {
		return from;
	}

	public void setFrom(Member from) {
		this.from = from;
	}
}
