/*
 * Checks a module reference such as def.1: the prefix picks the table, the id is bound as the
 * query parameter, and an is_open of '0' or null counts as open.
 */
package com.jaldarix.personalsettings;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

public class PersonalSettings {

	// true when the module that url names ("def.<id>" in s_module, "spe.<id>" in s_module2) exists and is open
	public static boolean checkChild(String url) {
		if (url == null) {
			return false;
		}
		// 'def.1' splits into two parts, while 'plain', 'def.' (split drops the trailing empty
		// part) and 'def.1.2' give one, one and three parts, so each of them returns false.
		String[] arr = url.split("\\.");
		String table;
		if (arr.length != 2) {
			return false;
		} else if (arr[0].equals("def")) {
			table = "s_module";
		} else if (arr[0].equals("spe")) {
			table = "s_module2";
		} else {
			return false;
		}
		boolean open = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			ResultSet rs = myData.executeQuery("select id from " + table
					+ " where id=? and (is_open='0' or is_open is null)", arr[1]);
			open = rs.next();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		return open;
	}
}
