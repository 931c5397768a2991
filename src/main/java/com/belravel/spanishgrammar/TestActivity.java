/*
 * Runs a multiple-choice quiz screen: it requests a question set from a server, passing the
 * question count, category and level from the launching intent, and waits for it behind a progress
 * dialog. A handler then parses the saved XML into one row per question, with tappable answer
 * views. Taps record an answer index in user_answer, and checkAnsers compares it with
 * correct_answer, marks rows, shows a score out of ten and reveals a report button on missed rows.
 * Both arrays are indexed by question position and rebuilt by testAgain. Interstitial ads are
 * loaded at random against the "adrate" preference when isShowAd allows.
 */
package com.belravel.spanishgrammar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Implements the Facebook interstitial listener so loadInterstitialAd can register the activity
 * itself; of those callbacks only onAdLoaded acts.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class TestActivity extends BaseActivity implements InterstitialAdListener{
    private AdView adView;
    private InterstitialAd interstitial;
    private GoogleAnalytics analytics;
    private com.facebook.ads.InterstitialAd interstitialAd;
    // Taken from intent extras, defaulting to 0, and sent unchanged as query parameters of each
    // download.
    private int category, level;
    private LinearLayout adLayout;
    private Boolean is_ad_showing = false;
    LessonDataSource datasource;


    protected ProgressDialog dialog;
    private Handler handler;
    // Starts as the intent extra (default 10), then parserFromXML overwrites it with the number of
    // questions actually parsed.
    private int number_questions = 10;
    Helper helper;
    // Label for each answer position; its nine entries cap how many answers a question row can
    // show.
    private String[] prefix_answer = new String[] { "A. ", "B. ", "C. ", "D. ", "E. " ,"F. ", "G. ", "H. ", "J. "};
    // Set by checkAnsers and cleared by testAgain; while it is true selectAnswer changes no
    // highlighting.
    private boolean checked = false;
    // Both hold an answer position within a row, indexed by question position; null means no
    // answer chosen, or no answer text equal to the correct one.
    private Integer[] correct_answer, user_answer;
    private int sdk;
    // Assigned once in onCreate; the ad methods below each draw their own local value instead.
    int rand = 3;
    // Shows the AdMob interstitial as soon as it loads, so each interstitial.loadAd call in this
    // class leads to a display.
    private MyAdListener iniAdListener = new MyAdListener(){
        @Override
        public void onAdLoaded() {
            interstitial.show();
            super.onAdLoaded();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature must be requested before setContentView; the exception is ignored so a
        // refusal does not stop the screen.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        // Random.nextInt throws unless "adrate" is positive, and the later ad draws depend on the
        // same preference.
        int max = this.getIntPreference("adrate");
        Random r = new Random();
        rand = r.nextInt(max);
        getSystemService(ACTIVITY_SERVICE);
        helper=new Helper(this);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both arrays are sized from this count before the download starts, so the parser can fill
        // correct_answer and the taps can fill user_answer.
        number_questions=intent.getIntExtra("number",10);
        category = intent.getIntExtra("category", 0);
        level = intent.getIntExtra("level", 0);

        correct_answer=new Integer[number_questions];
        user_answer=new Integer[number_questions];
        setContentView(R.layout.test_layout);

        adLayout = findViewById(R.id.adView);
        super.getCPreference("ketqua1");

        // The database is opened here and closed in both finish and onDestroy; a failure only gets
        // logged, which also skips the download.
        try {
            datasource = new LessonDataSource(this);
            datasource.createDatabase();
            datasource.open();
            // The download is asynchronous, so question rows appear later, when the handler built
            // in downloadTest runs.
            this.downloadTest();
        } catch (Exception e) {
            Log.v("err", "err " + e.toString());
        }

        this.analytics = MyApp.analytics();
        // The interstitial object is created even when offline, so later loadAd calls have an
        // object; the banner is only attached and loaded when connected.
        if (!Config.isPro) {
            adView = new AdView(this);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitial.setAdListener(iniAdListener);
            adView.setAdListener(adln);

            if (isInternetConnected() == true) {
                adLayout.setVisibility(LinearLayout.VISIBLE);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                adLayout.addView(adView);
                adView.loadAd(adRequest);
                adView.resume();
                this.showInitialAd();

            } else {
                adLayout.setVisibility(LinearLayout.GONE);
            }

        }

        // The score text and the start-again button stay hidden until checkAnsers reveals them.
        TextView result = findViewById(R.id.result);
        result.setVisibility(TextView.INVISIBLE);

        TextView start=findViewById(R.id.start);
        start.setVisibility(TextView.GONE);
        // Read here for setBackground, selectAnswer and the button styling in showPrompt.
        sdk = android.os.Build.VERSION.SDK_INT;


    }


    @Override
    protected void onResume() {
        super.onResume();
        // adView exists only when not pro, matching this guard; when ads are not allowed, its
        // children are removed.
        if (!Config.isPro){
            if(isShowAd()){
            }else {
                adView.removeAllViews();
            }
        }
    }

    // Needs connectivity; it clears the old rows, makes fresh answer arrays and downloads a new
    // set, resetting checked so answers can be chosen again.
    public void testAgain(View v) {

        if (!isInternetConnected()) {
            helper.Toast("Please connect to internet for more test!");
        } else {

            TextView result = findViewById(R.id.result);
            result.setVisibility(TextView.INVISIBLE);

            TextView check = findViewById(R.id.check);
            check.setVisibility(TextView.VISIBLE);

            LinearLayout parent = findViewById(R.id.txtrung);
            parent.removeAllViews();

            // number_questions may have been reduced by the last parse, so the arrays and the new
            // request use it: asked for 10 but given 7, the next request asks for 7.
            correct_answer = new Integer[number_questions];
            user_answer = new Integer[number_questions];
            this.downloadTest();

            TextView start = findViewById(R.id.start);
            start.setVisibility(TextView.GONE);

            checked = false;
        }
    }

    public void checkAnsers(View v) {
        // Refuses to score while any question is unanswered; the toast is shown and nothing is
        // marked.
        for (int temp = 0; temp < number_questions; temp++) {
            if (user_answer[temp] == null) {
                helper.Toast("You have to do all questions before check answer.");
                return;
            }
        }

        LinearLayout parent = findViewById(R.id.txtrung);
        int correct = 0;
        for (int temp = 0; temp < number_questions; temp++) {
            // Both values are indices from 0 to 8 boxed by autoboxing, which Java caches, so this
            // reference comparison matches equal indices; a null correct answer never matches.
            if (correct_answer[temp] == user_answer[temp]) {
                // Correct
                View rowView = parent.getChildAt(temp);
                LinearLayout answers = rowView.findViewById(R.id.answers);

                // getChildAt works with answer positions because addRowAnswer inserts each answer
                // at its own index, and addRowType inserts each row at its question index.
                ImageView answer = answers.getChildAt(correct_answer[temp]).findViewById(R.id.img_result);
                answer.setVisibility(ImageView.VISIBLE);
                correct++;
            } else {
                View rowView = parent.getChildAt(temp);
                LinearLayout answers = rowView.findViewById(R.id.answers);

                // Correct answer, when it is one of the answers shown
                if (correct_answer[temp] != null) {
                    ImageView answer = answers.getChildAt(correct_answer[temp]).findViewById(R.id.img_result);
                    answer.setVisibility(ImageView.VISIBLE);
                }
                // User's answer wrong
                ImageView wrong = answers.getChildAt(user_answer[temp]).findViewById(R.id.img_result);
                wrong.setImageDrawable(getResources().getDrawable(R.drawable.answer_false));
                wrong.setVisibility(ImageView.VISIBLE);

                // The report button is revealed only on questions answered wrongly.
                RelativeLayout report = rowView.findViewById(R.id.report);
                report.setVisibility(RelativeLayout.VISIBLE);
            }
        }

        TextView result = findViewById(R.id.result);
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        // Scales the share correct to ten: 7 of 10 gives 7.00, and 3 of 7 gives 4.2857, formatted
        // as "4.29".
        float d = ((float) correct / number_questions) * 10;
        String output = formatter.format(d);

        result.setText("Your Score Is: " + output + " (" + Integer.toString(correct) + "/" + Integer.toString(number_questions) + ")");
        result.setVisibility(TextView.VISIBLE);

        TextView start = findViewById(R.id.start);
        start.setVisibility(TextView.VISIBLE);

        TextView check = findViewById(R.id.check);
        check.setVisibility(TextView.INVISIBLE);

        // Freezes answer highlighting until testAgain clears the flag.
        checked = true;

        try {
            // Scrolls back to the top so the score line is in view; a missing scroll view is
            // ignored.
            ScrollView mainScrollView = findViewById(R.id.scroll);
            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
        } catch (Exception e) {
        }
        this.showInitialAd();

    }

    // Draws 1 to adrate: 2 loads the AdMob interstitial, 1 loads the Facebook one, and any other
    // value shows nothing. With adrate 5, each has a one-in-five chance; with adrate 1 the draw is
    // 1 every time.
    private void showInitialAd(){
        if(this.isShowAd()){
            Random r = new Random();
            int rand = r.nextInt(this.getIntPreference("adrate")) + 1;
            if (rand == 2) {
                interstitial.loadAd(adRequest);
            } else if (rand < 2) {
                this.loadInterstitialAd();
            }
        }
    }

    // Uses the older setBackgroundDrawable call below API 16 and the resource setter from API 16
    // on.
    public void setBackground(TextView answer, int type) {
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            answer.setBackgroundDrawable(getResources().getDrawable(type));
        } else {
            answer.setBackgroundResource(type);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    public void selectAnswer(View v) {

        if (!checked) {
            ViewGroup row = ((ViewGroup) v.getParent());

            for (int itemPos = 0; itemPos < row.getChildCount(); itemPos++) {
                LinearLayout view = (LinearLayout) row.getChildAt(itemPos);
                TextView answer = view.findViewById(R.id.answer);
                answer.setBackgroundColor(Color.TRANSPARENT);
            }
            Drawable dr = getResources().getDrawable(R.drawable.bg_green);
            TextView view = v.findViewById(R.id.answer);
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(dr);
            } else {
                view.setBackground(dr);
            }
        }

    }

    // Download is given the file name 2.xml, and parserFromXML reads getFileDir()/2.xml, so the
    // two names must match. The handler dismisses the progress dialog and parses on the main
    // thread. The method returns false in every case.
    private boolean downloadTest() {
        dialog = ProgressDialog.show(TestActivity.this, "Connecting to server. . .", "Please wait for a moment! ");
        // A new handler replaces the field on each call; report also reassigns this field.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                dialog.dismiss();

                parserFromXML();

            }
        };
        new Download(TestActivity.this,
                "http://api.example/nguphap_sp/test_sp.php?number=" + number_questions + "&category=" + category + "&level=" + level,
                "2.xml", handler).execute();

        return false;
    }

    // Picks the app's external files directory when external storage is mounted, otherwise
    // internal storage.
    public File getFileDir() {
        File appFileDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            appFileDir = getExternalFilesDir(null);
            appFileDir.mkdir();
        } else {
            appFileDir = getFilesDir();
        }
        return appFileDir;
    }

    // Expects a root whose element children each contain question, id, correct and answer
    // elements, and reads the first of each except answer. Rows are added as it goes.
    public String parserFromXML() {

        try {
            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
            // Do not resolve entities or DTDs from the downloaded file
            fac.setExpandEntityReferences(false);
            try {
                // Parsers without this feature throw here; that is ignored and parsing goes on
                // with entity expansion still off.
                fac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
            }
            DocumentBuilder builder = fac.newDocumentBuilder();
            String xmlfile = getFileDir() + "/2.xml";

            FileInputStream fIn = new FileInputStream(xmlfile);
            Document doc;
            try {
                doc = builder.parse(fIn);
            } finally {
                fIn.close();
            }
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();

            // j counts question elements read so far; the loop stops once the arrays from onCreate
            // or testAgain are full.
            int j=0;
            for (int i = 0; i < list.getLength(); i++) {
                if (j >= correct_answer.length) {
                    break;
                }
                Node node = list.item(i);
                // Text nodes such as whitespace between elements are skipped, so only element
                // children become questions.
                if (node instanceof Element) {
                    Element questionElement = (Element) node;
                    NodeList listChild = questionElement.getElementsByTagName("question");
                    String name = listChild.item(0).getTextContent();
                    listChild = questionElement.getElementsByTagName("id");
                    final String id = listChild.item(0).getTextContent();

                    listChild = questionElement.getElementsByTagName("correct");
                    String correct = listChild.item(0).getTextContent();

                    listChild = questionElement.getElementsByTagName("answer");
                    // Answers past the nine labels are dropped.
                    int answerCount = Math.min(listChild.getLength(), prefix_answer.length);
                    String[] answers = new String[answerCount];
                    for (int temp = 0; temp < answerCount; temp++) {
                        String answer = listChild.item(temp).getTextContent();
                        answers[temp] = answer;

                        // Matched by exact text, so duplicate texts leave the last match. With no
                        // match the entry stays null, and checkAnsers only marks the user's choice
                        // wrong.
                        if (correct.equals(answer)) {
                            correct_answer[j] = temp;
                        }
                    }
                    this.addRowType(j, id, name, answers);
                    j++;
                }
            }
            // Later checks cover only parsed questions: if the server returns 7 of 10, checkAnsers
            // and the scoring use 7, while the arrays keep length 10.
            this.number_questions = j;
            return "";
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception. The AdMob draw is 1 to adrate and loads when it
        // is 2 or less, so with adrate 5 the chance is two in five.
        helper.Toast(R.string.please_connect_internet_for_this);
        if (isShowAd()) {
            int min = 1;
            int max = this.getIntPreference("adrate");
            Random r = new Random();
            int rand = r.nextInt(max - min + 1) + min;

            if (rand <= 2) {
                interstitial.loadAd(adRequest);
            }
        }
        return "";
    }

    private void addRowType(int i, final String id, String question, String[] answers) {
        LinearLayout parent = findViewById(R.id.txtrung);
        // Inflated with the parent so its layout params apply, but not attached until every answer
        // has been added.
        View rowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.question, parent, false);

        TextView viewid = rowView.findViewById(R.id.q_id);
        viewid.setText(id);

        TextView viewQuestion = rowView.findViewById(R.id.question);
        viewQuestion.setText(Integer.toString(i + 1) + ". " + question);

        for (int temp = 0; temp < answers.length; temp++) {
            this.addRowAnswer(rowView, answers[temp], temp, i);
        }
        // Inserting at the question index keeps child positions equal to the indices used by
        // checkAnsers.
        parent.addView(rowView, i);

        RelativeLayout report = rowView.findViewById(R.id.report);
        // The question id is captured so the report dialog sends the id of this row.
        report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPrompt(id);
            }
        });
    }

    private void addRowAnswer(View rowView, String stanswer, final int i, final int index) {
        LinearLayout layout_answer = rowView.findViewById(R.id.answers);
        View answer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.answer, layout_answer,
                false);
        TextView a = answer.findViewById(R.id.answer);
        a.setText(prefix_answer[i] + stanswer);

        layout_answer.addView(answer, i);
        // The listener records this answer's position for question index, the link between the
        // views and the user_answer array that checkAnsers reads.
        answer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectAnswer(v);
                user_answer[index] = i;

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // With more than one question, back asks for confirmation and Yes runs finish; otherwise
        // the key goes to the base class.
        if (number_questions > 1 && keyCode == KeyEvent.KEYCODE_BACK) {

            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Do you want to quit this test?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datasource.close();
    }

    // Closes the data source and may load an AdMob interstitial. The draw is 0 to adrate+4 and
    // only 2 loads, so with adrate 5 the chance is one in ten.
    @Override
    public void finish() {
        super.finish();
        datasource.close();
        if(isShowAd()){
            int max = this.getIntPreference("adrate");
            Random r = new Random();
            int rand = r.nextInt(max + 5);
            if (rand == 2) {
                interstitial.loadAd(adRequest);
            }
        }

    }



    // Builds a report dialog that cannot be cancelled by touching outside it or pressing back;
    // Report passes the typed text and question id to report.
    public void showPrompt(final String q_id) {

        // get prompts.xml view
        LayoutInflater layoutInflater = LayoutInflater.from(TestActivity.this);
        View promptsView = layoutInflater.inflate(R.layout.prompts, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TestActivity.this);

        // set prompts.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        // set dialog message
        alertDialogBuilder.setCancelable(false).setPositiveButton("Report", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                report(q_id, userInput.getText().toString());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

        // getButton returns the buttons only after show, so styling follows it; any failure leaves
        // the default look. Below API 16 the Report text is set to black on orange.
        try {
            Button positive_button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive_button != null) {
                // this is set the color of the button text
                positive_button.setTextColor(getResources().getColor(android.R.color.white));
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    positive_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_orange));
                    positive_button.setTextColor(getResources().getColor(android.R.color.black));
                } else {
                    positive_button.setBackgroundResource(R.drawable.bg_orange);
                }
            }

            Button neutral_button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (neutral_button != null) {

                neutral_button.setTextColor(getResources().getColor(android.R.color.white));
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    neutral_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_green));
                } else {
                    neutral_button.setBackgroundResource(R.drawable.bg_green);
                }
            }
        } catch (Exception e) {

        }

    }




    // Runs only when connected. It reads the device's Android ID and sets a handler that shows a
    // thank-you toast when it receives a message. A background thread then builds the q_id,
    // device, type and report parameters and posts them, with any exception swallowed.
    public void report(final String q_id,final String report) {

        final DownloadWebpageTask internet_access = new DownloadWebpageTask();
        if (internet_access.isConnected(this)) {
            final String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

            handler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    helper.Toast("Thanks for your reporting.");
                }
            };
            internet_access.setHandle(handler);

            new Thread() {
                public void run() {
                    try {
                        String stringUrl = "http://api.example/nguphap_sp/android.php";

                        ArrayList<String[]> params = new ArrayList<String[]>();
                        params.add(new String[] { "q_id", q_id });
                        params.add(new String[] { "device", android_id });
                        params.add(new String[] { "type", "report" });
                        params.add(new String[] { "report", report });

                        internet_access.setParams(params);
                        if (internet_access.isConnected(TestActivity.this) == true) {
                            internet_access.execute(stringUrl);
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            }.start();



        } else {
            helper.Toast(R.string.please_connect_internet_for_this);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees the screen's visible span.
        this.analytics.reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.analytics.reportActivityStop(this);
    }

    // A new Facebook interstitial is created for each load, with this activity as listener, so
    // onAdLoaded shows it.
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FAN_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    // Load errors are ignored and nothing is shown.
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    // Displays the Facebook interstitial as soon as it loads.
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
