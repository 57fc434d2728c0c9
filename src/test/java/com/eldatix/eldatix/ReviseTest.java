/*
 * Opens ReviseActivity from the home screen and checks its category grid and its search box. The
 * search box matches category names regardless of case and also sign names; clearing it brings
 * back every category. Tapping a category that asks for purchase only shows a toast, while other
 * categories open WarningSignActivity with that category's title, description and signs. A last
 * test opens the help screen and checks that its back button finishes it.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviseTest extends Downloaded {

	private MainActivity homeScreen;
	private ReviseActivity revise;

	@Before
	public void openRevision() throws Exception {
		homeScreen = home().get();
		revise = open(homeScreen.findViewById(R.id.revise), ReviseActivity.class).get();
	}

	private List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh item view for each position,
			// and that view's text is read.
			names.add(text(grid.getAdapter().getView(i, null, grid), R.id.item_text));
		}
		return names;
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private List<String> search(String text) {
		((EditText) revise.findViewById(R.id.search)).setText(text);
		return names((GridView) revise.findViewById(R.id.grid_view));
	}

	@Test
	public void gridShowsEveryCategoryAndSearchesNamesAndFreeSigns() throws Exception {
		GridView grid = (GridView) revise.findViewById(R.id.grid_view);
		assertEquals(Arrays.asList("Warning signs", "Regulatory signs", "Information signs", "Motorway signs"), names(grid));
		// Position 0's image has a transparent corner. Position 3, the category that asks for
		// purchase, does not.
		assertEquals(0, image(grid, 0).getPixel(0, 0));
		assertNotEquals(0, image(grid, 3).getPixel(0, 0));

		// "MOTOR" finds "Motorway signs", so matching ignores case.
		assertEquals(Arrays.asList("Motorway signs"), search("MOTOR"));
		// "road" matches no category name, so the results are the two signs whose names contain
		// it.
		assertEquals(Arrays.asList("Slippery road", "No through road"), search("road"));
		assertEquals(0xff009696, image(grid, 1).getPixel(5, 5));
		assertEquals(Arrays.asList(), search("lane"));
		// An empty search restores all four categories.
		assertEquals(4, search("").size());
	}

	@Test
	public void aTappedCategoryOrSignShowsItsCategorysSigns() throws Exception {
		GridView grid = (GridView) revise.findViewById(R.id.grid_view);
		tap(grid, 3);
		// Tapping position 3 starts no activity and only toasts the purchase message.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.purcahse_dialog_message), ShadowToast.getTextOfLatestToast());

		tap(grid, 0);
		WarningSignActivity signs = started(WarningSignActivity.class).get();
		assertEquals("Warning signs", text(signs.getWindow().getDecorView(), R.id.warningSigns));
		assertEquals("Mostly triangular, they warn of a hazard ahead.", text(signs.getWindow().getDecorView(), R.id.txt_description));
		GridView signGrid = (GridView) signs.findViewById(R.id.grid_view);
		assertEquals(Arrays.asList("Slippery road", "Roundabout ahead", "Falling rocks", "Level crossing"), names(signGrid));
		assertEquals(0xff1e1ec8, image(signGrid, 1).getPixel(5, 5));

		search("parking");
		// The only result for "parking" is a sign, and tapping it opens the sign's own category,
		// Information signs, with its three signs.
		tap(grid, 0);
		signs = started(WarningSignActivity.class).get();
		assertEquals("Information signs", text(signs.getWindow().getDecorView(), R.id.warningSigns));
		assertEquals(3, ((GridView) signs.findViewById(R.id.grid_view)).getAdapter().getCount());
	}

	@Test
	public void helpLinkOpensTheHelpText() throws Exception {
		HelpActivity help = open(homeScreen.findViewById(R.id.help), HelpActivity.class).get();
		assertTrue(shadowOf(help.getWindow().getDecorView()).innerText().contains(app.getString(R.string.help_text)));
		help.findViewById(R.id.back_btn).performClick();
		// The back button finishes the help activity rather than starting another.
		assertTrue(help.isFinishing());
	}
}
