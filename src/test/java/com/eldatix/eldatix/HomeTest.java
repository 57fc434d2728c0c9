/*
 * Home-screen tests built on Downloaded. Quiz answers feed the answered label and three stacked
 * progress bars, and the rating prompt appears from the fifth start until it is answered. Each
 * link button fires an ACTION_VIEW intent for its page. start and answer first reset Robolectric's
 * dialog and toast records, so each call returns only what that step produced, or null.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldatix.eldatix.host.AppStart;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends Downloaded {

	private int bar(MainActivity home, int id) {
		return ((ProgressBar) home.findViewById(id)).getProgress();
	}

	@Test
	public void homeCountsTheAnswersGivenInTheQuiz() throws Exception {
		ActivityController<MainActivity> home = home();
		TestActivity grid = open(home.get().findViewById(R.id.test), TestActivity.class).get();
		tap((GridView) grid.findViewById(R.id.grid_view), 0);
		QuizActivity quiz = started(QuizActivity.class).get();
		// The first question's correct slot decides the button: slot 1 means first, and any other
		// value is clicked as second.
		int correct = app.getGridBeans().get(0).getQuestions().get(0).getOptionCorrectIndex();
		quiz.findViewById(correct == 1 ? R.id.first : R.id.second).performClick();
		quiz.findViewById(R.id.nextbutton).performClick();
		// The second question gets the first button whatever its correct slot, so that answer may
		// count as right or wrong.
		quiz.findViewById(R.id.first).performClick();
		quiz.findViewById(R.id.nextbutton).performClick();
		// Pausing and resuming makes the home screen show figures that include the two stored
		// answers.
		home.pause().resume();

		MainActivity screen = home.get();
		// right is read back from the rows because the second answer's outcome is not fixed; for
		// example, right 1 gives bars of 10, 90 and 100.
		int right = rows().stream().mapToInt(test -> test.getStatus() == 1 ? 1 : 0).sum();
		assertEquals("2/10", ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
		// Stacked: green the correct share, grey correct plus unanswered (8 of 10), red the rest.
		assertEquals(Arrays.asList(right * 10, right * 10 + 80, 100),
				Arrays.asList(bar(screen, R.id.green), bar(screen, R.id.grey), bar(screen, R.id.red)));
	}

	private AlertDialog start() throws Exception {
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		AppStart.settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button of dialog and returns the dialog that this opens, if any. */
	private AlertDialog answer(AlertDialog dialog, int button) {
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String opened() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void ratingPromptFromTheFifthStartUntilAnswered() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connectivity.getActiveNetworkInfo();
		// home() is the first start, so the loop covers starts two to four.
		home();
		for (int count = 2; count <= 4; count++) {
			assertNull(start());
		}
		// The fifth start still prompts without a network, but the positive button then only shows
		// the no-internet toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AlertDialog prompt = start();
		assertEquals(app.getString(R.string.apprating_dialog_message), shadowOf(prompt).getMessage().toString());
		answer(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		// The prompt has not been answered yet, so it returns on the sixth start. Yes leads to a
		// second dialog, and its yes opens the store page and ends the prompts.
		AlertDialog rate = answer(start(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.positive_dialog_message), shadowOf(rate).getMessage().toString());
		answer(rate, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.eldatix.eldatix", opened());
		assertNull(start());

		// Clearing dontshowagain in the Version_Code prefs brings the prompt back.
		app.getSharedPreferences("Version_Code", 0).edit().putBoolean("dontshowagain", false).commit();
		AlertDialog feedback = answer(start(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(app.getString(R.string.neagtive_dialog_message), shadowOf(feedback).getMessage().toString());
		// The negative answer alone sets dontshowagain, before the feedback dialog's buttons are
		// used.
		assertTrue(app.getSharedPreferences("Version_Code", 0).getBoolean("dontshowagain", false));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		answer(feedback, DialogInterface.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		// While offline, the feedback button starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		answer(feedback, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.app-maker.example/road-signs-app-feedback-android.html", opened());
		assertNull(start());
	}

	@Test
	public void linksOpenTheirPages() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// ids and pages are parallel arrays: each click must open the page at the same index.
		int[] ids = {R.id.theory, R.id.highwaycode, R.id.menu_facebook_share, R.id.menu_tweetbtn, R.id.menu_email, R.id.menu_gplus, R.id.button2};
		String[] pages = {"http://theory.learner-site.example/driving-test-by-DSA/free-demo-test",
				"https://play.google.com/store/apps/details?id=com.example.companionapp", "http://www.facebook.com/exampleaccount",
				"http://twitter.com/exampleaccount", "http://www.exampleaccount.example/subscribe.html",
				"http://plus.google.com/000000000000000000000/posts", "http://www.learner-site.example/"};
		for (int i = 0; i < ids.length; i++) {
			home.findViewById(ids[i]).performClick();
			assertEquals(pages[i], opened());
		}
		// Following the links leaves the home screen running.
		assertFalse(home.isFinishing());
	}
}
