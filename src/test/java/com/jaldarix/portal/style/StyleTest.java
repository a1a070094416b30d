/*
 * On a schema with no rows added, a second Style.insert for the same user replaces the css name
 * rather than adding a row, so only green.css remains.
 */
package com.jaldarix.portal.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.portal.Db;

import java.util.Arrays;

import org.junit.Test;

public class StyleTest {

	@Test
	public void firstInsertThenUpdate() throws Exception {
		Db.reset();
		Style style = new Style();
		assertTrue(style.insert("u1", "blue.css"));
		assertTrue(style.insert("u1", "green.css"));
		assertEquals(Arrays.asList("green.css"), Db.column("select css_name from s_userinfo_style"));
	}
}
