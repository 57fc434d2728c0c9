/*
 * Drives QuizActivity from the home screen through the test grid's first category and checks each
 * question's image, its option slots and its back and next buttons. It also checks how a tap marks
 * an answer, what goes into the Tests table and what a reopened quiz shows. The remaining tests
 * cover which questions the quiz lists, the menu's filters and the reset button. Rows are written
 * with store, and read back here through the database helper's Tests DAO keyed by questionId.
 * Every test starts from a freshly opened home screen.
 */
package com.eldatix.eldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.eldatix.eldatix.dataManager.Tests;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTest extends Downloaded {

	/**
	 * SLOTS and TEXTS are parallel: index i holds the clickable container and the text view of
	 * slot i + 1.
	 */
	private static final int[] SLOTS = {R.id.first, R.id.second, R.id.third, R.id.fourth};
	private static final int[] TEXTS = {R.id.questions, R.id.questions1, R.id.questions2, R.id.questions3};
	/** The options of the first category's questions, correct answer first, as stubs/data has them. */
	private static final String[][] OPTIONS = {
			{"Slippery road", "Road works"},
			{"Roundabout ahead", "Mini roundabout", "One-way traffic"},
			{"Falling rocks", "Uneven road", "Quayside ahead", "Steep hill downwards"},
			{"Level crossing", "Tramway", "Opening bridge"}};

	@Before
	public void download() throws Exception {
		homeScreen = home().get();
	}

	/** Opens the test grid from the home screen and the quiz of the category at position. */
	private QuizActivity quiz(int position) {
		// The tap starts QuizActivity through an intent, and started picks up the activity so
		// started.
		TestActivity grid = open(homeScreen.findViewById(R.id.test), TestActivity.class).get();
		tap((GridView) grid.findViewById(R.id.grid_view), position);
		return started(QuizActivity.class).get();
	}

	private MainActivity homeScreen;

	private String text(QuizActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** The 1-based slot that shows text, or 0. */
	private int slotOf(QuizActivity quiz, String text) {
		for (int i = 0; i < TEXTS.length; i++) {
			// Only visible slots count, so a hidden third or fourth slot that still holds old text
			// never matches.
			if (quiz.findViewById(SLOTS[i]).getVisibility() == View.VISIBLE && text(quiz, TEXTS[i]).equals(text)) {
				return i + 1;
			}
		}
		// 0 is the not-found answer that assertNotEquals checks against below.
		return 0;
	}

	private void tapSlot(QuizActivity quiz, int slot) {
		// Slots are 1-based here, so slot 1 is SLOTS[0].
		quiz.findViewById(SLOTS[slot - 1]).performClick();
	}

	private Tests row(int questionId) throws Exception {
		// queryForFirst gives the first row whose questionId column equals the argument.
		return app.getHelper().getTestDao().queryBuilder().where().eq("questionId", questionId).queryForFirst();
	}

	private void filter(QuizActivity quiz, int item) {
		quiz.findViewById(R.id.menu).performClick();
		// The menu button shows a PopupMenu. The latest one is that menu, and its listener is
		// called with the item just as a tap on it would.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	@Test
	public void quizShowsEachQuestionWithItsOptionsAndSteps() throws Exception {
		QuizActivity quiz = quiz(0);
		int[] colours = {0xffc81e1e, 0xff1e1ec8, 0xfff0c800, 0xff1ea01e};
		for (int q = 0; q < OPTIONS.length; q++) {
			assertEquals((q + 1) + "/4", text(quiz, R.id.readcountPage));
			assertEquals("What does this sign mean?", text(quiz, R.id.whatdoesthissignmean));
			// The pixel at (5, 5) tells the question images apart; colours[q] is the value
			// expected for question q + 1.
			assertEquals(colours[q], ((BitmapDrawable) ((ImageView) quiz.findViewById(R.id.quizImageView)).getDrawable()).getBitmap().getPixel(5, 5));
			// The correct answer stands in its drawn slot, the other options in the other slots in order.
			int correct = app.getGridBeans().get(0).getQuestions().get(q).getOptionCorrectIndex();
			assertEquals(correct, slotOf(quiz, OPTIONS[q][0]));
			int slot = 1;
			for (int o = 1; o < OPTIONS[q].length; o++, slot++) {
				// The other options fill the slots in order, skipping the correct one. For
				// example, with three options and the correct answer in slot 2, option 1 expects
				// slot 1. Option 2 meets slot 2 == correct, so it expects 3.
				assertEquals(slot == correct ? ++slot : slot, slotOf(quiz, OPTIONS[q][o]));
			}
			// A question with two options hides slots three and four as GONE rather than leaving
			// them blank.
			assertEquals(OPTIONS[q].length > 2 ? View.VISIBLE : View.GONE, quiz.findViewById(R.id.third).getVisibility());
			assertEquals(OPTIONS[q].length > 3 ? View.VISIBLE : View.GONE, quiz.findViewById(R.id.fourth).getVisibility());
			assertEquals(q == 3 ? View.GONE : View.VISIBLE, quiz.findViewById(R.id.nextbutton).getVisibility());
			assertEquals(q == 0 ? View.GONE : View.VISIBLE, quiz.findViewById(R.id.backbutton).getVisibility());
			quiz.findViewById(R.id.nextbutton).performClick();
		}
		// The last pass clicked next on question 4, where it is hidden. Back landing on 3/4 shows
		// that this click left the quiz on question 4.
		quiz.findViewById(R.id.backbutton).performClick();
		assertEquals("3/4", text(quiz, R.id.readcountPage));
	}

	@Test
	public void everyCorrectSlotLaysOutForEachOptionCount() throws Exception {
		for (int correct = 1; correct <= 4; correct++) {
			for (int q = 1; q <= 4; q++) {
				// Each row is stored unanswered with its correct index capped at that question's
				// option count. For example, correct = 4 stores 2 for the two-option question 1.
				store(q, 3, 0, Math.min(correct, OPTIONS[q - 1].length));
			}
			QuizActivity quiz = quiz(0);
			for (int q = 0; q < OPTIONS.length; q++) {
				assertEquals(Math.min(correct, OPTIONS[q].length), slotOf(quiz, OPTIONS[q][0]));
				for (String option : OPTIONS[q]) {
					// Every option must still show in some visible slot whichever slot holds the
					// correct one.
					assertNotEquals(option, 0, slotOf(quiz, option));
				}
				quiz.findViewById(R.id.nextbutton).performClick();
			}
		}
	}

	@Test
	public void answersAreMarkedStoredAndShownAgainAfterReopening() throws Exception {
		// q3's correct answer in the first slot, so that its fourth slot is wrong.
		store(3, 3, 0, 1);
		QuizActivity quiz = quiz(0);
		// q1 wrong, q2 right, q3 wrong through the fourth slot, q4 right.
		int correct = slotOf(quiz, OPTIONS[0][0]);
		// Question 1 has two options in slots 1 and 2, so 3 - correct is the other slot; correct 1
		// gives wrong 2.
		int wrong = 3 - correct;
		tapSlot(quiz, wrong);
		assertEquals("Wrong", text(quiz, R.id.answer));
		// After a wrong tap, the correct slot's background is built from active_bg.
		assertEquals(R.drawable.active_bg, shadowOf(quiz.findViewById(SLOTS[correct - 1]).getBackground()).getCreatedFromResId());
		// A second tap, now on the right answer, does not change the verdict: the first answer
		// given is the one kept, in the view and in the row.
		tapSlot(quiz, correct);
		assertEquals("Wrong", text(quiz, R.id.answer));
		assertEquals(Arrays.asList(0, wrong, correct), Arrays.asList(row(1).getStatus(), row(1).getClickedIndex(), row(1).getCorrectIndex()));

		quiz.findViewById(R.id.nextbutton).performClick();
		tapSlot(quiz, slotOf(quiz, OPTIONS[1][0]));
		assertEquals("Correct", text(quiz, R.id.answer));
		assertEquals(1, row(2).getStatus());

		quiz.findViewById(R.id.nextbutton).performClick();
		int correct3 = slotOf(quiz, OPTIONS[2][0]);
		// Slot 4 is wrong because store put question 3's correct answer in slot 1.
		tapSlot(quiz, 4);
		assertEquals(Arrays.asList(0, 4, correct3), Arrays.asList(row(3).getStatus(), row(3).getClickedIndex(), row(3).getCorrectIndex()));
		quiz.findViewById(R.id.nextbutton).performClick();
		tapSlot(quiz, slotOf(quiz, OPTIONS[3][0]));

		// Reopened, in this session and from the database, the quiz lists the wrong answers as given.
		for (QuizActivity reopened : Arrays.asList(Robolectric.buildActivity(QuizActivity.class, quiz.getIntent()).setup().get(), quiz(0))) {
			// Only questions 1 and 3 were answered wrong, so the reopened quiz lists just those
			// two, with their verdicts and slots as given.
			assertEquals("1/2", text(reopened, R.id.readcountPage));
			assertEquals("Wrong", text(reopened, R.id.answer));
			assertEquals(correct, slotOf(reopened, OPTIONS[0][0]));
			reopened.findViewById(R.id.nextbutton).performClick();
			assertEquals("Wrong", text(reopened, R.id.answer));
			assertEquals(correct3, slotOf(reopened, OPTIONS[2][0]));
			assertEquals(R.drawable.radio_active_red, shadowOf(((ImageView) reopened.findViewById(R.id.checkBox3)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void listsUnansweredFirstElseWrongElseAll() throws Exception {
		// Question 1 is stored correct and question 2 wrong, so questions 3 and 4 are unanswered
		// and the quiz lists only them: 1/2.
		store(1, 1, 1, 1);
		store(2, 0, 1, 2);
		assertEquals("1/2", text(quiz(0), R.id.readcountPage));
		store(3, 1, 2, 2);
		store(4, 0, 2, 3);
		// With none unanswered, only the wrong questions 2 and 4 are listed. Question 2 comes
		// first, with its correct option in stored slot 2.
		QuizActivity wrongOnly = quiz(0);
		assertEquals("1/2", text(wrongOnly, R.id.readcountPage));
		assertEquals(2, slotOf(wrongOnly, OPTIONS[1][0]));
		store(2, 1, 2, 2);
		store(4, 1, 3, 3);
		// With every answer correct, all four questions are listed again.
		assertEquals("1/4", text(quiz(0), R.id.readcountPage));
	}

	@Test
	public void filtersListNotAnsweredAndIncorrectOrNotFound() throws Exception {
		store(1, 1, 1, 1);
		QuizActivity quiz = quiz(0);
		// No wrong answers exist yet, so the incorrect filter shows the not-found title and hides
		// the question container.
		filter(quiz, R.id.incorrect);
		assertEquals(app.getString(R.string.not_found), text(quiz, R.id.titleBarQuestion));
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.container_layout).getVisibility());

		filter(quiz, R.id.notAnswered);
		// Questions 2 to 4 are unanswered, so question 2 is shown first of three.
		assertEquals("1/3", text(quiz, R.id.readcountPage));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.container_layout).getVisibility());
		int correct = slotOf(quiz, OPTIONS[1][0]);
		// Tapping whichever slot is not the correct one answers question 2 wrong.
		tapSlot(quiz, correct == 1 ? 2 : 1);

		filter(quiz, R.id.incorrect);
		// Now only question 2 is wrong, under the not-correct title, and it keeps its correct
		// slot.
		assertEquals("1/1", text(quiz, R.id.readcountPage));
		assertEquals(app.getString(R.string.not_correct), text(quiz, R.id.titleBarQuestion));
		assertEquals(correct, slotOf(quiz, OPTIONS[1][0]));
	}

	@Test
	public void resetClearsWrongAndUnansweredAndKeepsCorrect() throws Exception {
		store(1, 1, 1, 1);
		store(2, 0, 1, 2);
		QuizActivity quiz = quiz(0);
		filter(quiz, R.id.incorrect);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.txt_reset).getVisibility());
		quiz.findViewById(R.id.txt_reset).performClick();
		// Question 1, stored correct, keeps its row. The wrong question 2 and the unanswered ones
		// all become status 3 with both indexes 0.
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(row(1).getStatus(), row(1).getClickedIndex(), row(1).getCorrectIndex()));
		for (int q = 2; q <= 4; q++) {
			assertEquals(Arrays.asList(3, 0, 0), Arrays.asList(row(q).getStatus(), row(q).getClickedIndex(), row(q).getCorrectIndex()));
		}
		// After the reset, the three questions with status 3 are listed.
		assertEquals("1/3", text(quiz, R.id.readcountPage));
	}
}
