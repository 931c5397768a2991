/*
 * Shows one stored lesson in a WebView, lets the user like or unlike it, share its text or open
 * its store page, and shows ads in the free build. onCreate reads the lesson id and title from the
 * launching intent, opens the LessonDataSource and calls set_content. set_content fills the shared
 * fields content, vote, is_voted and is_in_db, which vote and show_update_vote then read and
 * change. A like goes through a remote request when a connection exists and is counted only
 * locally otherwise. Which ads load depends on a random number drawn against the "adrate"
 * preference.
 */
package com.belravel.spanishgrammar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.belravel.config.Config;
import com.belravel.helper.BaseActivity;
import com.belravel.helper.DownloadWebpageTask;
import com.belravel.helper.Helper;
import com.belravel.helper.LessonDataSource;
import com.belravel.helper.Story;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DetaiActivity extends BaseActivity implements InterstitialAdListener {

	private WebView webview;
	/**
	 * Replaced from the intent in onCreate; set_content falls back to "10" when the intent carries
	 * no id.
	 */
	private String id = "1";

	protected String title, content, content_en, intro_img;
	protected ProgressDialog dialog;

	private Map<String, String> actionsMap;
	private Handler handler;
	private Runnable action;
	final Integer delayTime = 5000;
	private LessonDataSource datasource;

	private AdView adView;
	private InterstitialAd interstitial;
	private LinearLayout adLayout;

	DownloadWebpageTask internet_helper;
	private String[] type_id = null;
	private int textSize = 100;
	/**
	 * Ends up true only when set_content finds a row with a non-zero id and more than 50
	 * characters of content; it decides whether a server vote count is written back to the
	 * database.
	 */
	private boolean is_in_db = false;
	/**
	 * vote and is_voted mirror the stored row: is_voted is 0 for not liked and non-zero for liked,
	 * and both are changed by vote().
	 */
	private int vote = 0;
	private int is_voted = 0;
	Helper helper;
	private MenuItem item_logout;

	private int height;
	private int old_height;
	private String picture;

	private GoogleAnalytics analytics;

	int rand = 3;

	/**
	 * Full screen is requested before super.onCreate and setContentView. It uses the window flag
	 * below Jelly Bean and the system UI flag from Jelly Bean on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// for immersive
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			View decorView = getWindow().getDecorView();
			// Hide the status bar.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		// get load add number
		int max = getIntPreference("adrate") + 1;
		// max is the "adrate" preference plus one, so rand falls in 0..adrate. With adrate 4, a
		// rand of 0 or 1 loads an AdMob interstitial, 2 loads a Facebook one, and 3 or 4 loads
		// none.
		Random r = new Random();
		rand = r.nextInt(max);
		helper = new Helper(getApplicationContext());
		// Opened here and closed in onBackPressed, finish and onDestroy, so every query in this
		// class must run between those points.
		datasource = new LessonDataSource(this);
		datasource.open();
		internet_helper = new DownloadWebpageTask();

		super.onCreate(savedInstanceState);

		analytics = MyApp.analytics();

		setContentView(R.layout.detail);
		adLayout = findViewById(R.id.adView);
		// keep screen on no sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// xu ly nhan lessonid
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		setTitle(title);
		// end xu ly nhan lessonid
		webview = findViewById(R.id.content);
		// #szoom text
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		// set_content needs the open data source and the lesson id read above, so it must stay
		// after them.
		set_content();
		if (!Config.isPro) {
			// AdMod
			adView = new AdView(this);
			interstitial = new InterstitialAd(this);

			// XU Ly adView
			adView.setAdListener(adln);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
			interstitial.setAdListener(iniAdListener);

			if (isShowAd()) {
				if (rand < 2) {
					interstitial.loadAd(adRequest);
				} else if (rand == 2) {
					loadInterstitialAd();
				}
			}
			// The banner is added and loaded only when connected; otherwise its container is
			// hidden.
			if (isInternetConnected()) {
				adLayout.setVisibility(View.VISIBLE);
				adLayout.addView(adView);
				adView.loadAd(adRequest);
				// End Xu Ly adView
			} else {
				adLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the AdMob interstitial as soon as it finishes loading, then lets the base listener
	 * run.
	 */
	private MyAdListener iniAdListener = new BaseActivity.MyAdListener() {

		@Override
		public void onAdLoaded() {
			// AdLoaded
			interstitial.show();
			super.onAdLoaded();
		}
	};

	public void share(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent(content));
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	public void rate(View v) {
		gotoApp(getPackageName());
	}

	protected void set_content() {
		// A missing id falls back to lesson "10"; an id that is not a decimal number makes
		// Long.parseLong throw.
		if (id == null) {
			id = "10";
		}
		Story values = datasource.getStoryById(Long.parseLong(id, 10));
		type_id = datasource.getTypesStory(id);
		// A Story with id 0 means there is no stored row, so nothing is loaded and is_in_db stays
		// false.
		if (values.getId() != 0) {
			is_in_db = true;
			content = values.getContent();
			content_en = values.getContentEn();

			// Content of 50 characters or fewer counts as not yet loaded. In that case the page
			// shows a connect message only when offline, and stays empty when online.
			if (content.length() > 50) {
				title = values.getTitle();
				setTitle(title);
				webview = findViewById(R.id.content);
				String summary = "<html><head> <link href='file:///android_asset/style.css' type='text/css' rel='stylesheet' />"
						+ " <link href='file:///android_asset/grammar.css' type='text/css' rel='stylesheet' />"
						+ "</head><body>" + "<div id=\"main_content\">" + content + "</div></body></html>";

				webview.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
				is_voted = values.getIs_voted();
				vote = values.getVote();
				show_update_vote();
			} else {
				is_in_db = false;
				if (!isInternetConnected()) {
					// Not connected
					webview = findViewById(R.id.content);
					String summary = "<html><head> <link href='file:///android_asset/style.css' type='text/css' rel='stylesheet' />"
							+ "<link href='file:///android_asset/grammar.css' type='text/css' rel='stylesheet' />"
							+ " </head><body>"
							+ "<div id=\"main_content\">Please connect to internet and load this stories first. </div>"
							+ "</body></html>";
					webview.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
				}
			}
		}
	}

	/**
	 * Redraws the count and the liked icon from the vote and is_voted fields; call it after any
	 * change to them.
	 */
	private void show_update_vote() {
		// vote
		TextView vote_text = findViewById(R.id.vote_text);
		vote_text.setText(Integer.toString(vote));
		// end vote
		// check is_vote
		ImageView vote_icon = findViewById(R.id.vote_icon);
		if (is_voted != 0) {
			vote_icon.setImageResource(R.drawable.liked);
		} else {
			vote_icon.setImageResource(R.drawable.like);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// voted click
		final View rowView = findViewById(R.id.vote);

		// The listener is attached again on every resume.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				vote();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		datasource.close();
	}

	/**
	 * Toggles the like state. Online, the new count comes from the server reply; offline, it is
	 * changed here by one.
	 */
	public void vote() {
		final DownloadWebpageTask internet_access = new DownloadWebpageTask();
		if (internet_access.isConnected(this)) {
			final String android_id = Settings.Secure.getString(this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			final View rowView = findViewById(R.id.vote);
			// The row stays unclickable until the handler gets the server reply, so a second tap
			// cannot send another request meanwhile.
			rowView.setClickable(false);

			// The handler binds to the calling thread. That is the UI thread here, since vote runs
			// from a click, so handleMessage may touch views.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					rowView.setClickable(true);
					String response = msg.getData().getString("RESPONSE").trim();
					// Keeps only the digits of the reply; for example " 12 likes" becomes "12",
					// and a reply with no digits becomes "0".
					response = response.replaceAll("\\D+", "");
					if (response.equals("") || response == "") {
						response = "0";
					}
					vote = Integer.parseInt(response);

					// The liked flag flips locally whatever the reply says; only the count comes
					// from the server, and it is stored only when is_in_db is true.
					if (is_voted == 0) {
						is_voted = 1;
						if (is_in_db) {
							datasource.updateStoryVote(Long.parseLong(id), vote, 1);
						}
					} else {
						is_voted = 0;
						if (is_in_db) {
							datasource.updateStoryVote(Long.parseLong(id), vote, 0);
						}
					}
					show_update_vote();
					// show notification
					if (is_voted == 1) {
						// The toast counts other users: a vote of 5 reports 4 others, and a vote
						// of 1 or less shows the first-like message.
						if (vote <= 1) {
							helper.Toast(R.string.first_like_str);
						} else {
							helper.Toast(String.format(
									getResources().getString(R.string.like_str),
									Integer.toString(vote - 1)));
						}
					} else {
						helper.Toast("This lession was removed from your favorite lesson. :(");
					}
				}
			};
			// The handler must be set before execute so the reply can reach it.
			internet_access.setHandle(handler);

			// update vote to internet
			Thread thread = new Thread() {
				public void run() {
					try {
						String stringUrl = "http://vote-service.example/nguphap_sp/android.php";
						ArrayList<String[]> params = new ArrayList<String[]>();
						params.add(new String[] { "truyenid", id });
						params.add(new String[] { "device", android_id });
						params.add(new String[] { "type", "vote" });
						internet_access.setParams(params);
						internet_access.execute(stringUrl);
					} catch (Exception ex) {
					}
				}
			};
			thread.start();

		} else {
			// Offline, the count moves by one and is written to the database even when is_in_db is
			// false.
			if (is_voted == 0) {
				vote++;
				is_voted = 1;
				datasource.updateStoryVote(Long.parseLong(id), vote, is_voted);
				if (vote == 1) {
					helper.Toast(R.string.first_like_str);
				} else {
					helper.Toast(String.format(getResources().getString(R.string.like_str),
							Integer.toString(vote - 1)));
				}
			} else {
				vote--;
				is_voted = 0;
				datasource.updateStoryVote(Long.parseLong(id), vote, is_voted);
				helper.Toast("This lession was removed from your favorite lesson. :(");
			}
			show_update_vote();
		}
	}

	// end voted

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the free build inflates the menu that holds the upgrade item.
		if (!Config.isPro) {
			// Inflate the menu; this adds items to the action bar if it is
			// present.
			getMenuInflater().inflate(R.menu.main, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Opens the store page of the pro package and returns false.
		case R.id.goPro:
			gotoApp("com.belravel.spanishgrammarpro");
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private String shareContent(String content) {
		// Html.fromHtml strips the markup so the shared text is plain; the title and content are
		// split by a divider line and followed by a store link.
		return Html.fromHtml(title + "<br>____o0o____" + "<br>" + content)
				.toString()
				+ "\n This Lession is shared from \"Spanish Grammar\" application \n\n https://play.google.com/store/apps/details?id=com.belravel.spanishgrammar";
	}

	@Override
	public void finish() {
		super.finish();
		datasource.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		datasource.close();
	}
	
	/* Analytics */
	
	@Override
	protected void onStart() {
		super.onStart();
		// analytics is assigned in onCreate, which runs before onStart, so it is set by the time
		// this runs.
		analytics.reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		analytics.reportActivityStop(this);
	}
	
	// *** Facebook Ad
	private com.facebook.ads.InterstitialAd interstitialAd;
	
	/**
	 * Loads a Facebook interstitial with this activity as listener; onAdLoaded shows it.
	 */
	private void loadInterstitialAd()
	{
		interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
		interstitialAd.setAdListener(this);

		interstitialAd.loadAd();
	}

	/**
	 * Load errors are ignored, so no Facebook ad appears.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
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
	}
}
