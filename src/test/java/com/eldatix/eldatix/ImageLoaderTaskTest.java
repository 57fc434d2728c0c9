/*
 * Checks that ImageLoaderTask sets the image read from the file path held in an ImageView's tag.
 * It also checks that the task leaves the view alone when the tag changes before the task's result
 * arrives.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.eldatix.eldatix.host.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTaskTest {

	@Test
	public void setsTheTaggedImageUnlessTheViewWasRetagged() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// The tag is the absolute path of the file to load, so the result depends on the working
		// directory only through this call.
		view.setTag(new File("stubs/data/question/q2.png").getAbsolutePath());
		new ImageLoaderTask(view).execute();
		// The task's result only reaches the view once its background work and the main looper are
		// drained; before settle the drawable is still unset.
		AppStart.settle();
		assertEquals(0xff1e1ec8, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));

		ImageView retagged = new ImageView(RuntimeEnvironment.getApplication());
		retagged.setTag(new File("stubs/data/question/q1.png").getAbsolutePath());
		new ImageLoaderTask(retagged).execute();
		// The retag happens before settle, so when the result arrives the tag no longer matches
		// the path the task started with.
		retagged.setTag("other.png");
		ColorDrawable other = new ColorDrawable(0xff000000);
		retagged.setImageDrawable(other);
		AppStart.settle();
		// Identity, not equal pixels, proves the task did not replace the drawable set by hand.
		assertSame(other, retagged.getDrawable());
	}
}
