/*
 * Replacement for the outside org.genius.data data-access library, which can't
 * be had: a small working version over plain JDBC with only the members that the
 * portal calls. The connection settings come from dataconfig.properties.
 */
package org.genius.data;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DataConfig {
	private Properties settings;

	private Connection connection;

	private Statement batch;

	public void init() {
		settings = new Properties();
		try (InputStream in = DataConfig.class.getResourceAsStream("/dataconfig.properties")) {
			settings.load(in);
			Class.forName(settings.getProperty("driver"));
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("cannot load dataconfig.properties", e);
		}
	}

	public void openConnection() throws SQLException {
		if (settings == null) {
			init();
		}
		connection = DriverManager.getConnection(settings.getProperty("url"),
				settings.getProperty("user"), settings.getProperty("password"));
	}

	// each query has its own statement, so a ResultSet still being read stays open
	public ResultSet executeQuery(String sql, Object... params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		return statement.executeQuery();
	}

	public int executeUpdate(String sql) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			return statement.executeUpdate(sql);
		}
	}

	public void beginTransaction() throws SQLException {
		connection.setAutoCommit(false);
		batch = connection.createStatement();
	}

	public void addBatch(String sql) throws SQLException {
		batch.addBatch(sql);
	}

	// runs the queued batch and commits it
	public void commit() throws SQLException {
		batch.executeBatch();
		connection.commit();
	}

	public void endTransaction() throws SQLException {
		connection.setAutoCommit(true);
	}

	public void closeConnection() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
