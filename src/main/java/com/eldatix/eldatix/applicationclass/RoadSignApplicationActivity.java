/*
 * Application subclass that seeds a purchase-status row with status 0 on the first launch and
 * records in the "Version_Code" preferences that it did so. It then reads the first stored row
 * into the static paidStatus on every start. It keeps the in-memory category and question lists,
 * which start empty and are filled by GetAllDataTask after a successful download. The database
 * helper is created lazily and cached, and two toast helpers show messages through the application
 * context.
 */
package com.eldatix.eldatix.applicationclass;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;
import com.eldatix.eldatix.classes.CheckInternet;
import com.eldatix.eldatix.dataManager.PaidStatus;
import com.eldatix.eldatix.database.DatabaseHelper;
import com.eldatix.eldatix.inapppurchase.Purchase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class RoadSignApplicationActivity extends Application {

	/**
	 * Copied from the first PaidStatus row in onCreate; if that query throws SQLException it keeps
	 * the int default of 0.
	 */
	public static int paidStatus;

	private DatabaseHelper databaseHelper = null;
	
	private List<GridBean> gridBeans;

	public List<GridBean> getGridBeans() {
		return gridBeans;
	}

	public void setGridBeans(List<GridBean> gridBeans) {
		this.gridBeans = gridBeans;
	}

	public List<Questions> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Questions> questions) {
		this.questions = questions;
	}

	private List<Questions> questions;
	CheckInternet checkInternet; 
	HttpClient client;

	SharedPreferences pref;
	boolean hasPaidStatus;
	
	private Context context;

	@Override
	public void onCreate() {
		super.onCreate();

		pref = getSharedPreferences("Version_Code", 0);
		// The flag lives in the same "Version_Code" file that AppRater and GetAllDataTask use, so
		// clearing that file seeds another row on the next start.
		hasPaidStatus = pref.getBoolean("hasPaidStatus",false); 
		if (!hasPaidStatus) {
			System.out.println("Setting unpaid status");
			PaidStatus paidinit = new PaidStatus();
			paidinit.setPurchaseStatus(0);
			try {
				getHelper().getpaidStatusDao().create(paidinit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Written after the try block, so the flag is stored even when the insert throws, and
			// the insert is not attempted again on later launches.
			pref.edit().putBoolean("hasPaidStatus", true).commit();
		}else{
			System.out.println("else part");

		}

		
		checkInternet = new CheckInternet(context);
		client = new DefaultHttpClient();
		// Both lists must be non-null before GetAllDataTask.onPostExecute appends to them with
		// addAll.
		setGridBeans(new ArrayList<GridBean>());
		setQuestions(new ArrayList<Questions>());

		try {
			List<PaidStatus> paidStatusList = getHelper().getpaidStatusDao().queryForAll();
			// Takes the first row, which relies on the first-launch branch above having inserted
			// at least one.
			paidStatus = paidStatusList.get(0).getPurchaseStatus();
			System.out.println("paidStatus "+paidStatus);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call obtains the helper from OpenHelperManager and every later call returns the
	 * same instance, including calls from GetAllDataTask through getApplicationContext.
	 */
	public DatabaseHelper getHelper() 
	{
		if (databaseHelper == null) 
		{
			databaseHelper = OpenHelperManager.getHelper(this,DatabaseHelper.class);
		}

		return databaseHelper;
	}

	/**
	 * Developer payload check; every purchase is accepted.
	 */
	public boolean verifyDeveloperPayload(Purchase p) 
	{
		return true;
	}

	public void complain(String message) 
	{
		// Prefixes "Error: " and reuses alert, so an error shows as a long toast.
		alert("Error: " + message);
	}

	public void alert(String message) 
	{
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}
