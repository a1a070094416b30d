/*
 * Each call opens its own DataConfig connection and closes it in finally, even when a statement
 * fails, so tests share no connection. reset runs the UTF-8 schema script as one update and then
 * each insert in the order given; column returns the first column of every row in result order.
 */
package com.jaldarix.portal;

import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.genius.data.DataConfig;

// test helper: loads schema.sql afresh with the test's own rows, and reads rows back
public class Db {

	public static void reset(String... inserts) throws Exception {
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.executeUpdate(new String(Db.class.getResourceAsStream("/schema.sql").readAllBytes(),
					StandardCharsets.UTF_8));
			for (String sql : inserts) {
				myData.executeUpdate(sql);
			}
		} finally {
			myData.closeConnection();
		}
	}

	public static List<String> column(String sql) throws Exception {
		List<String> values = new ArrayList<String>();
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				values.add(rs.getString(1));
			}
		} finally {
			myData.closeConnection();
		}
		return values;
	}
}
