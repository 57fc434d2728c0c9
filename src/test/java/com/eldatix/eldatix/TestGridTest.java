/*
 * Opens TestActivity from the home screen and checks each category row's name, image and three
 * stacked progress bars. The bars are computed from answers stored with store. Taps open the quiz
 * with the grid position as an extra, show a dialog or show the purchase dialog. The reset link
 * clears every stored answer. The purchase dialog's buy and restore buttons go through IabHelper.
 * Without an owned item both fail and leave the paid status 0. With an item owned they set the
 * paid status to 1, make the paid image sharp and let the paid category open.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.dataManager.PaidStatus;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.inapppurchase.IabHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestGridTest extends Downloaded {

	private MainActivity homeScreen;
	private TestActivity grid;

	@Before
	public void openGrid() throws Exception {
		homeScreen = home().get();
		grid = open(homeScreen.findViewById(R.id.test), TestActivity.class).get();
	}

	private GridView gridView() {
		return (GridView) grid.findViewById(R.id.grid_view);
	}

	private View row(int position) {
		// With a null convertView the adapter inflates a new row, so the bars reflect the data at
		// the moment of the call.
		return gridView().getAdapter().getView(position, null, gridView());
	}

	/** green, grey and red progress of a row. */
	private List<Integer> bars(View row) {
		// The bars are stacked, so grey and red hold running totals rather than their own shares.
		return Arrays.asList(((ProgressBar) row.findViewById(R.id.green)).getProgress(),
				((ProgressBar) row.findViewById(R.id.grey)).getProgress(), ((ProgressBar) row.findViewById(R.id.red)).getProgress());
	}

	@Test
	public void gridShowsEachCategoryWithItsImageAndStackedBars() throws Exception {
		String[] names = {"Warning signs", "Regulatory signs", "Information signs", "Motorway signs"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) row(i).findViewById(R.id.item_text)).getText().toString());
		}
		// Free images are sharp, the paid one is blurred while unpaid.
		assertEquals(0xfffad200, image(gridView(), 0).getPixel(16, 16));
		assertEquals(0, image(gridView(), 0).getPixel(0, 0));
		// Taking >>> 24 keeps only the alpha byte: the paid image's corner is not fully
		// transparent while it is blurred, unlike position 0's.
		assertNotEquals(0, image(gridView(), 3).getPixel(0, 0) >>> 24);
		// The centre pixel differs from the sharp value that the paid image shows after purchase.
		assertNotEquals(0xff14783c, image(gridView(), 3).getPixel(16, 16));

		// One correct, one wrong and two unanswered: green 25, grey 25 + 50, red the rest.
		store(1, 1, 1, 1);
		store(2, 0, 1, 2);
		assertEquals(Arrays.asList(25, 75, 100), bars(row(0)));
		// Questions 1 and 2 belong to the first category, so only row 0 reflects them; position 2
		// shows the bars of a category with nothing answered.
		assertEquals(Arrays.asList(0, 100, 100), bars(row(2)));
		assertEquals(Arrays.asList(0, 100, 0), bars(row(1)));
	}

	@Test
	public void tapOpensTheQuizThePurchaseDialogOrTheNotice() throws Exception {
		tap(gridView(), 2);
		// The quiz receives the tapped grid position as the "currentPosition" extra.
		assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("currentPosition", -1));

		tap(gridView(), 1);
		assertEquals(app.getString(R.string.congratulations), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Position 1 shows a dialog titled with the congratulations string instead of starting the
		// quiz.
		assertNull(shadowOf(app).getNextStartedActivity());

		tap(gridView(), 3);
		assertEquals(app.getString(R.string.purcahse_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void resetStatisticsClearsEveryAnswer() throws Exception {
		store(1, 1, 1, 1);
		// Question 5 lies outside the first category, so the reset must clear rows in other
		// categories too.
		store(5, 0, 1, 2);
		grid.findViewById(R.id.txt_reset_statistics).performClick();
		assertEquals(app.getString(R.string.reset), ShadowToast.getTextOfLatestToast());
		for (Tests test : rows()) {
			assertEquals(Arrays.asList(3, 0, 0), Arrays.asList(test.getStatus(), test.getClickedIndex(), test.getCorrectIndex()));
		}
		assertEquals(4, gridView().getAdapter().getCount());
		// Row 0 is back to the bars of a category with every question unanswered.
		assertEquals(Arrays.asList(0, 100, 100), bars(row(0)));
	}

	private void buyOrRestore(int button) {
		tap(gridView(), 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button buys and the neutral button restores. Idling the main looper runs
		// what the click posted before the toast is read.
		dialog.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidPurchaseAndRestoreFail() throws Exception {
		buyOrRestore(DialogInterface.BUTTON_POSITIVE);
		// The toast carries IabResult's text, its message followed by the response code 4.
		assertEquals("Error: Error purchasing: No store is available to buy com.eldatix.full (response 4)", ShadowToast.getTextOfLatestToast());
		buyOrRestore(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("You do not own this product!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getHelper().getpaidStatusDao().queryForAll().get(0).getPurchaseStatus());
		// Both the stored paid-status row and the static paidStatus stay 0 after both failures.
		assertEquals(0, RoadSignApplicationActivity.paidStatus);
	}

	@Test
	public void anOwnedItemIsBoughtOrRestoredAndOpensThePaidCategory() throws Exception {
		// Once the sku is set, the purchase flow succeeds and the inventory holds it, so both
		// buttons can make the user paid.
		IabHelper.setOwnedSkuForTest("com.eldatix.full");
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
			PaidStatus unpaid = app.getHelper().getpaidStatusDao().queryForAll().get(0);
			unpaid.setPurchaseStatus(0);
			app.getHelper().getpaidStatusDao().update(unpaid);
			RoadSignApplicationActivity.paidStatus = 0;
			// Each pass first sets the stored and static paid status back to 0, then reopens the
			// grid so it is drawn unpaid.
			grid = open(homeScreen.findViewById(R.id.test), TestActivity.class).get();

			buyOrRestore(button);
			assertEquals(1, app.getHelper().getpaidStatusDao().queryForAll().get(0).getPurchaseStatus());
			// Once paid, the image is sharp: the centre pixel has its plain value and the corner
			// is transparent again.
			assertEquals(0xff14783c, image(gridView(), 3).getPixel(16, 16));
			assertEquals(0, image(gridView(), 3).getPixel(0, 0));
			tap(gridView(), 3);
			// Position 3 now starts the quiz instead of showing the purchase dialog.
			assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("currentPosition", -1));
		}
	}
}
