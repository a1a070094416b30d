/*
 * Loads data-analysis entries from s_dataanalysis into AnalysisBean lists and stores each user's
 * style. A modelname with exactly two dot-separated parts starting with def or spe is resolved
 * against s_module or s_module2, either to find a link or to check that the target is open. Each
 * method opens one DataConfig connection, reuses it for nested lookups and closes it in finally.
 * SQLException is printed and the partly built result is returned.
 */
package com.jaldarix.portal.dataanalysis;

import com.jaldarix.personalsettings.PersonalSettings;
import com.jaldarix.portal.dataanalysis.actionbean.AnalysisBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.genius.data.DataConfig;

public class AnalysisModel {

	@SuppressWarnings("unchecked")
	public List<AnalysisBean> select() {
		DataConfig myData = new DataConfig();
		List<AnalysisBean> myList = new ArrayList();
		try {
			myData.openConnection();
			String sql = "select id,name,modelname,showtype,field,rows_r from s_dataanalysis order by id";
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				AnalysisBean bean = new AnalysisBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setModelName(rs.getString("modelname"));
				bean.setShowtype(rs.getString("showtype") == null ? "" : rs.getString("showtype"));
				bean.setField(rs.getString("field") == null ? "" : rs.getString("field"));
				bean.setRows(rs.getString("rows_r") == null ? "" : rs.getString("rows_r"));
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

	@SuppressWarnings("unchecked")
	public List<AnalysisBean> select(String idin) {
		DataConfig myData = new DataConfig();
		List<AnalysisBean> myList = new ArrayList();
		try {
			myData.openConnection();
			// Makes one placeholder per comma-separated id, so "4,9,15" gives in(?,?,?), and split
			// supplies the three values as parameters.
			String sql = "select id,name,modelname,showtype,field,rows_r from s_dataanalysis where id in(" + String.valueOf(idin).replaceAll("[^,]+", "?") + ") order by id";
			// A null or empty list returns an empty result before any query runs; String.valueOf
			// above keeps a null idin from failing while the SQL is built.
			if (idin == null || idin.equals("")) {
				return myList;
			}
			ResultSet rs = myData.executeQuery(sql, (Object[]) idin.split(","));
			while (rs.next()) {
				AnalysisBean bean = new AnalysisBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				// Stays empty unless a reference resolves: "def.12" takes portal_link of s_module
				// id 12, and "spe.12" takes path of s_module2 id 12.
				bean.setModelName("");
				String url = rs.getString("modelname");
				if (url != null && url.split("\\.").length == 2) {
					String[] arr = url.split("\\.");
					if (arr[0].equals("def")) {
						ResultSet rs2 = myData.executeQuery("select portal_link from s_module where id='" + arr[1] + "'");
						if (rs2.next()) {
							bean.setModelName(rs2.getString("portal_link") == null ? "" : rs2.getString("portal_link"));
						}
						rs2.close();
					} else if (arr[0].equals("spe")) {
						ResultSet rs2 = myData.executeQuery("select path from s_module2 where id='" + arr[1] + "'");
						if (rs2.next()) {
							bean.setModelName(rs2.getString("path") == null ? "" : rs2.getString("path"));
						}
						rs2.close();
					}
				}
				bean.setShowtype(rs.getString("showtype") == null ? "" : rs.getString("showtype"));
				bean.setField(rs.getString("field") == null ? "" : rs.getString("field"));
				bean.setRows(rs.getString("rows_r") == null ? "" : rs.getString("rows_r"));
				// The bean is kept only when PersonalSettings.checkChild accepts the raw
				// modelname.
				if (PersonalSettings.checkChild(url)) {
					myList.add(bean);
				}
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
	 * Returns the user's own style from s_userinfo_right when present, otherwise the style of the
	 * user's role (also when the stored style is empty or the text "null"), and null if neither
	 * exists.
	 */
	public String getUserModelStyle(String uid) {
		DataConfig myData = new DataConfig();
		String style = null;
		try {
			myData.openConnection();
			String sql = "select style from s_userinfo_right where user_id='" + uid + "'";
			ResultSet rs = myData.executeQuery(sql);
			if (rs.next()) {
				style = rs.getString(1);
			}
			if (style == null || style.equals("null") || style.equals("")) {
				sql = "select a.style from s_role a,s_userinfo b where a.id=b.role_id and b.id='" + uid + "'";
				rs.close();
				rs = myData.executeQuery(sql);
				if (rs.next()) {
					style = rs.getString(1);
				}
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return style;
	}

	@SuppressWarnings("unchecked")
	public List<AnalysisBean> getTabs() {
		List<AnalysisBean> list = null;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_title_link";
			ResultSet rs = myData.executeQuery(sql);
			list = new ArrayList();
			while (rs.next()) {
				AnalysisBean bean = new AnalysisBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				list.add(bean);
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public List<AnalysisBean> getModules(String tabid, String role) {
		List<AnalysisBean> list = null;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_dataanalysis order by name";
			ResultSet rs = myData.executeQuery(sql);
			list = new ArrayList();
			while (rs.next()) {
				ResultSet rs2 = null;
				String url = rs.getString("modelname");
				if (url != null && url.split("\\.").length == 2) {
					String[] arr = url.split("\\.");
					if (arr[0].equals("def")) {
						rs2 = myData.executeQuery("select id from s_module where id='" + arr[1] + "' and (is_open='0' or is_open is null)");
						if (!rs2.next()) {
							rs2.close();
							continue;
						}
					} else if (arr[0].equals("spe")) {
						rs2 = myData.executeQuery("select id from s_module2 where id='" + arr[1] + "' and (is_open='0' or is_open is null)");
						if (!rs2.next()) {
							rs2.close();
							continue;
						}
					}
				}
				AnalysisBean bean = new AnalysisBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setShowtype(rs.getString("showtype"));
				String modelName = rs.getString("modelName");
				String sql2 = "select count(a.id) from s_left a,s_role_left b where a.url='" + modelName + "' and a.id=b.left_id and b.role_id='" + role + "'";
				// Closes the earlier lookup before rs2 is reused for the count.
				if (rs2 != null) {
					rs2.close();
				}
				rs2 = myData.executeQuery(sql2);
				if (rs2.next() && rs2.getInt(1) != 0) {
					list.add(bean);
				}
				rs2.close();
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return list;
	}

	/**
	 * Inserts when there is no style (no row, or a null or empty value) and updates otherwise; the
	 * one statement runs as a single-item batch in a transaction, and true means commit returned
	 * without an SQLException.
	 */
	public boolean saveUserModelStyle(String uid, String modelStyle) {
		boolean saved = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select style from s_userinfo_right where user_id='" + uid + "'";
			ResultSet rs = myData.executeQuery(sql);
			String style = "";
			if (rs.next()) {
				style = rs.getString(1);
			}
			if (style == null || style.equals("")) {
				sql = "insert into s_userinfo_right(user_id,style) values('" + uid + "','" + modelStyle + "')";
			} else {
				sql = "update s_userinfo_right set style='" + modelStyle + "' where user_id='" + uid + "'";
			}
			myData.beginTransaction();
			myData.addBatch(sql);
			myData.commit();
			saved = true;
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return saved;
	}
}
