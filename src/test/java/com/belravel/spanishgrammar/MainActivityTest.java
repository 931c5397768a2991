/*
 * Robolectric tests of the main screen, an expandable list whose groups are favorites, nine units,
 * the grammar test, two other apps and an ad entry. Clicks are sent through the list at each row's
 * flat position, as a tap would be, and the kept controller drives pause and resume to check when
 * the adapter is rebuilt. The Back dialog and the Go Pro menu entry are checked by the store pages
 * or activities they start.
 */
package com.belravel.spanishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belravel.helper.LessonDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ExpandableListView list;

	@Before
	public void start() {
		// setup runs create, start and resume and makes the window visible, so the list is laid
		// out and has a height.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.lvExp);
	}

	private View clickGroup(int group) {
		View view = list.getExpandableListAdapter().getGroupView(group, false, null, list);
		// Builds the header from the adapter and clicks it at its flat position; the id argument
		// is the group index.
		list.performItemClick(view, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
		return view;
	}

	private View clickChild(int group, int child) {
		View view = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		// Flat positions count only rows on screen, so a group is expanded before its children are
		// clicked, as in tappingALessonOpensItWithItsIdAndTitle.
		list.performItemClick(view, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
		return view;
	}

	private String nextStartedUri() {
		// Throws when nothing was started, since getNextStartedActivity then gives null.
		return shadowOf(activity).getNextStartedActivity().getData().toString();
	}

	@Test
	public void startShowsTheGroupsAndABanner() {
		List<String> groups = new ArrayList<String>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			groups.add((String) list.getExpandableListAdapter().getGroup(i));
		}
		// These positions fix the indexes the other tests click: 0 favorites, 1 to 9 units, 10 the
		// test, 11 and 12 other apps, 13 the ad.
		assertEquals(Arrays.asList("Your Favorite Lessons", "Unit 1", "Unit 2", "Unit 3", "Unit 4", "Unit 5",
				"Unit 6", "Unit 7", "Unit 8", "Unit 9", "Grammar Test", "Learn Spanish via Videos",
				"Spanish Vocabulary", "View Ad"), groups);
		RelativeLayout banner = activity.findViewById(R.id.adViewContainer);
		assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
		assertTrue(list.getHeight() > 0);
		// The banner may be at most 50 dp, converted to pixels by the screen density.
		assertTrue(banner.getHeight() <= 50 * activity.getResources().getDisplayMetrics().density);
	}

	@Test
	public void expandingAUnitListsItsLessonsFromTheDatabase() {
		View header = clickGroup(6);
		assertTrue(list.isGroupExpanded(6));
		// An expanded group shows the expand icon.
		assertEquals(R.drawable.ic_action_expand,
				shadowOf(((ImageView) header.findViewById(R.id.videos_group_indicator)).getDrawable()).getCreatedFromResId());
		// Lessons of a unit come from the database; Unit 6 holds two, the second with id 7.
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(6));
		View row = list.getExpandableListAdapter().getChildView(6, 1, true, null, list);
		assertEquals("Direct Object Pronouns", ((TextView) row.findViewById(R.id.lblListItem)).getText());
		assertEquals("7", ((TextView) row.findViewById(R.id.lessonId)).getText());
		assertEquals(R.drawable.like,
				shadowOf(((ImageView) row.findViewById(R.id.vote_icon)).getDrawable()).getCreatedFromResId());
		// A lesson of two units is listed under each.
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(7));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(8));
	}

	@Test
	public void favoritesShowLikedLessonsOnceTheListIsBack() {
		clickGroup(0);
		// An empty favorites group only toasts.
		assertEquals("There is no favorite lesson added.", ShadowToast.getTextOfLatestToast());
		LessonDataSource datasource = new LessonDataSource(activity);
		datasource.open();
		// Liking lesson 4 straight in the database shows only once the screen resumes, which
		// builds a new adapter.
		datasource.updateStoryVote(4, 3, 1);
		ExpandableListAdapter before = list.getExpandableListAdapter();
		controller.pause().resume();
		assertNotSame(before, list.getExpandableListAdapter());
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("Ser and Estar", ((TextView) row.findViewById(R.id.lblListItem)).getText());
		assertEquals(R.drawable.liked,
				shadowOf(((ImageView) row.findViewById(R.id.vote_icon)).getDrawable()).getCreatedFromResId());
		ShadowToast.reset();
		clickGroup(0);
		// With a liked lesson present the group no longer toasts.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void tappingALessonOpensItWithItsIdAndTitle() {
		clickGroup(4);
		clickChild(4, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetaiActivity.class.getName(), intent.getComponent().getClassName());
		// Both extras are strings, the id too.
		assertEquals("4", intent.getStringExtra("id"));
		assertEquals("Ser and Estar", intent.getStringExtra("title"));
	}

	@Test
	public void grammarTestOpensTheTestOptions() {
		clickGroup(10);
		assertEquals(ConfigActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherAppsGroupsAskForTheirStorePages() {
		clickGroup(11);
		// Neither app is installed here, so each group asks for its store page.
		assertEquals("market://details?id=com.example.learnspanish", nextStartedUri());
		clickGroup(12);
		assertEquals("market://details?id=com.example.spanishvoc", nextStartedUri());
	}

	@Test
	public void viewAdShowsAnInterstitialAndComingBackKeepsTheList() {
		ExpandableListAdapter before = list.getExpandableListAdapter();
		clickGroup(13);
		controller.pause().resume();
		// Coming back from the ad keeps the same adapter, where the resume in
		// favoritesShowLikedLessonsOnceTheListIsBack built a new one.
		assertSame(before, list.getExpandableListAdapter());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backShowsLearnMoreWhoseEntriesOpenTheAppOrItsStorePage() {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Learn More...", shadowOf(dialog).getTitle());
		// With neither app installed, each entry opens its store page.
		dialog.findViewById(R.id.englishlistening).performClick();
		assertEquals("market://details?id=com.example.learnspanish", nextStartedUri());
		dialog.findViewById(R.id.englishgrammar).performClick();
		assertEquals("market://details?id=com.example.spanishvoc", nextStartedUri());

		ComponentName main = new ComponentName("com.example.spanishvoc", "com.example.spanishvoc.Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Gives the second package a launcher activity, after which its entry and the OK button
		// open that activity instead of the store page.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
		dialog.findViewById(R.id.englishgrammar).performClick();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
		// OK also closes the dialog.
		assertFalse(dialog.isShowing());

		activity.onBackPressed();
		// Cancel on the dialog finishes the main screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancel).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void goProAsksForTheProAppsStorePage() {
		// The free build's Go Pro item asks for the pro app's store page.
		shadowOf(activity).clickMenuItem(R.id.goPro);
		assertEquals("market://details?id=com.example.spanishgrammarpro", nextStartedUri());
	}
}
