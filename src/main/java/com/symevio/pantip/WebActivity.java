/*
 * Shows one forum topic in a WebView, with an interstitial and a banner ad, a bookmark toggle,
 * view-mode settings, comments and Facebook sharing. The topic comes from the launch intent; if
 * the intent has none, it comes from the temp topic kept by DataInterface. reloadWeb builds the
 * page URL from the topic link and Preference flags, and is called at start, after the restore
 * action and after the settings dialog. checkBookMark keeps the bookmark icon in step with
 * BookmarkStore after each toggle. Lifecycle callbacks and activity results are passed to
 * UiLifecycleHelper so it can follow the share dialog.
 */
package com.symevio.pantip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.store.DataInterface;
import com.symevio.pantip.utils.Preference;
import com.symevio.pantip.utils.Urls;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends ActionBarActivity implements View.OnClickListener {

	private static final String PARAM_TOPIC = "topic";

	WebView webView;
	View btnBookmark;
	ImageView icBookmark;
	BookmarkStore bStore;
	/**
	 * Topic on screen; may stay null if neither the intent nor DataInterface supplies one.
	 */
	Topic topic = null;
	Dialog dialog;
	InterstitialAd interstitial;

	/**
	 * Checked options of the settings dialog: 0 means story view, 1 means desktop view. openDialog
	 * rebuilds it from Preference each time.
	 */
	List<Integer> mSelectedItems = new ArrayList<Integer>();
	
	private UiLifecycleHelper uiHelper;

	/**
	 * Sends the topic as a Parcelable extra under PARAM_TOPIC; onCreate reads it back.
	 */
	public static Intent builtIntent(Context context, Topic topic) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(PARAM_TOPIC, topic);
		return intent;
	}

	/**
	 * Flipped by the restore menu action; while true, reloadWeb puts Urls.URL_CACHE in front of
	 * relative links.
	 */
	boolean isCacheUsed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		webView = (WebView) findViewById(R.id.webView);
		btnBookmark = findViewById(R.id.btn_bookmark);
		btnBookmark.setOnClickListener(this);
		icBookmark = (ImageView) findViewById(R.id.ic_bookmark);
		bStore = DataFactory.getBookmarkStore(getApplicationContext());

		// Returning true after loadUrl keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		// create interstitial ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_interstitial));
		// The ad is shown as soon as it loads. The listener is set before checkForShowAdd so that
		// a load started there is caught.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		checkForShowAdd();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		Preference.getInstance(getApplicationContext());
		// Saving the given topic as the temp topic lets a later launch without the extra reopen
		// the same topic.
		topic = getIntent().getParcelableExtra(PARAM_TOPIC);

		DataInterface data = DataFactory.getData(getApplicationContext());
		if (topic == null) {
			topic = data.getTempTopic();
		} else {
			data.setTempTopic(topic);
		}

		reloadWeb(isCacheUsed);
		checkBookMark();

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		uiHelper = new UiLifecycleHelper(this, null);
	    uiHelper.onCreate(savedInstanceState);
	}

	/**
	 * The icon is checked when BookmarkStore holds at least one bookmark for the topic link. It is
	 * unchecked when there is none or no topic.
	 */
	private void checkBookMark() {
		if (topic != null) {
			List<Bookmark> bms = bStore.getBookmark(topic.getLink());
			if (bms == null || bms.isEmpty()) {
				icBookmark.setImageResource(R.drawable.ic_bookmark);
			} else {
				icBookmark.setImageResource(R.drawable.ic_bookmark_chk);
			}

		} else {
			icBookmark.setImageResource(R.drawable.ic_bookmark);
		}
	}

	/**
	 * The interstitial request is made only when DataInterface reports it is time for an ad.
	 */
	private void checkForShowAdd() {
		DataInterface data = DataFactory.getData(getApplicationContext());
		if (data.isTimeToLoadAd()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Last URL built by reloadWeb. It is compared with the WebView's current URL so the same page
	 * is not loaded twice.
	 */
	String url;

	/**
	 * Picks the topic the same way onCreate does, then builds the URL from prefix, link and view
	 * suffix, and sets zoom controls to match the mode.
	 */
	private void reloadWeb(boolean cache) {
		Preference pref = Preference.getInstance(getApplicationContext());
		DataInterface data = DataFactory.getData(getApplicationContext());
		if (topic == null) {
			topic = data.getTempTopic();
		} else {
			data.setTempTopic(topic);
		}

		if (topic != null) {
			// A link containing "http" is used as it stands. A relative link such as "/topic/5"
			// with cache=true becomes URL_CACHE + fixPath + "/topic/5".
			url = (topic.getLink() != null && topic.getLink().contains("http")) ? ""
					: ((cache) ? Urls.URL_CACHE : "") + pref.getFixPath();
			url += topic.getLink();
		} else {
			url = "";
		}

		// Zoom is turned on first and turned off again only in the plain view branch below.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(true);


		// Story view wins when both flags are set, so only "/story" is added.
		if (pref.isStoryView()) {
			url += "/story";
		} else if (pref.isDesktopView()) {
			url += "/desktop";
		} else {
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setDisplayZoomControls(false);
		}

		if (!url.equals(webView.getUrl())) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// Toggles the bookmark. It creates one with the current category when none exists, and
		// otherwise deletes every bookmark stored for this link.
		List<Bookmark> bms = bStore.getBookmark(topic.getLink());
		if (bms == null || bms.isEmpty()) {
			String category = Preference.getInstance(getApplicationContext())
					.getCategory();
			Bookmark bookmark = new Bookmark(topic, category);
			bStore.newBookMark(bookmark);
		} else {
			for (Bookmark bm : bms) {
				bStore.removeBookmark(bm.getId());
			}
		}
		checkBookMark();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_web, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The caller gets RESULT_CANCELED whether the user leaves by Back or by Up.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home and settings are handled fully here and return true. Every other item also falls
		// through to the superclass result.
		boolean result = true;
		if (id == android.R.id.home) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.action_settings) {
			dialog = openDialog();
			dialog.show();
		} else {
			if (id == R.id.action_credit) {
				Intent intent = CreditActivity.builtIntent(WebActivity.this);
				startActivityForResult(intent, 0);
			} else if (id == R.id.action_restore) {
				isCacheUsed = !isCacheUsed;
				reloadWeb(isCacheUsed);
			} else if (id == R.id.action_comment) {
				// Comment and share both need topic.getMent(). If it is null or empty, a toast is
				// shown instead.
				if (topic == null || topic.getMent() == null
						|| "".equals(topic.getMent())) {
					Toast.makeText(WebActivity.this,
							"Sorry, comment is not available.", Toast.LENGTH_LONG)
							.show();
				} else {
					Intent intent = CommentActivity.builtIntent(
							getApplicationContext(), topic.getMent());
					startActivityForResult(intent, 0);
				}
			} else if (id == R.id.action_share) {
				if (topic == null || topic.getMent() == null
						|| "".equals(topic.getMent())) {
					Toast.makeText(WebActivity.this,
							"Sorry, share is not available.", Toast.LENGTH_LONG)
							.show();
				} else {
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
							WebActivity.this).setLink(topic.getMent()).build();
					// The pending share call is registered with the helper so onActivityResult can
					// send its outcome to the callback below.
					uiHelper.trackPendingDialogCall(shareDialog.present());
				}
			}
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results only go to the log, as an error or a success line.
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	            Log.e("Activity", String.format("Error: %s", error.toString()));
	        }

	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	            Log.i("Activity", "Success!");
	        }
	    });
	}
	/**
	 * Opens with the story and desktop options checked to match Preference. Changes go into
	 * mSelectedItems and reach Preference only when OK is pressed.
	 */
	private Dialog openDialog() {
		// init data
		final Preference pref = Preference.getInstance(getApplicationContext());
		mSelectedItems.clear();
		if (pref.isStoryView())
			mSelectedItems.add(0);
		if (pref.isDesktopView())
			mSelectedItems.add(1);

		final boolean[] selection = { pref.isStoryView(), pref.isDesktopView() };

		AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);

		builder.setMultiChoiceItems(R.array.web_option, selection,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						if (isChecked) {
							mSelectedItems.add(which);
						} else if (mSelectedItems.contains(which)) {
							mSelectedItems.remove(Integer.valueOf(which));
						}
					}
				}).setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Both flags are cleared first, so any option left unchecked ends up
						// false.
						pref.setStoryView(false);
						pref.setDesktopView(false);
						if (mSelectedItems != null) {
							for (int select : mSelectedItems) {
								if (select == 0)
									pref.setStoryView(true);
								else if (select == 1)
									pref.setDesktopView(true);
							}
						}
						// Reloads without the cache prefix, whatever isCacheUsed holds.
						reloadWeb(false);
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		return builder.create();
	}

	/**
	 * Each lifecycle step is passed on to uiHelper after the superclass call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}


}
