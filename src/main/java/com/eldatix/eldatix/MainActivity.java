/*
 * Home screen of the quiz. onCreate starts a version check when the device is online, counts its
 * own creations in SharedPreferences to decide whether to show a rating dialog, and wires each
 * button to an activity or a browser link. The test and revise buttons open their screens only
 * once the content_downloaded preference is true; otherwise they run the version check again.
 * onResume reads a cached JSON file from the folder made by FileMakeDirectory, counts rows by
 * status through the ORMLite test DAO, and turns those counts into three progress bars and an
 * attempted/total label.
 */
package com.eldatix.eldatix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.apprater.AppRater;
import com.eldatix.eldatix.asynctask.CheckVersionTask;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.classes.CheckInternet;
import com.eldatix.eldatix.dataManager.Tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends Activity {
	ImageView test, revise, theory, highwaycode;
	private TextView totalQuestionsTextView;
	ImageView fsharebtn, tweetbtn, emailbtn, gplusbtn;
	private ProgressBar green_progressbar;
	private ProgressBar grey_progressbar;
	/**
	 * Static, so it is shared across instances of this activity; each onCreate reassigns it.
	 */
	static ProgressBar red_progressbar;
	TextView help_btn;
	private JSONObject jobj = null;
	private ImageView textuk_button;
	public static boolean allDataDownloaded = false;
	String status;
	/**
	 * These hold the values from the last onResume, and each keeps its previous value if the
	 * cached file cannot be parsed.
	 */
	int CorrectAnswerMain, WrongAnswerMain, UnAnsweMain;
	private String responseJson;
	private int toalQuestion;
	private String json;
	private String id;
	List<GridBean> gridArrayList = new ArrayList<GridBean>();
	File categoryImages[];
	ProgressBar listen_progressbar;
	private CheckInternet checkInternet;
	public SharedPreferences prefs;
	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainpage);
		checkInternet=new CheckInternet(MainActivity.this);
		// This preferences file holds the version, the creation counter, the rating flag and the
		// content_downloaded flag that this class reads.
		prefs = getSharedPreferences("Version_Code", Context.MODE_PRIVATE);
		// The version defaults to 0 when none has been stored yet.
		final float versionCode=prefs.getFloat("version", 0);
		Log.d("versionCode:"+versionCode, "versionCode:"+versionCode);
		if(checkInternet.isInternetAvalable())
		{
			CheckVersionTask checkVTask=new CheckVersionTask(MainActivity.this);
			// The task's preferences field must be set before execute starts the task.
			checkVTask.prefs = prefs;
			checkVTask.execute();
		}else{
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
		}

		// The counter is incremented on every onCreate, including recreations, and is written with
		// commit, which saves synchronously. The first run stores 1, and the rating dialog first
		// appears when the value reaches 5; it keeps appearing until dontshowagain is true.
		int count = prefs.getInt("count_key", 0);
		count++;
		prefs.edit().putInt("count_key", count).commit();

		boolean dontshowdialog = prefs
				.getBoolean("dontshowagain", false);
		System.out.println("count " + count);
		System.out.println("dontshowdialog " + dontshowdialog);
		if (count > 4 && dontshowdialog == false) {
			AppRater apprater = new AppRater(this);
			apprater.showRateDialog();
		}
		test = (ImageView) findViewById(R.id.test);
		revise = (ImageView) findViewById(R.id.revise);
		theory = (ImageView) findViewById(R.id.theory);
		totalQuestionsTextView = (TextView) findViewById(R.id.textView2);

		highwaycode = (ImageView) findViewById(R.id.highwaycode);

		// Find the progress bar
		red_progressbar = (ProgressBar) findViewById(R.id.red);
		green_progressbar = (ProgressBar) findViewById(R.id.green);
		grey_progressbar = (ProgressBar) findViewById(R.id.grey);
		// All three bars share a 0 to 100 scale, so the percentages from onResume can be set
		// directly.
		red_progressbar.setMax(100);
		green_progressbar.setMax(100);
		grey_progressbar.setMax(100);

		fsharebtn = (ImageView) findViewById(R.id.menu_facebook_share);
		tweetbtn = (ImageView) findViewById(R.id.menu_tweetbtn);
		emailbtn = (ImageView) findViewById(R.id.menu_email);
		gplusbtn = (ImageView) findViewById(R.id.menu_gplus);
		help_btn = (TextView) findViewById(R.id.help);
		textuk_button = (ImageView) findViewById(R.id.button2);
		test.setOnClickListener(testListener);
		revise.setOnClickListener(reviseListener);
		fsharebtn.setOnClickListener(fshareListener);
		tweetbtn.setOnClickListener(tweetListener);
		emailbtn.setOnClickListener(emailListener);
		gplusbtn.setOnClickListener(gplusListener);
		help_btn.setOnClickListener(ibtnListener);
		textuk_button.setOnClickListener(textuk_button1);
		theory.setOnClickListener(theoryListener);
		highwaycode.setOnClickListener(highwaycodebtnListener);
	}

	View.OnClickListener testListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Until content_downloaded is set, a tap runs another version check instead of
			// opening the test screen.
			boolean contentDownloaded = prefs.getBoolean(
					"content_downloaded", false);
			if (contentDownloaded) {
				Intent testIntent = new Intent(MainActivity.this,
						TestActivity.class);
				// If TestActivity is already in the task, the activities above it are closed
				// instead of a second copy being stacked on top.
				testIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(testIntent);
			} else {
				if(!checkInternet.isInternetAvalable())
				{
					Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
				}else{

					CheckVersionTask checkVTask=new CheckVersionTask(MainActivity.this);
					checkVTask.prefs = prefs;
					checkVTask.execute();

				}
			}
		}
	};

	View.OnClickListener reviseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean contentDownloaded = prefs.getBoolean(
					"content_downloaded", false);
			// Same gate as the test button: without downloaded content, a tap only starts another
			// version check, and when offline it only shows a toast.
			if (contentDownloaded) {
				Intent reviseIntent = new Intent(MainActivity.this,
						ReviseActivity.class);
				reviseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(reviseIntent);
			} else {
				if(!checkInternet.isInternetAvalable())
				{
					Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
				}else{

					CheckVersionTask checkVTask=new CheckVersionTask(MainActivity.this);
					checkVTask.prefs = prefs;
					checkVTask.execute();

				}
			}
			
		}
	};

	/**
	 * This listener and the link buttons below each hand a fixed URL to whatever app handles
	 * ACTION_VIEW; startActivity throws ActivityNotFoundException if no app does.
	 */
	View.OnClickListener theoryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			final String theoryTestValue = "http://theory.learner-site.example/driving-test-by-DSA/free-demo-test";
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(theoryTestValue));
			startActivity(intent);
	
		}

	};
	View.OnClickListener highwaycodebtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final String highwaycode = "https://play.google.com/store/apps/details?id=com.example.companionapp";
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(highwaycode));
			startActivity(intent);
		}

	};
	View.OnClickListener fshareListener = new View.OnClickListener() {
		String facebookUrl = "http://www.facebook.com/exampleaccount";

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(facebookUrl));
			startActivity(intent);

		}

	};

	View.OnClickListener tweetListener = new View.OnClickListener() {
		private String twitterUrl = "http://twitter.com/exampleaccount";

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(twitterUrl));
			startActivity(intent);
		}

	};

	View.OnClickListener emailListener = new View.OnClickListener() {
		String gmailUrl = "http://www.exampleaccount.example/subscribe.html";

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(gmailUrl));
			startActivity(intent);
		}

	};

	View.OnClickListener gplusListener = new View.OnClickListener() {
		String gPlusUrl = "http://plus.google.com/000000000000000000000/posts";

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(gPlusUrl));
			startActivity(intent);
		}
	};

	View.OnClickListener ibtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainActivity.this, HelpActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener textuk_button1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse("http://www.learner-site.example/"));
			startActivity(intent);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		// Counts are recomputed on every resume, not only at creation, so they follow changes in
		// the database.
		super.onResume();
		FileMakeDirectory fileMakeDirectory = new FileMakeDirectory();
		// MainFileDirectory also creates the folder if it is missing, so the file lookup below has
		// a parent folder even on the first run.
		File fileState = fileMakeDirectory.MainFileDirectory(this);
		File file = new File(fileState, "RoadSign.txt");
		// If RoadSign.txt is missing, in stays null. readLine then throws a NullPointerException,
		// which the empty catch below swallows, so json is left empty and JSONObject parsing fails
		// into the next catch.
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		String line;
		StringBuilder buffy = new StringBuilder();
		try {
			while ((line = in.readLine()) != null)
				buffy.append(line + "\n");
			in.close();
		} catch (Exception e1) {
		}
		json = buffy.toString();
		// The file is expected to hold an object with status and response fields. response is read
		// as text and parsed again as an array whose elements each carry an id that
		// Integer.parseInt accepts.
		try {
			jobj = new JSONObject(json);
			status = jobj.getString("status");
			responseJson = jobj.getString("response");
			JSONArray jsonarr = new JSONArray(responseJson);
			categoryImages = new File[jsonarr.length()];
			// Each pass overwrites the three counters, so they end with the last pass's values. An
			// empty array leaves them unchanged, and a non-numeric id throws NumberFormatException
			// into the catch.
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject obj = jsonarr.getJSONObject(i);
				id = obj.getString("id");
				CorrectAnswerMain = getCorrectAnswers(Integer.parseInt(id));
				WrongAnswerMain = getWrongAnswers(Integer.parseInt(id));
				UnAnsweMain = getUnAnswered(Integer.parseInt(id));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The total is the number of rows in the test table, found by loading all of them. On
			// SQLException it keeps its previous value.
			toalQuestion = ((RoadSignApplicationActivity) this
					.getApplicationContext()).getHelper().getTestDao()
					.queryForAll().size();
			Log.d("toalQuestion:............." + toalQuestion,
					"toalQuestion:.............." + toalQuestion);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The bars are stacked: green shows correct, grey correct plus unanswered, red fills the rest
		if (toalQuestion > 0) {
			// Integer division truncates. With 40 questions, 10 correct and 6 unanswered, green is
			// 1000/40 = 25, grey is 600/40 = 15 plus 25 = 40, and red is 100.
			int CorrectcalculatePercentage = ((CorrectAnswerMain * 100) / toalQuestion);
			int UnAnseralculatePercentage = ((UnAnsweMain * 100) / toalQuestion);
			UnAnseralculatePercentage = UnAnseralculatePercentage
					+ CorrectcalculatePercentage;
			int WrongcalculatePercentage = 100;
			green_progressbar.setProgress(CorrectcalculatePercentage);
			red_progressbar.setProgress(WrongcalculatePercentage);
			grey_progressbar.setProgress(UnAnseralculatePercentage);
		} else {
			// With no questions, the division above is skipped, which avoids a divide-by-zero
			// ArithmeticException, and all bars are emptied.
			green_progressbar.setProgress(0);
			red_progressbar.setProgress(0);
			grey_progressbar.setProgress(0);
		}
		// Attempted counts only status 0 and 1 rows; with 10 correct and 5 wrong out of 40, the
		// label reads 15/40.
		int attemptedQuestion = CorrectAnswerMain + WrongAnswerMain;
		totalQuestionsTextView.setText("" + attemptedQuestion + "/"
				+ toalQuestion);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Counts test rows whose categoryId equals testID; the long count is cast to int, and the
	 * method returns 0 when the query throws.
	 */
	public int totalQuestions(int testID, int questionId) {
		long total = 0l;
		try {
			QueryBuilder<Tests, Integer> questionQb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> queswhere = questionQb.where();
			queswhere.eq("categoryId", testID);
			total = questionQb.countOf();
			Log.d("Total Number of Questions:", "" + total);

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return (int) total;
	}

	/**
	 * Counts every test row with status 1, the value treated as correct, and returns 0 if the
	 * query throws.
	 */
	private int getCorrectAnswers(int testId) {
		int correctAnswers = 0;
		try {
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.eq("status", 1);
			correctAnswers = (int) qb.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return correctAnswers;
	}

	/**
	 * Runs the same query with status 0, counted as wrong.
	 */
	private int getWrongAnswers(int testId) {
		int wrongAnswers = 0;
		try {
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.eq("status", 0);
			wrongAnswers = (int) qb.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return wrongAnswers;
	}

	/**
	 * Status 3 marks unanswered rows here; rows with any other status are counted by none of these
	 * three methods.
	 */
	private int getUnAnswered(int testId) {
		int unanswered = 0;
		try {
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.eq("status", 3);
			unanswered = (int) qb.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return unanswered;
	}
}
