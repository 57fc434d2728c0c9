package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.host.AppStart;
import com.eldatix.eldatix.host.DataServer;
import com.eldatix.eldatix.inapppurchase.IabHelper;
import com.eldatix.eldatix.utils.Constants;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test with the data server stand-in on 127.0.0.1 and the app's server setting pointed
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Downloaded {

	protected DataServer server;
	protected RoadSignApplicationActivity app;

	@Before
	public void startServer() throws Exception {
		server = new DataServer(new File("stubs/data"));
		Constants.dataServer = server.url();
		app = (RoadSignApplicationActivity) RuntimeEnvironment.getApplication();
		IabHelper.setOwnedSkuForTest(null);
	}

	@After
	public void stopServer() {
		server.stop();
		// The helper is kept in a static, which outlives the test's database.
		OpenHelperManager.releaseHelper();
	}

	/** Starts the home screen, waits for the download and brings the home screen back. */
	protected ActivityController<MainActivity> home() throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		AppStart.settle();
		assertTrue(home.get().prefs.getBoolean("content_downloaded", false));
		return home.pause().resume();
	}

	/** Clicks v and starts the activity of class cls that the click asked for. */
	protected <T extends Activity> ActivityController<T> open(View v, Class<T> cls) {
		v.performClick();
		return started(cls);
	}

	/** Starts the activity of class cls that was asked for last. */
	protected <T extends Activity> ActivityController<T> started(Class<T> cls) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	protected void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The image of the grid's row at position. */
	protected Bitmap image(GridView grid, int position) {
		View row = grid.getAdapter().getView(position, null, grid);
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_image)).getDrawable()).getBitmap();
	}

	/** Stores an answer for the question questionId, as the quiz and the reset do. */
	protected void store(int questionId, int status, int clicked, int correct) throws Exception {
		UpdateBuilder<Tests, Integer> update = app.getHelper().getTestDao().updateBuilder();
		update.updateColumnValue("status", status).updateColumnValue("clickedIndex", clicked)
				.updateColumnValue("correctIndex", correct).where().eq("questionId", questionId);
		update.update();
	}

	protected List<Tests> rows() throws Exception {
		return app.getHelper().getTestDao().queryForAll();
	}
}
