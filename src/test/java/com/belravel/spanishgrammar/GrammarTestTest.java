/*
 * Robolectric tests of the grammar test flow: the options screen turns a category and
 * question-count choice into an intent for TestActivity, which downloads the test, shows numbered
 * questions with lettered answers, keeps one highlighted pick per question, scores the picks and
 * posts reports. Helpers reach rows and answer lines by child index. correctAnswers parses the
 * downloaded file to learn which pick is right, so the tests work whatever questions the server
 * sends.
 */
package com.belravel.spanishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class GrammarTestTest {
	private TestActivity activity;

	/**
	 * Each test starts online with a fixed ANDROID_ID; the report test expects that id inside the
	 * posted report.
	 */
	@Before
	public void online() throws Exception {
		Online.server();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-2");
	}

	/** Picks the options on the options screen and taps Next. */
	private Intent next(int category, int numberPosition) {
		// Spinner arguments are positions in the lists, not values: category 1 with position 0
		// gives 5 questions in nextOpensTheTestOnlineOrToastsOffline.
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		((Spinner) config.findViewById(R.id.category)).setSelection(category);
		((Spinner) config.findViewById(R.id.number_questions)).setSelection(numberPosition);
		config.findViewById(R.id.next).performClick();
		// Null when Next started nothing, as when offline.
		return shadowOf(config).getNextStartedActivity();
	}

	/** Starts the test that Next asks for and waits for its questions. */
	private void startTest(int category, int numberPosition) throws Exception {
		// The options screen's intent is handed on, so its extras reach the test screen.
		activity = Robolectric.buildActivity(TestActivity.class, next(category, numberPosition)).setup().get();
		// Rows appear only after the download and parse finish.
		Online.waitFor(() -> rows().getChildCount() > 0);
	}

	private LinearLayout rows() {
		return activity.findViewById(R.id.txtrung);
	}

	private LinearLayout answer(int question, int answer) {
		// Each child of a row's answers container is one answer line holding its text, background
		// and result icon.
		return (LinearLayout) ((LinearLayout) rows().getChildAt(question).findViewById(R.id.answers)).getChildAt(answer);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The position of each question's correct answer, from the downloaded test. */
	private int[] correctAnswers() throws Exception {
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(activity.getFileDir(), "2.xml")).getDocumentElement().getElementsByTagName("item");
		int[] correct = new int[items.getLength()];
		for (int i = 0; i < correct.length; i++) {
			Element item = (Element) items.item(i);
			NodeList answers = item.getElementsByTagName("answer");
			for (int a = 0; a < answers.getLength(); a++) {
				// An answer counts as correct when its text equals the item's correct element;
				// answers ser, estar, ir with correct estar give 1, no match leaves 0, and with
				// repeated text the last match wins.
				if (answers.item(a).getTextContent().equals(item.getElementsByTagName("correct").item(0).getTextContent())) {
					correct[i] = a;
				}
			}
		}
		return correct;
	}

	private int backgroundOf(int question, int answer) {
		// A picked answer's background is the bg_green drawable, while an unpicked one is a
		// ColorDrawable.
		return shadowOf(answer(question, answer).findViewById(R.id.answer).getBackground()).getCreatedFromResId();
	}

	@Test
	public void nextOpensTheTestOnlineOrToastsOffline() {
		Intent intent = next(1, 0);
		assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("number", 0));
		assertEquals(1, intent.getIntExtra("category", -1));
		assertEquals("0", intent.getStringExtra("level"));

		Online.goOffline();
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		config.findViewById(R.id.next).performClick();
		assertEquals(null, shadowOf(config).getNextStartedActivity());
		assertEquals(config.getString(R.string.please_connect_internet_for_this), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTestIsDownloadedAndShownAsNumberedQuestions() throws Exception {
		startTest(2, 0);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5, rows().getChildCount());
		assertTrue(text(rows().getChildAt(0), R.id.question).startsWith("1. "));
		assertTrue(text(rows().getChildAt(4), R.id.question).startsWith("5. "));
		assertTrue(text(answer(4, 0), R.id.answer).startsWith("A. "));
		assertTrue(text(answer(4, 3), R.id.answer).startsWith("D. "));
	}

	@Test
	public void anAnswerIsHighlightedOnePerQuestionUntilChecked() throws Exception {
		startTest(0, 0);
		answer(0, 0).performClick();
		// A second pick in the same question moves the highlight and clears the first to colour 0.
		answer(0, 2).performClick();
		assertEquals(R.drawable.bg_green, backgroundOf(0, 2));
		assertEquals(0, ((ColorDrawable) answer(0, 0).findViewById(R.id.answer).getBackground()).getColor());
		int[] correct = correctAnswers();
		for (int q = 0; q < 5; q++) {
			answer(q, correct[q]).performClick();
		}
		// checkAnsers is called directly with no view; after checking, a new pick no longer moves
		// the highlight, and (correct + 1) % 4 picks another of the four answers, so correct 3
		// gives 0.
		activity.checkAnsers(null);
		answer(0, (correct[0] + 1) % 4).performClick();
		assertEquals(R.drawable.bg_green, backgroundOf(0, correct[0]));
	}

	@Test
	public void checkScoresTicksAndCrossesOnceAllAreAnswered() throws Exception {
		startTest(0, 0);
		int[] correct = correctAnswers();
		int wrong = (correct[0] + 1) % 4;
		answer(0, wrong).performClick();
		// Checking with one question answered only toasts and leaves the result hidden.
		activity.findViewById(R.id.check).performClick();
		assertEquals("You have to do all questions before check answer.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.result).getVisibility());

		for (int q = 1; q < 5; q++) {
			answer(q, correct[q]).performClick();
		}
		activity.findViewById(R.id.check).performClick();
		// Four of five right scores 4 / 5 × 10 = 8.00, shown with two decimals.
		assertEquals("Your Score Is: 8.00 (4/5)", text(activity.getWindow().getDecorView(), R.id.result));
		// A wrong pick gets the cross and a right one the tick, and the report button shows only
		// on the row answered wrong.
		ImageView cross = answer(0, wrong).findViewById(R.id.img_result);
		assertEquals(View.VISIBLE, cross.getVisibility());
		assertEquals(R.drawable.answer_false, shadowOf(cross.getDrawable()).getCreatedFromResId());
		ImageView tick = answer(1, correct[1]).findViewById(R.id.img_result);
		assertEquals(View.VISIBLE, tick.getVisibility());
		assertEquals(R.drawable.answer_true, shadowOf(tick.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, rows().getChildAt(0).findViewById(R.id.report).getVisibility());
		assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.report).getVisibility());
	}

	@Test
	public void aTestShorterThanAskedForIsScoredOnItsLength() throws Exception {
		// Position 1 asks for more questions than the file holds; the six shown are scored, so 6
		// of 6 gives 10.00.
		startTest(1, 1);
		assertEquals(6, rows().getChildCount());
		int[] correct = correctAnswers();
		for (int q = 0; q < 6; q++) {
			answer(q, correct[q]).performClick();
		}
		activity.findViewById(R.id.check).performClick();
		assertEquals("Your Score Is: 10.00 (6/6)", text(activity.getWindow().getDecorView(), R.id.result));
	}

	@Test
	public void aQuestionWhoseCorrectAnswerIsNotShownIsScoredWrong() throws Exception {
		startTest(4, 1);
		assertEquals(7, rows().getChildCount());
		int[] correct = correctAnswers();
		int unshown = 0;
		for (int q = 0; q < 7; q++) {
			if (correct[q] > 8) {
				unshown = q;
			}
			answer(q, Math.min(correct[q], 8)).performClick();
		}
		activity.findViewById(R.id.check).performClick();
		assertEquals("Your Score Is: 8.57 (6/7)", text(activity.getWindow().getDecorView(), R.id.result));
		assertEquals(View.VISIBLE, rows().getChildAt(unshown).findViewById(R.id.report).getVisibility());
	}

	@Test
	public void testAgainDownloadsANewTestOnlineOrToastsOffline() throws Exception {
		startTest(3, 0);
		int[] correct = correctAnswers();
		for (int q = 0; q < 5; q++) {
			answer(q, correct[q]).performClick();
		}
		activity.findViewById(R.id.check).performClick();
		// Test again clears the rows at once and fills them from a new download, with the result
		// hidden, Check shown and picks open again.
		activity.findViewById(R.id.start).performClick();
		assertEquals(0, rows().getChildCount());
		Online.waitFor(() -> rows().getChildCount() > 0);
		assertEquals(5, rows().getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.result).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.check).getVisibility());
		answer(0, 0).performClick();
		assertEquals(R.drawable.bg_green, backgroundOf(0, 0));

		Online.goOffline();
		// Offline, Test again only toasts and keeps the current questions.
		activity.findViewById(R.id.start).performClick();
		assertEquals("Please connect to internet for more test!", ShadowToast.getTextOfLatestToast());
		assertEquals(5, rows().getChildCount());
	}

	@Test
	public void aReportIsPostedToTheServer() throws Exception {
		startTest(4, 0);
		// The question id comes from the row's q_id view.
		String id = text(rows().getChildAt(2), R.id.q_id);
		rows().getChildAt(2).findViewById(R.id.report).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText("Two answers fit.");
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Online.waitFor(() -> "Thanks for your reporting.".equals(ShadowToast.getTextOfLatestToast()));
		// The server records the report as question id, ANDROID_ID and typed text joined by |.
		assertTrue(Online.server().reports.contains(id + "|device-2|Two answers fit."));

		Online.goOffline();
		// showPrompt opens the same report dialog directly; offline, sending it toasts after the
		// main looper idles.
		activity.showPrompt(id);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.please_connect_internet_for_this), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeQuittingTheTest() throws Exception {
		startTest(0, 0);
		// onKeyDown returns true for Back, meaning it consumed the key, and opens the quit dialog;
		// its positive button finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit this test?", shadowOf(quit).getMessage());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
