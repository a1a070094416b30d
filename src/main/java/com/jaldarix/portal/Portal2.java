/*
 * Reads and writes portal settings through DataConfig, opening a connection in each method and
 * closing it in finally. s_module rows become portal2Bean lists or a single link. Per-user rows in
 * s_userinfo_portal hold numbered portlet slots whose column names are built from the slot number:
 * check tests whether the row exists, insert creates it with one slot and update changes one slot.
 * Most methods print SQLException and return what was built so far, while the two window queries
 * pass it to the caller.
 */
package com.jaldarix.portal;

import com.jaldarix.portal.actionbean.portal2Bean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.genius.data.DataConfig;

public class Portal2 {

	/**
	 * Returns one bean per s_module row, carrying the module name in select and its id; the list
	 * is empty when there are no rows or the query fails.
	 */
	public ArrayList functionSelect() {
		DataConfig myData = new DataConfig();
		myData.init();
		ArrayList myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select * from s_module";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				portal2Bean bean = new portal2Bean();
				bean.setSelect(rs.getString("name"));
				bean.setId(rs.getString("id"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	/**
	 * With several matching rows the last one read wins, and with none the empty string is
	 * returned.
	 */
	public String cellText(String id) {
		DataConfig myData = new DataConfig();
		myData.init();
		String cell = "";
		try {
			myData.openConnection();
			String sql = "select * from s_module where id = '" + id + "'";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				cell = rs.getString("portal_link");
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return cell;
	}

	/**
	 * Returns one fixed marker when the user already has a row and a different one when not, or
	 * the empty string if the query fails.
	 */
	public String check(String userId) {

		DataConfig myData = new DataConfig();
		String check = "";
		try {
			myData.openConnection();
			String sql = "select user_id from s_userinfo_portal where user_id = '"
					+ userId + "' ";
			ResultSet rs = myData.executeQuery(sql);
			if (rs.next()) {
				check = "gengxin";
			} else {
				check = "xinzeng";
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return check;
	}

	public boolean insert(String userId, String portal, String name,
			String link) {
		boolean result = false;
		// The slot number picks the columns, so portal "3" writes portlet3_name and portlet3_link.
		String portletName = "portlet" + portal + "_name";
		String portletLink = "portlet" + portal + "_link";
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String insertSql = "insert into s_userInfo_portal (user_id,"
					+ portletName + "," + portletLink + ")values('" + userId
					+ "','" + name + "','" + link + "')";
			// true only means no SQLException was thrown, not that a row was written.
			myData.executeUpdate(insertSql);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}

		return result;
	}

	public boolean update(String userId, String portal, String name, String link) {
		boolean result = false;
		String portletName = "portlet" + portal + "_name";
		String portletLink = "portlet" + portal + "_link";
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// Touches only the chosen slot's two columns on the user's row; the result does not
			// report how many rows changed.
			String updateSql = "update s_userInfo_portal set " + portletName
					+ " = '" + name + "'," + portletLink + " = '" + link
					+ "' where user_id = '" + userId + "'";
			myData.executeUpdate(updateSql);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return result;
	}

	public portal2Bean selectLink(String userId, String portal) {
		String portletName = "portlet" + portal + "_name";
		// For example, portal "2" reads portlet2_name and portlet2_link; if the user has no row
		// the bean's fields stay null.
		String portletLink = "portlet" + portal + "_link";
		DataConfig myData = new DataConfig();
		myData.init();
		portal2Bean bean = new portal2Bean();
		try {
			myData.openConnection();
			String sql = "select * from s_userinfo_portal where user_id = '"
					+ userId + "'";
			ResultSet rs = myData.executeQuery(sql);
			// With several rows for one user, the last row read sets the values.
			while (rs.next()) {
				bean.setPortletName(rs.getString(portletName));
				bean.setPortletLink(rs.getString(portletLink));
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}

		return bean;
	}

	public ArrayList windowSelectShortCut() throws SQLException {
		ArrayList myList = new ArrayList();

		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// parent_id comes back as fid, and zjds counts the modules whose parent_id is this
			// row's id, so a leaf gives "0".
			String sql = "select id,name,parent_id fid,portal_link,(select count(*) from s_module b where b.parent_id=a.id) zjds from s_module a where a.short_cut = '1'";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				portal2Bean bean = new portal2Bean();
				bean.setId(rs.getString("id"));
				bean.setPortletName(rs.getString("name"));
				bean.setFid(rs.getString("fid"));
				bean.setZjds(rs.getString("zjds"));
				bean.setPortletLink(rs.getString("portal_link"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}

	public ArrayList windowSelectPortal() throws SQLException {
		ArrayList myList = new ArrayList();

		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			// Same columns and bean mapping as windowSelectShortCut, but it picks modules with
			// portal = '1'.
			String sql = "select id,name,parent_id fid,portal_link,(select count(*) from s_module b where b.parent_id=a.id) zjds from s_module a where a.portal = '1'";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				portal2Bean bean = new portal2Bean();
				bean.setId(rs.getString("id"));
				bean.setPortletName(rs.getString("name"));
				bean.setFid(rs.getString("fid"));
				bean.setZjds(rs.getString("zjds"));
				bean.setPortletLink(rs.getString("portal_link"));
				myList.add(bean);
				bean = null;
			}
			rs.close();
		} finally {
			myData.closeConnection();
		}
		return myList;
	}
}
