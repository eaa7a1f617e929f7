/*
 * Holds one member profile read from a JSON object. Simple values are kept as strings, ints or
 * booleans, and nested objects and arrays are wrapped in Avatar, Infos, Tag, Photo and the other
 * model types. The JSON constructor passes the object to initWithJson from BaseObject, while
 * initParamWithJsonAndKey assigns the field that matches a single key and ignores unknown keys.
 * The tag and photo lists start empty, and parsing appends to them; everything else is plain
 * getters and setters.
 */
package com.elvavik.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member extends BaseObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userAvatar;
	private String nickname;
	private String height;
	private String age;
	private int sex;
	private String location;
	private String distance;
	private boolean phoneValidate;
	private boolean isVip;
	/**
	 * Kept apart from isVip: this flag comes from the "vip" key and is read through getVip, while
	 * isVip comes from "is_vip"; neither is derived from the other.
	 */
	private boolean vip;
	private boolean msgPrivilege;
	private String registerAt;
	private String firstPaidAt;

	private Avatar avatar;
	private Infos infos;
	private Monologue monologue;
	/**
	 * Starts as an empty list so the "tags" branch can append without a null check; getTags hands
	 * out this same list, so callers that modify it change the member.
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	private Detail detail;
	private List<Photo> photos = new ArrayList<Photo>();
	private RelationshipProposal relationshipProposal;
	private Privilige privilige;
	private String wechat;
	private String qqNum;
	private String bucketActionId;
	private boolean isWechatUser;//是否是微信用户
	private boolean isSayHi;//是否向她打过招呼
	private boolean isOnline;

	public Member() {
		super();
	}
	
	/**
	 * Builds a member from a JSON object by handing it to initWithJson, inherited from BaseObject.
	 */
	public Member(JSONObject jso) {
		super();
		this.initWithJson(jso);
	}

	public String getRegisterAt() {
		return registerAt;
	}

	public void setRegisterAt(String registerAt) {
		this.registerAt = registerAt;
	}

	public String getFirstPaidAt() {
		return firstPaidAt;
	}

	public void setFirstPaidAt(String firstPaidAt) {
		this.firstPaidAt = firstPaidAt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	

	/**
	 * No JSON key fills this flag; only setSayHi changes it.
	 */
	public boolean isSayHi() {
		return isSayHi;
	}

	public void setSayHi(boolean isSayHi) {
		this.isSayHi = isSayHi;
	}

	public boolean getVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	
	public int getSex() {
		return sex;
	}
	
	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isWechatUser() {
		return isWechatUser;
	}

	public void setWechatUser(boolean isWechatUser) {
		this.isWechatUser = isWechatUser;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public boolean isPhoneValidate() {
		return phoneValidate;
	}

	public void setPhoneValidate(boolean phoneValidate) {
		this.phoneValidate = phoneValidate;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isMsgPrivilege() {
		return msgPrivilege;
	}

	public void setMsgPrivilege(boolean msgPrivilege) {
		this.msgPrivilege = msgPrivilege;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	public Infos getInfos() {
		return infos;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	public Monologue getMonologue() {
		return monologue;
	}

	public void setMonologue(Monologue monologue) {
		this.monologue = monologue;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

	public RelationshipProposal getRelationshipProposal() {
		return relationshipProposal;
	}

	public void setRelationshipProposal(RelationshipProposal relationshipProposal) {
		this.relationshipProposal = relationshipProposal;
	}

	public Privilige getPrivilige() {
		return privilige;
	}

	public void setPrivilige(Privilige privilige) {
		this.privilige = privilige;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getQqNum() {
		return qqNum;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}
	
	public String getBucketActionId() {
		return bucketActionId;
	}

	public void setBucketActionId(String bucketActionId) {
		this.bucketActionId = bucketActionId;
	}

	/**
	 * Lists the fields except registerAt and firstPaidAt, so those two do not appear in log
	 * output.
	 */
	@Override
	public String toString() {
		return "Member [id=" + id + ", userAvatar=" + userAvatar + ", nickname=" + nickname + ", height=" + height
				+ ", age=" + age + ", sex=" + sex + ", location=" + location + ", distance=" + distance
				+ ", phoneValidate=" + phoneValidate + ", isVip=" + isVip + ", vip=" + vip + ", msgPrivilege="
				+ msgPrivilege + ", avatar=" + avatar + ", infos=" + infos + ", monologue=" + monologue + ", tags="
				+ tags + ", detail=" + detail + ", photos=" + photos + ", relationshipProposal=" + relationshipProposal
				+ ", privilige=" + privilige + ", wechat=" + wechat + ", qqNum=" + qqNum + ", bucketActionId="
				+ bucketActionId + ", isWechatUser=" + isWechatUser + ", isSayHi=" + isSayHi + ", isOnline=" + isOnline
				+ "]";
	}

	/**
	 * Maps one JSON key onto its field; an unknown key falls through every branch and changes
	 * nothing. getJSONObject in the tag and photo loops throws JSONException when an array element
	 * is not an object.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jso, String key) throws JSONException {

		// All four typed readings are taken up front whatever the key, and each branch picks the
		// one it needs; the opt methods return "", false, null or 0 when the key is absent, and
		// optBoolean and optInt coerce text such as "true" or "1".
		String strValue = jso.optString(key);
		boolean booValue = jso.optBoolean(key);
		JSONArray arrValue = jso.optJSONArray(key);
		int nValue = jso.optInt(key);

		if ("id".equals(key)) {
			id = strValue;
		} else if ("nickname".equals(key)) {
			nickname = strValue;
		} else if ("height".equals(key)) {
			height = strValue;
		} else if ("age".equals(key)) {
			age = strValue;
		} else if ("sex".equals(key)) {
			// optInt coerces numeric text, so {"sex":"1"} yields 1, while a missing or non-numeric
			// value yields 0.
			sex = nValue;
		} else if ("distance".equals(key)) {
			distance = strValue;
		} else if ("location".equals(key)) {
			location = strValue;
		} else if ("phone_validate".equals(key)) {
			phoneValidate = booValue;
		} else if ("is_vip".equals(key)) {
			isVip = booValue;
		} else if ("vip".equals(key)) {
			vip = booValue;
		} else if ("msg_privilege".equals(key)) {
			msgPrivilege = booValue;
		} else if ("avatar".equals(key)) {
			// userAvatar gets the raw value as text, which for an object is its JSON string, and
			// avatar is built separately from the same value read as an object; if the value is
			// not an object, optJSONObject gives null and Avatar receives that null.
			userAvatar = strValue;
			avatar = new Avatar(jso.optJSONObject("avatar"));
		} else if ("infos".equals(key)) {
			infos = new Infos(jso.optJSONObject("infos"));
		} else if ("monologue".equals(key)) {
			monologue = new Monologue(jso.optJSONObject("monologue"));
		} else if ("tags".equals(key)) {
			// A null array (key missing or not an array) skips the loop; entries are appended to
			// whatever the list already holds, so parsing the key again adds to the existing tags.
			for (int i = 0; arrValue != null && i < arrValue.length(); i++) {
				Tag tag = new Tag(arrValue.getJSONObject(i));
				tags.add(tag);
			}
		} else if ("detail".equals(key)) {
			detail = new Detail(jso.optJSONObject("detail"));
		} else if ("photos".equals(key)) {
			// Same rule as tags: a null array adds nothing, and new photos join those already
			// held.
			for (int i = 0; arrValue != null && i < arrValue.length(); i++) {
				Photo photo = new Photo(arrValue.getJSONObject(i));
				photos.add(photo);
			}
		} else if ("relationship_proposal".equals(key)) {
			relationshipProposal = new RelationshipProposal(jso.optJSONObject("relationship_proposal"));
		} else if ("privilige".equals(key)) {
			privilige = new Privilige(jso.optJSONObject("privilige"));
		} else if ("wechat".equals(key)) {
			wechat = strValue;
		} else if ("qq_num".equals(key)) {
			qqNum = strValue;
		} else if ("bucket_action_id".equals(key)) {
			bucketActionId = strValue;
		}  else if ("is_wechat_user".equals(key)) {
			isWechatUser = booValue;
		} else if ("is_online".equals(key)) {
			isOnline = booValue;
		} else if ("first_paid_at".equals(key)) {
			firstPaidAt = strValue;
		} else if ("register_at".equals(key)) {
			registerAt = strValue;
		}
	}
	
}
