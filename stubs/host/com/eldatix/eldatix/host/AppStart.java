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
import android.os.Looper;
import android.widget.TextView;

import com.eldatix.eldatix.R;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.utils.Constants;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Runs the main looper until done holds, for at most ten seconds: the app's AsyncTasks work
	 * on background threads and post their results to it.
	 */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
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
			boolean downloaded = waitFor(() -> app.getSharedPreferences("Version_Code", 0).getBoolean("content_downloaded", false));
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
