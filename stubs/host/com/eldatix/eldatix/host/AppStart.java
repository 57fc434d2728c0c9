/*
 * The app's start here, where Robolectric is the Android host: starts the data server stand-in,
 * points the app's server setting at it, starts the manifest's launcher activity (Robolectric
 * creates the application from the manifest first), waits for the version check and the
 * download, and prints what the home screen shows. Run it with the README's start command.
 */
package com.eldatix.eldatix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.eldatix.eldatix.R;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.utils.Constants;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Lets the app's AsyncTasks finish: they run one after another on AsyncTask's serial executor
	 * and post their results to the main looper, and a finished version check may start the
	 * download, hence two rounds.
	 */
	public static void settle() throws InterruptedException {
		for (int round = 0; round < 2; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(30, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		DataServer server = new DataServer(new File("stubs/data"));
		Constants.dataServer = server.url();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> home = Robolectric.buildActivity(launcher, launch).setup();
			settle();
			boolean downloaded = app.getSharedPreferences("Version_Code", 0).getBoolean("content_downloaded", false);
			// The home screen counts the stored answers when it resumes, as on coming back to it.
			home.pause().resume();
			StringBuilder shown = new StringBuilder("\n=== Home screen (data server " + server.url() + ")\n");
			shown.append(downloaded ? "download finished\n" : "download did not finish\n");
			shown.append("attempted/total: " + ((TextView) home.get().findViewById(R.id.textView2)).getText() + "\n");
			shown.append("categories:\n");
			for (GridBean bean : ((RoadSignApplicationActivity) app).getGridBeans()) {
				shown.append("  " + bean.getName() + (bean.getPaid().equals("1") ? " (paid)" : "") + "\n");
			}
			System.out.println(shown);
		} finally {
			server.stop();
		}
	}
}
