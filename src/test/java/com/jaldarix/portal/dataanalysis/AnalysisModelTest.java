/*
 * Tests AnalysisModel on modules 1 and 3 open, 2 closed and spe module 7 open, with analysis rows
 * pointing at def.1, def.2, spe.7, plain, null and the absent def.9. Role r1 has style 1:1, u2 has
 * no role, and r1 is granted the left entries for def.1, def.2 and plain but not spe.7.
 */
package com.jaldarix.portal.dataanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldarix.portal.Db;
import com.jaldarix.portal.dataanalysis.actionbean.AnalysisBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AnalysisModelTest {
	private final AnalysisModel analysis = new AnalysisModel();

	@Before
	public void rows() throws Exception {
		Db.reset("insert into s_module(id,name,portal_link,is_open) values('1','Sales','sales',null),"
				+ "('2','Closed','closed','1'),('3','Stock','stock','0')",
				"insert into s_module2(id,path,is_open) values('7','reports','0')",
				"insert into s_dataanalysis values(1,'A sales','def.1','bar','f1','5'),"
						+ "(2,'B closed','def.2','bar','f2','5'),(3,'C reports','spe.7','pie',null,null),"
						+ "(4,'D plain','plain','line','f4','2'),(5,'E none',null,'line','f5','2'),"
						+ "(6,'F missing','def.9','line','f6','2')",
				"insert into s_title_link values('1','Home'),('2','Finance')",
				"insert into s_role values('r1','1:1')", "insert into s_userinfo values('u1','r1'),('u2',null)",
				"insert into s_left values('L1','def.1'),('L2','def.2'),('L3','spe.7'),('L4','plain')",
				"insert into s_role_left values('L1','r1'),('L2','r1'),('L4','r1'),('L3','r2')");
	}

	/**
	 * Joins each bean as name=modelName; so that one assertion checks order, names and resolved
	 * links; an empty list gives an empty string.
	 */
	private static String names(List<AnalysisBean> beans) {
		StringBuilder names = new StringBuilder();
		for (AnalysisBean bean : beans) {
			names.append(bean.getName()).append('=').append(bean.getModelName()).append(';');
		}
		return names.toString();
	}

	@Test
	public void listsModulesAndTabs() {
		List<AnalysisBean> all = analysis.select();
		assertEquals(6, all.size());
		assertEquals("", all.get(2).getField());
		assertEquals("def.9", all.get(5).getModelName());
		assertEquals(2, analysis.getTabs().size());
	}

	@Test
	public void selectKeepsOpenModulesOnly() {
		// Only A and C survive: B's module is closed, plain has no dot, E has no reference and
		// module 9 does not exist; the links come from portal_link and path.
		assertEquals("A sales=sales;C reports=reports;", names(analysis.select("1,2,3,4,5,6")));
		assertTrue(analysis.select("").isEmpty());
	}

	@Test
	public void userStyleFallsBackToRole() throws Exception {
		assertEquals("1:1", analysis.getUserModelStyle("u1"));
		// u2 has neither its own style nor a role, so the result is null.
		assertNull(analysis.getUserModelStyle("u2"));
		assertTrue(analysis.saveUserModelStyle("u1", "1:3"));
		assertEquals("1:3", analysis.getUserModelStyle("u1"));
		assertTrue(analysis.saveUserModelStyle("u1", "2:4"));
		// The second save replaced the row instead of adding one.
		assertEquals(Arrays.asList("2:4"), Db.column("select style from s_userinfo_right"));
	}

	@Test
	public void modulesOfRoleThatAreOpen() {
		List<AnalysisBean> modules = analysis.getModules("1", "r1");
		assertEquals(2, modules.size());
		assertEquals("A sales", modules.get(0).getName());
		// plain is kept here although select(ids) drops it.
		assertEquals("D plain", modules.get(1).getName());
	}
}
