/*
 * Tests Shortcut against a fresh schema plus two modules: rows stay per user and in insertion
 * order, the count matches the user's rows, and deleting by a listed id removes just that row.
 */
package com.jaldarix.portal.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldarix.portal.Db;
import com.jaldarix.portal.shortcut.actionbean.ShortcutBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ShortcutTest {
	private final Shortcut shortcut = new Shortcut();

	@Before
	public void rows() throws Exception {
		Db.reset("insert into s_module(id,name,portal_link) values('1','Sales','sales'),('2','Orders','orders')");
	}

	@Test
	public void userShortcuts() {
		// The apostrophe checks that a name containing a quote is stored and read back unchanged.
		assertTrue(shortcut.insert("u1", "Bob's list", "list.do", "list.png"));
		shortcut.insert("u1", "Orders", "orders.do", "orders.png");
		shortcut.insert("u2", "Other", "other.do", "other.png");
		List<ShortcutBean> mine = shortcut.select("u1");
		assertEquals(2, mine.size());
		assertEquals("Bob's list", mine.get(0).getName());
		assertEquals("orders.png", mine.get(1).getImage());
		// The elements of selectCount's list need a cast to ShortcutBean; u2's row is not counted.
		assertEquals("2", ((ShortcutBean) shortcut.selectCount("u1").get(0)).getCount());
		List<ShortcutBean> listed = shortcut.delSelect("u1");
		assertTrue(shortcut.delete(new String[] { listed.get(0).getId() }));
		mine = shortcut.select("u1");
		assertEquals(1, mine.size());
		assertEquals("Orders", mine.get(0).getName());
	}

	@Test
	public void modulePicker() {
		List<ShortcutBean> modules = shortcut.moduleSelect();
		assertEquals(2, modules.size());
		assertEquals("orders", modules.get(1).getPortalLink());
		assertEquals("Sales", shortcut.moduleSelectOne("1").getName());
	}
}
