/*
 * Plays the host app against a running stat server. It sets the manifest meta-data and the
 * logged-in user's prefs, prints a parsed Member and the Config values, then sends three page
 * stats and four key-response stats. Stats go out asynchronously, so it ends by polling the server
 * until seven are recorded or about ten seconds pass, and prints the count without asserting on
 * it.
 */
package com.elvavik;

import android.content.Context;
import android.os.Bundle;

import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.model.Member;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.sdk.Config;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host app's part, under Robolectric: its meta-data and the logged-in user's prefs, then each job
 * once. The stat server's address comes from -Dstat.url (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// MI_API_URL is where stats are posted; -Dstat.url must be set, since the wait loop below
		// polls the same address.
		Bundle metaData = new Bundle();
		metaData.putString("MI_API_URL", System.getProperty("stat.url"));
		// MI_WX_APP_SECRET is left unset, so per ConfigTest the secret prints as
		// YOUR_WX_APP_SECRET.
		metaData.putString("MI_API_KEY", "example_key");
		metaData.putString("MI_WX_APP_ID", "wx_example");
		metaData.putString("UMENG_CHANNEL", "example_channel");
		ctx.getApplicationInfo().metaData = metaData;
		// These fill each stat's user values: user_id 1001 goes out as user and user_sex 1 as sex.
		// Per StatUtilTest, a first_paid_at of "0" is left out, while bucket and register_at are
		// sent.
		PrefUtils.putString(ctx, "user_id", "1001");
		PrefUtils.putInt(ctx, "user_sex", 1);
		PrefUtils.putString(ctx, "user_bucket", "b2");
		PrefUtils.putString(ctx, "user_first_paid_at", "0");
		PrefUtils.putString(ctx, "user_register_at", "2026-03-01");

		// MemberTest shows which of these keys Member reads.
		System.out.println(new Member(new JSONObject("{\"id\":\"2002\",\"nickname\":\"Mei\",\"age\":\"26\",\"sex\":2,"
				+ "\"vip\":true,\"location\":\"Hangzhou\",\"tags\":[{\"name\":\"travel\"}],\"avatar\":{\"url\":\"a.png\"}}")));

		System.out.println("Config: api key " + Config.getMiApiKey(ctx) + ", wx app id " + Config.getMiWxAppId(ctx)
				+ ", wx app secret " + Config.getMiWxAppSecret(ctx) + ", supports wx " + Config.isSupportWx(ctx));

		// Per StatUtilTest these go out as tab_home_page, then 2002@detail_page«tab_home_page,
		// then vip@pay_callback_page«2002@detail_page,tab_home_page.
		StatUtil.stat(ctx, "tab_home_page", null);
		StatUtil.stat(ctx, "2002@detail_page", null);
		StatUtil.stat(ctx, "vip@pay_callback_page", null);

		// Each sends one stat: sayhi, then reply_msg for the untagged SendMsgResponse, then
		// receive_msg with count 4 on a first report.
		StatUtil.statKeyResponse(ctx, new SayHelloResponse());
		StatUtil.statKeyResponse(ctx, new SendMsgResponse());
		MsgUnReadCountResponse unread = new MsgUnReadCountResponse();
		unread.setReceivedMsgToday(4);
		StatUtil.statKeyResponse(ctx, unread);
		// Two chats from 2002 with is_readed left at 0 make the seventh stat, a read_msg.
		ChatMsgListResponse chats = new ChatMsgListResponse();
		for (int i = 0; i < 2; i++) {
			MsgDetailChat chat = new MsgDetailChat();
			chat.setFrom(new Member(new JSONObject("{\"id\":\"2002\"}")));
			chats.getMsgDetailChatList().add(chat);
		}
		StatUtil.statKeyResponse(ctx, chats);

		// 7 stats were sent: wait until the stat server has recorded them
		int recorded = 0;
		// recorded counts every stat the server holds, not only this run's.
		for (int tries = 0; recorded < 7 && tries < 40; tries++) {
			Thread.sleep(250);
			try (InputStream answer = new URL(System.getProperty("stat.url")).openStream()) {
				// Each GET answers {"recorded":N}; a reply without that key makes getInt throw
				// JSONException.
				recorded = new JSONObject(new String(answer.readAllBytes(), StandardCharsets.UTF_8)).getInt("recorded");
			}
		}
		System.out.println("The stat server recorded " + recorded + " stats");
	}
}
