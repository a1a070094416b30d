/*
 * Saves a user's chosen CSS name in s_userinfo_style, updating the user's row if one exists and
 * inserting one otherwise.
 */
package com.jaldarix.portal.style;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

public class Style  {
	// doubles single quotes so a value cannot end the SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public boolean insert(String user_id,String css_name) {
		boolean result = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			String sql = "select * from s_userinfo_style where user_id='"+escape(user_id)+"'";
			String writeSql ="";
			ResultSet rs = myData.executeQuery(sql);
			
			// Any existing row for the user selects an update, otherwise an insert, so repeated
			// calls for the same user don't add rows.
			if(rs.next()) {				
				writeSql = "update s_userinfo_style set css_name='"+escape(css_name)+"' where user_id='"+escape(user_id)+"'";
			}else{				
				writeSql = "insert into s_userinfo_style(user_id,css_name) values('"+escape(user_id)+"','"+escape(css_name)+"')";
			}				
			
			// The transaction starts only after the lookup and covers just the single write. The
			// result stays false if any step throws SQLException.
			myData.beginTransaction();			
			myData.addBatch(writeSql);
			myData.commit();
			myData.endTransaction();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		
		return result;
	}
}
