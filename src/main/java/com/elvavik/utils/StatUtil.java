/*
 * Reports user actions as statistics requests. statKeyResponse turns certain server responses into
 * key actions. stat sends one StatRequest through VoNetCenter with the user, app key, action,
 * channel and sex, and adds bucket, first-paid and register values from PrefUtils plus a count
 * when they are present. Non-key action names first pass through getOptimizedActionName, which
 * keeps a page history in preferences under "page_stacks" and appends earlier pages to the name
 * after a « separator.
 */
package com.elvavik.utils;

import android.content.Context;

import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.http.StatRequest;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.notification.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StatUtil {
	private static final String TAG = StatUtil.class.getSimpleName();
	
	/**
	 * pageName is the text after the first "@": for example, "open@detail_page" gives
	 * "detail_page". A name without "@" is used whole.
	 */
	private static String getOptimizedActionName(Context context, String actionName){
		String pageName = actionName;
		if (actionName.contains("@")) {
			pageName = actionName.split("@")[1];
		}
		
		String pageKey = "page_stacks";
		String[] tabPages = new String[]{"tab_home_page", "tab_home_recommend_page", "tab_search_page", "tab_msg_page", "tab_nearby_page", "tab_me_page"};
		String payCallbackPage = "pay_callback_page";
		
		List<String> pageStacks = new ArrayList<String>();
		String[] pageStacksAry = PrefUtils.getStringArray(context, pageKey);
		pageStacks.addAll(Arrays.asList(pageStacksAry));
		String pageStatics = PrefUtils.getString(context, pageKey, null);
		
		//主页面：重新记录后直接返回
		for (String tab : tabPages) {
			// A tab page overwrites the page key with its own name as a string, and the name is
			// returned unchanged.
			if (actionName.endsWith("@" + tab) || tab.equals(actionName)) {
				//先清空，再记录
				PrefUtils.putString(context, pageKey, actionName);
				return actionName;
			}
		}
		
		//保存当前次序的Action到磁盘(类似队列结构)
		if (pageStacks.size() >= 1) {
			// A pay callback leaves the stack untouched; it only gets the page-key text read at
			// entry appended after a «.
			if (actionName.endsWith("@" + payCallbackPage) || payCallbackPage.equals(actionName)) {
				if (pageStatics != null) {
					actionName = actionName + "«" + pageStatics;
				}
			} else {
				//移除跟当前Action相似的页面
				removeSimilarPages(pageStacks, pageName);
				// The trimmed stack is saved before the page text is re-read, and the current
				// action is then pushed at the front and saved again; the re-read text is what
				// gets appended after «.
				PrefUtils.putStringArray(context, pageKey, pageStacks.toArray(new String[0]));
				
				pageStatics = PrefUtils.getString(context, pageKey);
				//非主页面->put进去
				pageStacks.add(0, actionName);
				PrefUtils.putStringArray(context, pageKey, pageStacks.toArray(new String[0]));
				//合并字串
				if (pageStatics != null) {
					actionName = actionName + "«" + pageStatics;
				}
			}
		}
		// When the stack was empty, the name arrives here unchanged and nothing has been stored.
		return actionName;
	}
	
	/**
	 * 移除跟actionName名字相似的页面
	 * @param pageStacks
	 * @param actionName
	 */
	private static void removeSimilarPages(List<String> pageStacks, String actionName){
		// Scans from the front, copying each entry; at the first entry that matches the page name,
		// every copied entry (the match and all before it) is removed. For example, [a@x, b@y,
		// c@z] with "y" becomes [c@z]; with no match nothing is removed.
		List<String> pageStacksCopy = new ArrayList<String>();
		for (String action : pageStacks) {
			pageStacksCopy.add(action);
			if (action.endsWith("@" + actionName) || actionName.equals(action)) {
				for (String similar : pageStacksCopy) {
					pageStacks.remove(similar);
				}
				break;
			}
		}
	}
	
	public static void statKeyResponse(Context context, FreshResponse response){
		if (response instanceof SayHelloResponse) {
			stat(context, "sayhi", null);
		} 
		// Send-message responses tagged "audio_call_receive" are not counted as replies.
		if (response instanceof SendMsgResponse && !"audio_call_receive".equals(response.getTag())) {
			stat(context, "reply_msg", null);
		} 
		if (response instanceof MsgUnReadCountResponse) {
			MsgUnReadCountResponse r = (MsgUnReadCountResponse) response;
			
			int receivedMsgTodayCount = r.getReceivedMsgToday();
			// The stored count is keyed by day, so each date starts afresh, and only the increase
			// is reported. For example, stored 3 and server 5 stores 5 and sends receive_msg with
			// count 2, while an equal or lower value sends nothing.
			String currentDay = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
			int lastSendedCount = PrefUtils.getInt(context, currentDay + "_received_msg_count");
			if (receivedMsgTodayCount > lastSendedCount) {
				PrefUtils.putInt(context, currentDay + "_received_msg_count", receivedMsgTodayCount);
				stat(context, "receive_msg", null, receivedMsgTodayCount - lastSendedCount);
				Logger.i(TAG, "apiDataStat :: sendedCount=== " + (receivedMsgTodayCount - lastSendedCount) + "," + receivedMsgTodayCount);
			}
		} 
		if (response instanceof ChatMsgListResponse) {
			ChatMsgListResponse r = (ChatMsgListResponse) response;
			int readMsgCount = 0;
			for (MsgDetailChat msgDetailChat : r.getMsgDetailChatList()) {
				String currentUserId = PrefUtils.getMyUserId(context);
				// Counts unread messages whose sender differs from the current user; when no user
				// id is stored, nothing is counted.
				if (msgDetailChat.getIs_readed() == 0 && currentUserId != null && msgDetailChat.getFrom() != null && !currentUserId.equals(msgDetailChat.getFrom().getId())) {
					readMsgCount++;
				}
			}
			if (readMsgCount > 0) {
				stat(context, "read_msg", null, readMsgCount);
				Logger.i(TAG, "apiDataStat :: readMsgCount=== " + readMsgCount);
			}
		}
	}
	
	public static void stat(Context context, String actionName, String userId){
		stat(context, actionName, userId, 1);
	}
	
	public static void stat(Context context, String actionName, String userId, int count){
		// A null user id means the current user read from preferences.
		if (userId == null) {
			userId = PrefUtils.getMyUserId(context);
		}
		
		boolean containKey = false;
		String[] keyArray = new String[]{"sayhi", "receive_msg", "read_msg", "reply_msg", "upload_avatar", "phone_validate", "pay_callback"};
		for (String keyAction : keyArray) {
			if (keyAction.equals(actionName)) {
				containKey = true;
			}
		}
		//关键的操作，数据不需要优化和合并
		actionName = containKey ? actionName : getOptimizedActionName(context, actionName);
		
		String bucket = PrefUtils.getString(context, "user_bucket");
		String firstPaidAt = PrefUtils.getString(context, "user_first_paid_at");
		String registerAt = PrefUtils.getString(context, "user_register_at");
		Logger.i(TAG, "apiDataStat :: actionName=== " + actionName + "," + bucket + "," + firstPaidAt + "," + registerAt);
		
		StatRequest request = new StatRequest();
		request.getParams().put("user", userId);
        request.getParams().put("app", DeviceUtils.getMetaValue(context, "MI_API_KEY"));
        request.getParams().put("action", actionName);
        request.getParams().put("channel", DeviceUtils.getMetaValue(context, "UMENG_CHANNEL"));
        
        request.getParams().put("sex", PrefUtils.getUserSex(context));
        
        // Preferences may hold the text "null", so that and empty values are left out; firstPaidAt
        // also drops "0".
        if (bucket != null && bucket.length() > 0 && !bucket.equals("null")) {
        	request.getParams().put("bucket", bucket);
		}
        
        if (firstPaidAt != null && firstPaidAt.length() > 0 
        		&& !firstPaidAt.equals("null") && !firstPaidAt.equals("0")) {
        	request.getParams().put("first_paid_at", firstPaidAt);
		}

        if (registerAt != null && registerAt.length() > 0 
        		&& !registerAt.equals("null")) {
        	request.getParams().put("register_at", registerAt);
		}
        
        // A count of 1, the default from the three-argument stat, is sent without a count
        // parameter.
        if (count > 1) {
        	request.getParams().put("count", count);
		}
        
        VoNetCenter.doRequest(context, request, null);
	}
	
}
