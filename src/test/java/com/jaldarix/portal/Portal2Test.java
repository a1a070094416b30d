/*
 * Exercises Portal2 against three s_module rows: Sales at the top with children Orders and Stock,
 * where short_cut marks Sales and Orders and portal marks Orders and Stock.
 */
package com.jaldarix.portal;

import static org.junit.Assert.assertEquals;

import com.jaldarix.portal.actionbean.portal2Bean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class Portal2Test {
	private final Portal2 portal = new Portal2();

	@Before
	public void rows() throws Exception {
		Db.reset("insert into s_module(id,name,parent_id,portal_link,short_cut,portal) values"
				+ "('1','Sales',null,'sales','1','0'),('2','Orders','1','orders','1','1'),"
				+ "('3','Stock','1','stock','0','1')");
	}

	@Test
	public void modulePicker() {
		List<portal2Bean> modules = portal.functionSelect();
		assertEquals(3, modules.size());
		assertEquals("Orders", modules.get(1).getSelect());
		assertEquals("orders", portal.cellText("2"));
		// An unknown id yields an empty string, not null.
		assertEquals("", portal.cellText("9"));
	}

	@Test
	public void userPortlets() {
		// check answers xinzeng while u1 has no row and gengxin once insert has stored one, so the
		// order of these calls matters.
		assertEquals("xinzeng", portal.check("u1"));
		portal.insert("u1", "1", "Sales", "sales");
		assertEquals("gengxin", portal.check("u1"));
		portal.update("u1", "2", "Stock", "stock");
		// update stored portlet 2 and left portlet 1 as inserted.
		assertEquals("Sales", portal.selectLink("u1", "1").getPortletName());
		assertEquals("stock", portal.selectLink("u1", "2").getPortletLink());
	}

	@Test
	public void moduleTrees() throws Exception {
		List<portal2Bean> shortCuts = portal.windowSelectShortCut();
		assertEquals(2, shortCuts.size());
		assertEquals("2", shortCuts.get(0).getZjds());
		List<portal2Bean> portals = portal.windowSelectPortal();
		assertEquals(2, portals.size());
		assertEquals("1", portals.get(1).getFid());
		assertEquals("0", portals.get(1).getZjds());
	}
}
