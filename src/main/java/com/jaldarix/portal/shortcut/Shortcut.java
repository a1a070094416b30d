/*
 * Keeps each user's portal shortcuts in s_userinfo_shortcut and reads the module list from
 * s_module. Every method opens its own DataConfig connection and closes it in finally, so calls
 * share no state. Writes queue statements with addBatch inside a transaction, then commit. Reads
 * return beans filled from each row, or an empty list or empty bean when the query fails or finds
 * nothing. Every value placed in SQL text goes through escape first.
 */
package com.jaldarix.portal.shortcut;

import com.jaldarix.portal.shortcut.actionbean.ShortcutBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.genius.data.DataConfig;

public class Shortcut {
	// doubles single quotes so a value cannot end the SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public boolean insert(String user_id, String name, String link,String image) {
		// Stays false if opening, batching or committing throws SQLException.
		boolean flag = false;
		
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();	
			
			String sql1 = "insert into s_userinfo_shortcut(user_id,name,link,image) values('"
					+ escape(user_id) + "','" + escape(name) + "','" + escape(link)
					+ "','"+escape(image)+"')";			
			
			myData.addBatch(sql1);
			
			myData.commit();
			myData.endTransaction();
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}

		return flag;
	}

	/**
	 * An ungrouped count query yields one row, so the list holds a single bean whose count is the
	 * user's number of shortcuts, such as "3", or no bean if the query throws.
	 */
	public ArrayList selectCount(String user_id) {
		DataConfig myData = new DataConfig();

		ArrayList<ShortcutBean> list = new ArrayList<ShortcutBean>();

		try {
			myData.openConnection();

			String sql = "select count(id) count from s_userinfo_shortcut where user_id='"
					+escape(user_id)+"'";

			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				ShortcutBean bean = new ShortcutBean();
				bean.setCount(rs.getString("count"));
				list.add(bean);
				bean = null;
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
	 * Returns the user's shortcuts as name, image and link beans, ordered by id.
	 */
	public ArrayList select(String user_id) {
		DataConfig myData = new DataConfig();

		ArrayList<ShortcutBean> list = new ArrayList<ShortcutBean>();

		try {
			myData.openConnection();

			String sql = "select name,image,link from s_userinfo_shortcut"
					+ " where user_id='" + escape(user_id) + "' order by  id";

			ResultSet rs = myData.executeQuery(sql);
			while (rs.next()) {
				ShortcutBean bean = new ShortcutBean();
				bean.setName(rs.getString("name"));
				bean.setImage(rs.getString("image"));				
				bean.setLink(rs.getString("link"));
				list.add(bean);
				bean = null;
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
     * Lists only id and name, which is what delete takes to identify rows.
     */
    public ArrayList delSelect(String user_id) {
            DataConfig myData = new DataConfig();

            ArrayList<ShortcutBean> list = new ArrayList<ShortcutBean>();

            try {
                myData.openConnection();

                String sql = "select id,name from s_userinfo_shortcut where user_id='" + escape(user_id)
                                + "' order by  id  ";

                ResultSet rs = myData.executeQuery(sql);
                while (rs.next()) {
                    ShortcutBean bean = new ShortcutBean();
                    bean.setId(rs.getString("id"));
                    bean.setName(rs.getString("name"));
                    list.add(bean);
                    bean = null;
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
	 * Queues one delete per id and commits them together; an empty array queues nothing and still
	 * returns true.
	 */
	public boolean delete(String[] id) {
		boolean flag = false;
		
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			myData.beginTransaction();			
						
			for(int i=0;i<id.length;i++){
				myData.addBatch("delete from s_userinfo_shortcut where id ='"+escape(id[i])+"'");				
			}
			myData.commit();
			myData.endTransaction();
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}

		return flag;
	}
	
	/**
	 * Reads every module with its portal link, ordered by id. Unlike the other methods, it applies
	 * no user filter.
	 */
	public ArrayList moduleSelect() {
		DataConfig myData = new DataConfig();

		ArrayList<ShortcutBean> list = new ArrayList<ShortcutBean>();

		try {
			myData.openConnection();

			String sql = "SELECT id,name,portal_link FROM s_module order by  id";
			ResultSet rs = myData.executeQuery(sql);
			
			System.out.println(sql);
			
			while (rs.next()) {
				ShortcutBean bean = new ShortcutBean();
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setPortalLink(rs.getString("portal_link"));
				
				list.add(bean);
				bean = null;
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
	 * If no row matches, the returned bean is new with no fields set; if several match, the last
	 * row read wins.
	 */
	public ShortcutBean moduleSelectOne(String id) {
		DataConfig myData = new DataConfig();

		ShortcutBean bean = new ShortcutBean();

		try {
			myData.openConnection();

			String sql = "SELECT id,name,portal_link FROM s_module where id='"+escape(id)+"'";
			ResultSet rs = myData.executeQuery(sql);
			
			while (rs.next()) {
				
				bean.setId(rs.getString("id"));
				bean.setName(rs.getString("name"));
				bean.setPortalLink(rs.getString("portal_link"));
				
			}
			rs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}

		return bean;
	}
	
	
}
