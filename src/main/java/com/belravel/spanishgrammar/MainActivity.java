/*
 * Main screen that lists grammar lessons from a LessonDataSource in an expandable list. The groups
 * are favorites, nine units and action rows that open a test screen, other apps or an ad. onCreate
 * opens the database and wires the list listeners. onResume rebuilds the headers, children and
 * adapter each time, except after an ad tap, then re-expands groups recorded in expaned and
 * scrolls to the last clicked group. In non-pro builds, isClose links the back-press dialog to the
 * ad callbacks so the activity finishes once an interstitial closes or fails.
 */
package com.belravel.spanishgrammar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.belravel.config.Config;
import com.belravel.helper.BaseActivity;
import com.belravel.helper.Helper;
import com.belravel.helper.LessonDataSource;
import com.belravel.helper.Story;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity implements
		InterstitialAdListener {
	private AdView adView;
	LessonDataSource datasource;
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<Integer> expanded;
	List<String> listDataHeader;
	HashMap<String, List<Story>> listDataChild;
	Helper helper;

	/**
	 * One flag per group position 0 to 10, written by the expand and collapse listeners; onResume
	 * reads only 0 to 9 to restore expansion after rebuilding the adapter.
	 */
	Boolean[] expaned = new Boolean[11];

	boolean favorite = false;
	int rand = 1;
	/**
	 * Set when the "View Ad" row is tapped so that onResume skips rebuilding the list when the
	 * user comes back from the ad.
	 */
	boolean isClickAd = false;
	private InterstitialAd interstitial;

	private com.facebook.ads.InterstitialAd interstitialAd;
	private int grpos = 0;

	/**
	 * Shows the AdMob interstitial as soon as it loads and finishes the activity on close when the
	 * back-press dialog asked to exit.
	 */
	private MyAdListener iniAdListener = new MyAdListener() {
		@Override
		public void onAdLoaded() {

			interstitial.show();

			super.onAdLoaded();
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			if (isClose)
				finish();

		}

	};

	// Set when the activity should finish once the interstitial is closed
	boolean isClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isClose = false;
		// Random.nextInt throws for a bound of zero or less, so the stored adrate must be
		// positive; with 10, rand falls in 0 to 9.
		int max = getIntPreference("adrate");
		Random r = new Random();
		rand = r.nextInt(max);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		helper = new Helper(getApplicationContext());

		Log.v("groupPosition", Boolean.toString(isInternetConnected()));

		// A Boolean array starts as nulls, and unboxing a null in onResume would throw, so every
		// slot is set to false first.
		for (int i = 0; i <= 10; i++) {
			expaned[i] = false;
		}

		try {
			datasource = new LessonDataSource(this);
			datasource.createDatabase();
			datasource.open();
		} catch (Exception e) {
			helper.Toast("Can not connect to database");
		}

		expListView = findViewById(R.id.lvExp);
		expListView.setGroupIndicator(null);

		// Positions match the header order built in prepareListData: 10 Grammar Test, 11 videos
		// app, 12 vocabulary app, 13 View Ad. Returning false still lets the list expand or
		// collapse the group.
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				isClickAd = false;
				if (groupPosition == 10) {
					Intent i = new Intent(getApplicationContext(),
							ConfigActivity.class);
					startActivity(i);
				} else if (groupPosition == 11) {
					gotoApp("com.example.learnspanish");
				} else if (groupPosition == 12) {
					gotoApp("com.example.spanishvoc");
				} else if (groupPosition == 13) {
					loadInterstitialAd();
					isClickAd = true;
				} else {

					// The favorite flag comes from the last prepareListData run, so an empty
					// favorites group only shows a toast.
					if (groupPosition == 0) {
						if (!favorite)
							helper.Toast("There is no favorite lesson added.");
					}
				}
				return false;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			public void onGroupExpand(int groupPosition) {

				// Groups 11 to 13 also exist, so the guard keeps the index inside the 11-slot
				// array.
				if (groupPosition < 11) {

					expaned[groupPosition] = true;

				}

			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {
				if (groupPosition < 11) {
					expaned[groupPosition] = false;
				}

			}
		});
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				isClickAd = false;
				Intent i = new Intent(getApplicationContext(),
						DetaiActivity.class);
				// The id and title are read from the clicked row's TextViews, and grpos is kept so
				// onResume can scroll back to this group.
				i.putExtra("id", ((TextView) v.findViewById(R.id.lessonId))
						.getText());
				i.putExtra("title",
						((TextView) v.findViewById(R.id.lblListItem)).getText());
				startActivity(i);
				grpos = groupPosition;
				return false;
			}
		});

		if (!Config.isPro) {

			// Both branches below request an ad, so an interstitial loads when rand is 0, 1 or 2
			// and isShowAd() holds; for example rand 2 loads one and rand 5 does not.
			// loadInterstitialAd requests the Facebook interstitial, not the AdMob one configured
			// here.
			setIntPreference("adrate", 10);
			interstitial = new InterstitialAd(this);
			interstitial = new InterstitialAd(MainActivity.this);
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			interstitial.setAdListener(iniAdListener);

			if (isShowAd())
				if (isShowAd()) {
					if (rand < 2) {
						loadInterstitialAd();
					} else if (rand < 3) {
						loadInterstitialAd();
					}
				}
			RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);

			adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
					AdSize.BANNER_320_50);
			adViewContainer.addView(adView);
			adView.loadAd();
		}

	}

	@Override
	protected void onResume() {
		// Rebuilding discards the old adapter, which collapses every group, so the saved flags are
		// applied again afterwards.
		if (isClickAd) {
			super.onResume();

		} else {
			prepareListData();

			listAdapter = new ExpandableListAdapter(this, listDataHeader,
					listDataChild);
			expListView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();

			// Only favorites and the nine units have children, so positions 0 to 9 are the ones
			// restored.
			for (int i = 0; i <= 9; i++) {
				if (expaned[i])
					expListView.expandGroup(i);

			}

			expListView.setSelection(grpos);
			super.onResume();
		}

	}

	@Override
	public void onBackPressed() {

		if (!Config.isPro) {
			popup();
		} else {
			finish();

		}

	}

	/**
	 * isClose is cleared first so that an ad from another path does not close the activity; it is
	 * set only on cancel.
	 */
	public void popup() {
		isClose = false;
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_layout);
		dialog.setTitle("Learn More...");

		RelativeLayout enggr = dialog
				.findViewById(R.id.englishgrammar);
		enggr.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String packageName = "com.example.spanishvoc";
				if (!isAppInstalled(packageName))
					gotoApp(packageName);
				else {
					packageName = "com.example.spanishvoc";
					if (!isAppInstalled(packageName))
						gotoApp(packageName);
					else
						openApp(packageName);
				}
			}
		});

		RelativeLayout englst = dialog
				.findViewById(R.id.englishlistening);
		englst.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String packageName = "com.example.learnspanish";
				if (!isAppInstalled(packageName))
					gotoApp(packageName);
				else
					openApp(packageName);
			}
		});

		dialog.show();

		Button dialogButton = dialog
				.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String packageName = "com.example.spanishvoc";
				if (!isAppInstalled(packageName))
					gotoApp(packageName);
				else
					openApp(packageName);
				dialog.dismiss();
			}
		});
		Button cancel = dialog.findViewById(R.id.dialogButtonCancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();
				if (!Config.isPro) {
					int rand;

					Random r = new Random();
					// rand is 0, 1 or 2, so when isShowAd() holds, one cancel in three loads an ad
					// and leaves finishing to the ad callbacks; otherwise the activity finishes at
					// once.
					rand = r.nextInt(3);

					if (isShowAd()) {
						if (rand == 2) {
							isClose = true;
							loadInterstitialAd();
						} else
							finish();

					} else {
						finish();
					}

				} else {
					finish();
				}

			}
		});
	}

	/**
	 * The header index equals the group position. The favorites header is always added at 0, but
	 * its child list is stored only when lessons exist.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<Story>>();

		List<Story> favoriteLessons = new ArrayList<Story>();
		{// Get favorite lessons
			ArrayList<Story> lessons = datasource.getAllFavoriteLessons("");

			listDataHeader.add("Your Favorite Lessons");
			if (lessons.size() > 0) {
				favorite = true;

				for (Story data : lessons) {
					favoriteLessons.add(data);
				}
				listDataChild.put(listDataHeader.get(0), favoriteLessons);

			} else {
				favorite = false;
			}

		}

		// Each unit header must be added before addLessonsToUnit, which looks up its key as
		// listDataHeader.get(unitId).
		for (int i = 1; i <= 9; i++) {
			listDataHeader.add("Unit " + i);
			addLessonsToUnit(i);

		}

		listDataHeader.add("Grammar Test");
		listDataHeader.add("Learn Spanish via Videos");
		listDataHeader.add("Spanish Vocabulary");
		if (!Config.isPro) {
			// Non-pro builds therefore get 14 groups and pro builds 13, which matches the position
			// 13 check in the group click listener.
			listDataHeader.add("View Ad");
		}
	}

	/**
	 * Copies the unit's lessons into a new list and maps it under the header at index unitId, so
	 * units 1 to 9 land at positions 1 to 9.
	 */
	public void addLessonsToUnit(int unitId) {

		List<Story> unitLessons = new ArrayList<Story>();
		{

			ArrayList<Story> lessons = datasource.getAllStoriesType(unitId, "");

			for (Story data : lessons) {
				unitLessons.add(data);
			}
			listDataChild.put(listDataHeader.get(unitId), unitLessons);

		}

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		datasource.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Only non-pro builds inflate the menu that holds the goPro item, which
		// onOptionsItemSelected handles with gotoApp.
		if (!Config.isPro) {
			getMenuInflater().inflate(R.menu.main, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.goPro:

			gotoApp("com.example.spanishgrammarpro");
			return super.onOptionsItemSelected(item);

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Creates a new Facebook interstitial on every call with this activity as listener, so
	 * onAdLoaded shows it and onError or onInterstitialDismissed decide whether to finish.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this,
				"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		// Set the listener to use the callbacks below
		interstitialAd.setAdListener(this);
		// Initiate the request to load the ad.
		interstitialAd.loadAd();
	}

	/**
	 * Without this, a failed ad after the dialog cancel would leave the activity open although the
	 * user asked to exit.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
		if (isClose)
			finish();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		if (isClose)
			finish();

	}
}
