/*
 * Checks how Member reads its fields from JSON: which keys land in which getters, and how bad tags
 * or photos values leave the other keys readable.
 */
package com.elvavik.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	@Test
	public void readsTheKeysItLists() throws Exception {
		JSONObject avatar = new JSONObject("{\"url\":\"a.png\"}");
		// is_vip and vip are separate keys, read into isVip and getVip; hobby is an extra key the
		// parse must get past.
		Member member = new Member(new JSONObject("{\"id\":\"42\",\"nickname\":\"Lin\",\"sex\":2,\"is_vip\":true,"
				+ "\"vip\":false,\"tags\":[{\"name\":\"t1\"},{\"name\":\"t2\"}],\"photos\":[{\"url\":\"p.png\"}],"
				+ "\"avatar\":" + avatar + ",\"hobby\":\"chess\"}"));

		assertEquals("42", member.getId());
		assertEquals("Lin", member.getNickname());
		assertEquals(2, member.getSex());
		assertTrue(member.isVip());
		assertFalse(member.getVip());
		assertEquals(2, member.getTags().size());
		assertEquals(1, member.getPhotos().size());
		assertNotNull(member.getAvatar());
		// getUserAvatar gives the avatar object's JSON text, equal to avatar.toString().
		assertEquals(avatar.toString(), member.getUserAvatar());
	}

	@Test
	public void aTagThatIsNotAnObjectStopsOnlyTheTags() throws Exception {
		Member member = new Member(new JSONObject("{\"tags\":[{\"name\":\"t1\"},\"t2\",{\"name\":\"t3\"}],\"nickname\":\"Lin\"}"));

		// Tags are read up to the first entry that is not an object: t1 is kept, "t2" stops the
		// list, and t3 is never reached, while nickname is still read.
		assertEquals(1, member.getTags().size());
		assertEquals("Lin", member.getNickname());
	}

	@Test
	public void tagsOrPhotosThatAreNotArraysAreSkipped() throws Exception {
		Member member = new Member(new JSONObject("{\"tags\":null,\"photos\":\"p.png\",\"nickname\":\"Lin\"}"));

		// A null tags value and a string photos value both give empty lists, not null.
		assertEquals(0, member.getTags().size());
		assertEquals(0, member.getPhotos().size());
		assertEquals("Lin", member.getNickname());
	}
}
