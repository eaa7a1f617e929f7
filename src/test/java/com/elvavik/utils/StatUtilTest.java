/*
 * Checks the stats StatUtil posts by running a local HTTP server as MI_API_URL and decoding each
 * form it receives. startServer stores the meta-data and prefs every stat draws on. Each test then
 * calls StatUtil and either takes forms in arrival order with next() or confirms with
 * assertNothingSent that none came. The cases cover the page trail carried after « in the action,
 * which user values are left out, and how key responses become sayhi, reply_msg, receive_msg and
 * read_msg stats with their counts.
 */
package com.elvavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.model.Member;
import com.elvavik.model.MsgDetailChat;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatUtilTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Forms pass from the server's handler thread to the test thread through this blocking queue,
	 * in arrival order.
	 */
	private final BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<Map<String, String>>();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build MI_API_URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/stat", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
				// Limit 2 keeps any '=' inside a value, and "key=" still splits into ["key", ""].
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			received.add(form);
			// Length -1 answers 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();

		// Every stat reads these values: MI_API_URL as its address and MI_API_KEY as app, while
		// user_id 7 and user_sex 2 become user and sex.
		Bundle metaData = new Bundle();
		metaData.putString("MI_API_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/stat");
		metaData.putString("MI_API_KEY", "key1");
		ctx.getApplicationInfo().metaData = metaData;
		PrefUtils.putString(ctx, "user_id", "7");
		PrefUtils.putInt(ctx, "user_sex", 2);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Map<String, String> next() throws InterruptedException {
		// Stats are posted off the test thread, so this waits up to 10 seconds for the next form.
		Map<String, String> form = received.poll(10, TimeUnit.SECONDS);
		assertFalse("no stat reached the server", form == null);
		return form;
	}

	private void assertNothingSent() throws InterruptedException {
		// One quiet second is taken to mean nothing was sent.
		assertNull(received.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void statPostsTheActionWithItsTrailAndTheUsersValues() throws Exception {
		// A tab page goes out under its plain name, and no count field is sent when none is given.
		StatUtil.stat(ctx, "tab_home_page", null);
		Map<String, String> tab = next();
		assertEquals("tab_home_page", tab.get("action"));
		assertEquals("7", tab.get("user"));
		assertEquals("2", tab.get("sex"));
		assertEquals("key1", tab.get("app"));
		assertFalse(tab.containsKey("count"));

		// The four-argument form replaces user with "9" and adds count 3, and the action now
		// carries the trail after «.
		StatUtil.stat(ctx, "u1@detail_page", "9", 3);
		Map<String, String> detail = next();
		assertEquals("u1@detail_page«tab_home_page", detail.get("action"));
		assertEquals("9", detail.get("user"));
		assertEquals("3", detail.get("count"));
	}

	@Test
	public void pagesKeepATrail() throws Exception {
		StatUtil.stat(ctx, "tab_home_page", null);
		next();
		StatUtil.stat(ctx, "u1@detail_page", null);
		next();
		StatUtil.stat(ctx, "u1@chat_page", null);
		// The trail follows «, newest first, joined by ",".
		assertEquals("u1@chat_page«u1@detail_page,tab_home_page", next().get("action"));
		// a page like one on the trail takes it off, with all pushed after it
		StatUtil.stat(ctx, "u2@detail_page", null);
		// The trail [u1@chat_page, u1@detail_page, tab_home_page] drops to [tab_home_page] before
		// u2@detail_page is pushed.
		assertEquals("u2@detail_page«tab_home_page", next().get("action"));
		// a pay callback borrows the trail and is not pushed
		StatUtil.stat(ctx, "vip@pay_callback_page", null);
		assertEquals("vip@pay_callback_page«u2@detail_page,tab_home_page", next().get("action"));
		StatUtil.stat(ctx, "u3@photo_page", null);
		// u3@photo_page's trail lacks the pay callback, which shows the callback was not pushed.
		assertEquals("u3@photo_page«u2@detail_page,tab_home_page", next().get("action"));
		// key actions are sent plain
		StatUtil.stat(ctx, "sayhi", null);
		assertEquals("sayhi", next().get("action"));
		// a tab page starts the trail again
		StatUtil.stat(ctx, "tab_me_page", null);
		assertEquals("tab_me_page", next().get("action"));
		StatUtil.stat(ctx, "u4@detail_page", null);
		// Only tab_me_page is behind u4, so the earlier trail is gone.
		assertEquals("u4@detail_page«tab_me_page", next().get("action"));
	}

	@Test
	public void userValuesAreLeftOutWhenEmptyOrNull() throws Exception {
		// Here the stored "null", "0" and "" each drop their key: bucket, first_paid_at and
		// register_at.
		PrefUtils.putString(ctx, "user_bucket", "null");
		PrefUtils.putString(ctx, "user_first_paid_at", "0");
		PrefUtils.putString(ctx, "user_register_at", "");
		StatUtil.stat(ctx, "sayhi", null);
		Map<String, String> left = next();
		assertFalse(left.containsKey("bucket") || left.containsKey("first_paid_at") || left.containsKey("register_at"));

		PrefUtils.putString(ctx, "user_bucket", "b2");
		// first_paid_at is still left out when stored as "null"; the other two are now sent as
		// stored.
		PrefUtils.putString(ctx, "user_first_paid_at", "null");
		PrefUtils.putString(ctx, "user_register_at", "2026-01-02");
		StatUtil.stat(ctx, "sayhi", null);
		Map<String, String> sent = next();
		assertEquals("b2", sent.get("bucket"));
		assertFalse(sent.containsKey("first_paid_at"));
		assertEquals("2026-01-02", sent.get("register_at"));

		// A nonzero first_paid_at is sent as stored.
		PrefUtils.putString(ctx, "user_first_paid_at", "1700000000");
		StatUtil.stat(ctx, "sayhi", null);
		assertEquals("1700000000", next().get("first_paid_at"));
	}

	@Test
	public void keyResponsesAreCounted() throws Exception {
		StatUtil.statKeyResponse(ctx, new SayHelloResponse());
		assertEquals("sayhi", next().get("action"));

		SendMsgResponse audio = new SendMsgResponse();
		// Tagged audio_call_receive, a SendMsgResponse sends nothing; untagged, it is sent as
		// reply_msg.
		audio.setTag("audio_call_receive");
		StatUtil.statKeyResponse(ctx, audio);
		assertNothingSent();
		StatUtil.statKeyResponse(ctx, new SendMsgResponse());
		assertEquals("reply_msg", next().get("action"));
	}

	@Test
	public void receivedAndUnreadMessagesAreCountedOnce() throws Exception {
		MsgUnReadCountResponse unread = new MsgUnReadCountResponse();
		unread.setReceivedMsgToday(3);
		// receive_msg counts the rise over the last reported total: 3 sends 3, 5 sends 2, and a
		// drop to 4 sends nothing.
		StatUtil.statKeyResponse(ctx, unread);
		Map<String, String> first = next();
		assertEquals("receive_msg", first.get("action"));
		assertEquals("3", first.get("count"));
		unread.setReceivedMsgToday(5);
		StatUtil.statKeyResponse(ctx, unread);
		assertEquals("2", next().get("count"));
		unread.setReceivedMsgToday(4);
		StatUtil.statKeyResponse(ctx, unread);
		assertNothingSent();

		ChatMsgListResponse chats = new ChatMsgListResponse();
		chats.getMsgDetailChatList().add(chat(0, "8"));
		chats.getMsgDetailChatList().add(chat(0, "9"));
		chats.getMsgDetailChatList().add(chat(1, "8"));
		chats.getMsgDetailChatList().add(chat(0, "7"));
		// Of the four chats, three are unread (from 8, 9 and 7) and one is read (from 8); the
		// expected read_msg count is 2.
		StatUtil.statKeyResponse(ctx, chats);
		Map<String, String> read = next();
		assertEquals("read_msg", read.get("action"));
		assertEquals("2", read.get("count"));

		// Storing null removes user_id, and with no user id no read_msg is sent.
		PrefUtils.putString(ctx, "user_id", null);
		StatUtil.statKeyResponse(ctx, chats);
		assertNothingSent();
	}

	/**
	 * Builds a chat without JSON, through Member's no-arg constructor and setId.
	 */
	private static MsgDetailChat chat(int isReaded, String fromId) {
		Member from = new Member();
		from.setId(fromId);
		MsgDetailChat chat = new MsgDetailChat();
		chat.setIs_readed(isReaded);
		chat.setFrom(from);
		return chat;
	}
}
