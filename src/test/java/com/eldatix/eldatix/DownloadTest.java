package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.host.AppStart;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends Downloaded {

	@Test
	public void firstStartDownloadsTheContentAndTheHomeScreenCountsIt() throws Exception {
		MainActivity home = home().get();

		File main = new File(app.getExternalFilesDir(null), "RoadSignDirectory");
		assertTrue(new File(main, "RoadSign.txt").isFile());
		assertTrue(new File(main, "Questions/1/Questions/4.png").length() > 0);
		assertTrue(new File(main, "Questions/4/Questions/10.png").length() > 0);
		assertTrue(new File(main, "Category/2/2.png").length() > 0);
		assertEquals(10, rows().size());
		for (Tests row : rows()) {
			assertEquals(3, row.getStatus());
		}
		assertEquals(1.5f, home.prefs.getFloat("version", 0), 0);
		assertEquals("0/10", ((TextView) home.findViewById(R.id.textView2)).getText().toString());
		assertEquals(4, app.getGridBeans().size());

		// The application's first start stored the unpaid status; a second start stores no other.
		assertEquals(0, RoadSignApplicationActivity.paidStatus);
		app.onCreate();
		assertEquals(1, app.getHelper().getpaidStatusDao().queryForAll().size());
		assertEquals(0, app.getHelper().getpaidStatusDao().queryForAll().get(0).getPurchaseStatus());
	}

	@Test
	public void aLaterStartWithTheSameVersionDownloadsNothing() throws Exception {
		home();
		server.requests.clear();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppStart.settle();
		assertEquals("[/index.php/api/getSettings]", server.requests.toString());
		assertEquals(10, rows().size());
		assertTrue(again.prefs.getBoolean("content_downloaded", false));
	}

	@Test
	public void withNoNetworkTheStartAndTestShowNoInternet() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();

		home.findViewById(R.id.test).performClick();
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertFalse(home.prefs.getBoolean("content_downloaded", false));
		assertTrue(server.requests.isEmpty());
	}
}
