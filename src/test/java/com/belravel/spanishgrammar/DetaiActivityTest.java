/*
 * Robolectric tests of the lesson screen, opened with id and title extras as the lesson list sends
 * them. Helpers read the HTML the WebView was last given, the vote count and icon, and the stored
 * row through a fresh LessonDataSource. Each like test checks screen, toast and database together,
 * and Online switches between the served and offline paths.
 */
package com.belravel.spanishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.helper.LessonDataSource;
import com.belravel.helper.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetaiActivityTest {
	private DetaiActivity activity;

	/** Opens the lesson as the lesson list does. */
	private DetaiActivity open(String id, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetaiActivity.class);
		// The casts pick the CharSequence overload of putExtra.
		intent.putExtra("id", (CharSequence) id);
		intent.putExtra("title", (CharSequence) title);
		// setup takes the activity through create, start and resume, so the page and vote views
		// are filled before it returns.
		activity = Robolectric.buildActivity(DetaiActivity.class, intent).setup().get();
		return activity;
	}

	private String page() {
		WebView content = activity.findViewById(R.id.content);
		// Only content passed to loadDataWithBaseURL is seen here.
		return shadowOf(content).getLastLoadDataWithBaseURL().data;
	}

	private String voteText() {
		return ((TextView) activity.findViewById(R.id.vote_text)).getText().toString();
	}

	private int voteIcon() {
		// Compares by the drawable resource the image was created from.
		return shadowOf(((ImageView) activity.findViewById(R.id.vote_icon)).getDrawable()).getCreatedFromResId();
	}

	private Story stored(long id) {
		// Reads the row as stored now, not the screen's copy; a missing lesson gives a Story with
		// id 0.
		LessonDataSource datasource = new LessonDataSource(activity);
		datasource.open();
		return datasource.getStoryById(id);
	}

	@Test
	public void readsALessonOrAsksToConnectForOneNotLoaded() {
		open("4", "Ser and Estar");
		assertEquals("Ser and Estar", activity.getTitle());
		assertTrue(page().contains("<h2>Ser and Estar</h2><p>Both verbs mean <i>to be</i>.</p>"));
		assertTrue(page().contains("file:///android_asset/style.css"));
		assertEquals("0", voteText());
		assertEquals(R.drawable.like, voteIcon());

		// Offline, a lesson whose content is not loaded shows a prompt to connect instead.
		Online.goOffline();
		open("12", "The Subjunctive");
		assertTrue(page().contains("Please connect to internet and load this stories first."));
	}

	@Test
	public void likeOnlineTakesTheCountFromTheServer() throws Exception {
		Online.server();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-1");
		open("5", "Present Tense of Regular Verbs");
		activity.findViewById(R.id.vote).performClick();
		// The button stays disabled while the like request runs and is clickable again once the
		// reply is handled, which is what the wait below relies on.
		assertFalse(activity.findViewById(R.id.vote).isClickable());
		Online.waitFor(() -> activity.findViewById(R.id.vote).isClickable());
		assertEquals("1", voteText());
		assertEquals(R.drawable.liked, voteIcon());
		assertEquals(activity.getString(R.string.first_like_str), ShadowToast.getTextOfLatestToast());
		// The server's count, 1, is also written back with the liked flag.
		assertEquals(1, stored(5).getIs_voted());
		assertEquals(1, stored(5).getVote());

		activity.findViewById(R.id.vote).performClick();
		Online.waitFor(() -> activity.findViewById(R.id.vote).isClickable());
		assertEquals("0", voteText());
		assertEquals(R.drawable.like, voteIcon());
		assertEquals("This lession was removed from your favorite lesson. :(", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stored(5).getIs_voted());
	}

	@Test
	public void likeOfflineMovesTheStoredCountByOne() {
		Online.goOffline();
		LessonDataSource datasource = new LessonDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		// Lesson 3 starts with 3 likes and not liked, so an offline like gives 4 and a toast
		// naming the 3 others.
		datasource.updateStoryVote(3, 3, 0);
		open("3", "Adjective Agreement");
		activity.findViewById(R.id.vote).performClick();
		assertEquals("4", voteText());
		assertEquals(R.drawable.liked, voteIcon());
		assertEquals("You and 3 other people like this lesson.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, datasource.getAllFavoriteLessons("").size());
		assertEquals(4, stored(3).getVote());

		// Unliking offline takes the stored count back from 4 to 3.
		activity.findViewById(R.id.vote).performClick();
		assertEquals("3", voteText());
		assertEquals(0, stored(3).getIs_voted());
	}

	@Test
	public void shareSendsTheLessonAsPlainText() {
		open("11", "Por and Para");
		activity.findViewById(R.id.share_face).performClick();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		// Title, a separator line, a blank line, then the lesson with its tags removed; the store
		// link of the app ends it.
		assertTrue(text.startsWith("Por and Para\n____o0o____\n\nPor and Para\n\nPara points to a goal"));
		assertFalse(text.contains("<"));
		assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.belravel.spanishgrammar"));
	}

	@Test
	public void rateAndGoProAskForStorePages() {
		open("1", "Nouns and Gender");
		activity.findViewById(R.id.rate_us).performClick();
		assertEquals("market://details?id=com.belravel.spanishgrammar",
				shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity).clickMenuItem(R.id.goPro);
		assertEquals("market://details?id=com.belravel.spanishgrammarpro",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
