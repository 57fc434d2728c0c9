/*
 * ORMLite helper over roadsign.db at schema version 1: onCreate builds both tables when the
 * database is first created, and the two getters hand out DAOs for the entities stored there.
 */
package com.eldatix.eldatix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.eldatix.eldatix.dataManager.PaidStatus;
import com.eldatix.eldatix.dataManager.Tests;

import java.sql.SQLException;

/**
 * Opens the app's database and creates the tests and paidStatus tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "roadsign.db";
	private static final int DATABASE_VERSION = 1;

	private Dao<Tests, Integer> testDao = null;
	private Dao<PaidStatus, Integer> paidStatusDao = null;

	public DatabaseHelper(Context context) {
		// The null argument selects the default cursor factory.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Tests.class);
			TableUtils.createTable(connectionSource, PaidStatus.class);
		} catch (SQLException e) {
			// onCreate's signature allows no checked exception, so a failed table creation
			// surfaces as an unchecked one.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public Dao<Tests, Integer> getTestDao() throws SQLException {
		// The DAO is built on the first call and cached, so later calls return the same DAO;
		// getpaidStatusDao works the same way.
		if (testDao == null) {
			testDao = getDao(Tests.class);
		}
		return testDao;
	}

	public Dao<PaidStatus, Integer> getpaidStatusDao() throws SQLException {
		if (paidStatusDao == null) {
			paidStatusDao = getDao(PaidStatus.class);
		}
		return paidStatusDao;
	}
}
