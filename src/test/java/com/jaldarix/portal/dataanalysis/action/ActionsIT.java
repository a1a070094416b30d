/*
 * Drives the deployed controllers over HTTP with one CookieManager per test instance, so the
 * session that login.do opens carries only into later requests of the same test. Module 1 is open
 * and 2 closed, spe 7 has path reports and spe 8 none, r1 has no style, and r1 is granted def.1
 * and def.2 but not spe.7.
 */
package com.jaldarix.portal.dataanalysis.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldarix.portal.Db;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Before;
import org.junit.Test;

// runs against the packaged war in the Tomcat that cargo starts for the integration tests
public class ActionsIT {
	private final CookieManager cookies = new CookieManager();

	private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

	@Before
	public void rows() throws Exception {
		Db.reset("insert into s_module(id,name,portal_link,is_open) values('1','Sales','sales',null),"
				+ "('2','Closed','closed','1')", "insert into s_module2 values('7','reports','0'),('8',null,'0')",
				"insert into s_dataanalysis values(3,'Sales chart','def.1','bar','f1','5'),"
						+ "(4,'Closed chart','def.2','bar','f2','5'),(5,'Reports chart','spe.7','pie',null,null),"
						+ "(6,'Pathless chart','spe.8','pie',null,null)",
				"insert into s_role values('r1',null)", "insert into s_userinfo values('u1','r1')",
				"insert into s_left values('L1','def.1'),('L2','def.2'),('L3','spe.7')",
				"insert into s_role_left values('L1','r1'),('L2','r1')");
	}

	/**
	 * Asserts status 200 on every call before handing back the body.
	 */
	private String get(String path) throws Exception {
		HttpResponse<String> response = client.send(
				HttpRequest.newBuilder(URI.create("http://localhost:8080/portal/" + path)).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode());
		return response.body();
	}

	@Test
	public void unknownUserIsNotSignedIn() throws Exception {
		assertEquals("false", get("login.do?userId=nobody"));
		// login.do creates a session only for a known user, so no cookie is stored.
		assertTrue(cookies.getCookieStore().getCookies().isEmpty());
	}

	@Test
	public void selectModelStyleCustom() throws Exception {
		assertEquals("true", get("login.do?userId=u1"));
		String xml = get("selectModelStyleCustom.do?tabid=1");
		// With no saved style and a null role style, styleName is just the tab id followed by a
		// colon.
		assertTrue(xml, xml.contains("<userstyle styleName=\"1:\" />"));
		assertTrue(xml, xml.contains("<module id=\"3\" name=\"Sales chart\" showtype=\"bar\" />"));
		// Chart 4 is left out because module 2 is closed, and chart 5 because r1 lacks the left
		// entry for spe.7; the xml argument shows the body on failure.
		assertFalse(xml, xml.contains("id=\"4\"") || xml.contains("id=\"5\""));
	}

	@Test
	public void saveModelStyle() throws Exception {
		get("login.do?userId=u1");
		assertEquals("true", get("saveModelStyle.do?modelstyle=1:3"));
		assertEquals("true", get("saveModelStyle.do?modelstyle=1:3,5"));
		assertTrue(get("selectModelStyleCustom.do?tabid=1").contains("styleName=\"1:3,5\""));
	}

	@Test
	public void initModel() throws Exception {
		// No login precedes this; charts are listed by the ids after each colon, and 4 drops out
		// because its module is closed.
		String xml = get("initModel.do?userstyle=1:3,4;2:5");
		assertTrue(xml, xml.contains("<dataAnalysis id=\"3\" name=\"Sales chart\" modelname=\"sales\" field=\"f1\""
				+ " showtype=\"bar\" mfinfo=\"\" rows=\"5\" />"));
		assertTrue(xml, xml.contains("id=\"5\" name=\"Reports chart\" modelname=\"reports\""));
		assertFalse(xml, xml.contains("id=\"4\""));
		assertTrue(get("initModel.do?userstyle=1:").contains("<model />"));
		// An open spe module with a null path still lists its chart, with modelname empty.
		assertTrue(get("initModel.do?userstyle=1:6").contains("name=\"Pathless chart\" modelname=\"\""));
	}
}
