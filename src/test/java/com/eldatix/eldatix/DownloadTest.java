/*
 * Each test starts MainActivity against the DataServer that Downloaded sets up, lets the
 * background tasks settle, and checks what the download leaves on disk, in the tests table and in
 * prefs. serveCopy restarts the server on a temporary copy, so a test can edit the served JSON
 * without touching stubs/data. The first test fixes the figures the others rely on: version 1.5,
 * four categories and ten questions.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.TextView;

import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.host.AppStart;
import com.eldatix.eldatix.host.DataServer;
import com.eldatix.eldatix.utils.Constants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends Downloaded {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/** Serves a copy of stubs/data in place of it, and returns the copy's folder to change. */
	private Path serveCopy() throws Exception {
		Path from = Paths.get("stubs/data"), to = temp.newFolder().toPath();
		// Files.walk yields each directory before its contents, so every folder exists before its
		// files are copied into it. The root maps to the temp folder itself, which
		// REPLACE_EXISTING allows.
		for (Path file : (Iterable<Path>) Files.walk(from)::iterator) {
			Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		server.stop();
		server = new DataServer(to.toFile());
		// The version check builds its URL from this field when it runs, so later checks reach the
		// copy.
		Constants.dataServer = server.url();
		return to;
	}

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
			// Status 3 marks every question as unanswered right after a download.
			assertEquals(3, row.getStatus());
		}
		assertEquals(1.5f, home.prefs.getFloat("version", 0), 0);
		assertEquals("0/10", ((TextView) home.findViewById(R.id.textView2)).getText().toString());
		assertEquals(4, app.getGridBeans().size());
		// Every file written is closed again.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(fd.getCanonicalPath().startsWith(main.getCanonicalPath()));
		}

		// The application's first start stored the unpaid status; a second start stores no other.
		assertEquals(0, RoadSignApplicationActivity.paidStatus);
		// A second onCreate acts as a second application start.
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
		// Only the version check was requested: an equal version, 1.5 against 1.5, starts no
		// download.
		assertEquals("[/index.php/api/getSettings]", server.requests.toString());
		assertEquals(10, rows().size());
		assertTrue(again.prefs.getBoolean("content_downloaded", false));
	}

	@Test
	public void withNoNetworkTheStartAndTestShowNoInternet() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes CheckInternet report false.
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

	@Test
	public void aFirstCategoryWithNoQuestionsDownloadsTheRestToo() throws Exception {
		Path data = serveCopy();
		JSONObject all = new JSONObject(new String(Files.readAllBytes(data.resolve("getAllQuestion.json"))));
		JSONArray categories = all.getJSONArray("response");
		// Swaps the first two categories and keeps the last two in place; all 10 questions, all 4
		// categories and the last category's image must still arrive.
		all.put("response", new JSONArray().put(categories.get(1)).put(categories.get(0)).put(categories.get(2)).put(categories.get(3)));
		Files.write(data.resolve("getAllQuestion.json"), all.toString().getBytes());
		home();

		File main = new File(app.getExternalFilesDir(null), "RoadSignDirectory");
		assertEquals(10, rows().size());
		assertEquals(4, app.getGridBeans().size());
		assertTrue(new File(main, "Category/4/4.png").length() > 0);
	}

	@Test
	public void aFailedDownloadStoresNothingAndATapOnTestTriesAgain() throws Exception {
		// The version check waits at a gate, gets its answer, then the server is gone before the
		// download starts.
		CompletableFuture<Void> gate = new CompletableFuture<Void>();
		// The gate occupies the serial executor, so the tasks that MainActivity starts queue
		// behind it.
		AsyncTask.SERIAL_EXECUTOR.execute(gate::join);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		gate.complete(null);
		// A no-op on the same serial executor finishes only after everything queued before it,
		// including the version check, so the server stops before the download sends its requests.
		CompletableFuture.runAsync(() -> {}, AsyncTask.SERIAL_EXECUTOR).get(30, TimeUnit.SECONDS);
		server.stop();
		AppStart.settle();
		// The dialog shown during the attempt is dismissed after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Path data = serveCopy();
		// Hiding the questions file makes the retry from the Test button fail too, and nothing may
		// be stored: no flag, version still 0, no RoadSign.txt and no "Data saved" toast.
		Path questions = Files.move(data.resolve("getAllQuestion.json"), data.resolve("later.json"));
		home.findViewById(R.id.test).performClick();
		AppStart.settle();
		assertFalse(home.prefs.getBoolean("content_downloaded", false));
		assertEquals(0, home.prefs.getFloat("version", 0), 0);
		assertFalse(new File(app.getExternalFilesDir(null), "RoadSignDirectory/RoadSign.txt").exists());
		assertFalse("Data saved".equals(ShadowToast.getTextOfLatestToast()));

		// Restoring the file lets the next tap complete the download.
		Files.move(questions, data.resolve("getAllQuestion.json"));
		home.findViewById(R.id.test).performClick();
		AppStart.settle();
		assertTrue(home.prefs.getBoolean("content_downloaded", false));
		assertEquals(10, rows().size());
	}

	@Test
	public void aNewerVersionDownloadsAgainAndKeepsOneRowAQuestionWithItsAnswer() throws Exception {
		home();
		// Question 1 is stored as answered correctly, with the first slot clicked and correct.
		store(1, 1, 1, 1);
		Path settings = serveCopy().resolve("getSettings.json");
		// Raises the served version from 1.5 to 2.0, which exceeds the stored 1.5 and triggers a
		// fresh download.
		Files.write(settings, new String(Files.readAllBytes(settings)).replace("1.5", "2.0").getBytes());
		ActivityController<MainActivity> again = home();

		assertEquals(2f, again.get().prefs.getFloat("version", 0), 0);
		assertEquals(10, rows().size());
		// Ten rows rather than twenty, and the stored answer survives the new download, so the
		// label still counts it.
		assertEquals("1/10", ((TextView) again.get().findViewById(R.id.textView2)).getText().toString());
	}
}
