/*
 * Runs a fingerprint-scan screen. A long press on the frame sweeps a bar down with a two-second
 * translate animation. When the sweep ends, the fingerprint image appears, the emoticon rotates
 * and fingerprintDone is set. The result button proceeds only once that flag is true: it starts
 * ResultActivity and then loads an Amazon interstitial, whose listener shows an ad and finishes
 * this activity. Meanwhile an AdMob banner is added at the top and an Amazon banner at the bottom,
 * with a StartApp banner added if the Amazon one fails; the load callbacks move the image layout
 * or the button clear of whichever banner arrived.
 */
package com.nordalia.myfuturehusband;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class FingerprintActivity
        extends Activity
{
	private ImageView emoticonImageView, mScanner;
	/**
	 * Set only when the scan animation ends; the result button checks it before moving on.
	 */
	private boolean fingerprintDone;
	private Animation mAnimation;
	private RelativeLayout fingerprintLayout, imagesFingerprintLayout;
	private ImageButton resultButton;

	private InterstitialAd amazonInterstitial;
	private AdLayout amazonBanner;

	/**
	 * Built when the field is initialized. It receives this activity's onResume and onPause, and
	 * it serves as the fallback when the Amazon interstitial fails.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Upper bound for the fingerprint_N drawable suffix. With 1, generateRandomNumber always
	 * returns 1, so fingerprint_1 is picked.
	 */
	public static final int MAX_FINGERPRINTS = 1;
	/**
	 * Resource type passed to getIdentifier when the fingerprint drawable is looked up by name.
	 */
	public static final String IMAGES_SOURCE = "drawable";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fingerprint);

		fingerprintLayout = findViewById(R.id.fingerprint_layout);
		resultButton = findViewById(R.id.result_button);
		imagesFingerprintLayout = findViewById(R.id.fingerprint_relative_layout);

		emoticonImageView = findViewById(R.id.emoticon_image_view0);
		// mScanner and barImageView both refer to bar_image_view, so animating one and hiding the
		// other act on the same view.
		mScanner = findViewById(R.id.bar_image_view);

		final ImageView barImageView = findViewById(R.id.bar_image_view);
		final ImageView fingerprintImageView = findViewById(R.id.fingerprint_image_view);
		final ImageView fingerprintFrameImageView = findViewById(R.id.fingerprint_frame_image_view);

		fingerprintDone = false;

		loadAdMobBannerAd();
		loadAmazonBannerAd();

		// AdMob banner goes at the top, Amazon banner at the bottom; if the Amazon
		// banner fails to load, a StartApp banner takes its place

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double screenWidth = metrics.widthPixels;
		// The emoticon is a square 60% of the screen width; a display 1080 pixels wide gives 648
		// by 648.
		int size = (int) (0.6 * screenWidth);
		emoticonImageView.getLayoutParams().width = size;
		emoticonImageView.getLayoutParams().height = size;

		int random = generateRandomNumber(MAX_FINGERPRINTS);
		String fingerprintImageName = "fingerprint_" + random;
		// getIdentifier resolves the drawable by name at runtime and returns 0 if no resource has
		// that name.
		fingerprintImageView.setImageResource(getResources().getIdentifier(fingerprintImageName, IMAGES_SOURCE, getPackageName()));

		// Here we make sure the fingerprint gesture has finished (really the code runs
		// when the Animation is complete and the finger has gone through the scanner)

		resultButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reached whenever the scan animation has not yet finished, including before any
				// long press.
				if (!fingerprintDone) {
					Toast.makeText(FingerprintActivity.this, getString(R.string.incomplete_fingerprint_warning), Toast.LENGTH_SHORT).show();
				} else {
					// The next screen starts first; the interstitial is tied to this activity, so
					// its listener finishes it once the ad has been shown or has failed.
					Intent i = new Intent(FingerprintActivity.this, ResultActivity.class);
					startActivity(i);
					loadAmazonInterstitialAd();
				}
			}
		});

		// The frame disables itself once the scan begins, so a second long press cannot restart
		// the sweep.
		fingerprintFrameImageView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view) {
				barImageView.setVisibility(View.VISIBLE);
				mAnimation.setDuration(2000);//Duration of the scan
				// fillAfter keeps the bar at the bottom of its sweep instead of snapping back to
				// the start.
				mAnimation.setFillAfter(true);
				mAnimation.setRepeatCount(0);
				// setAnimation attaches the animation so it runs from the next time the view is
				// drawn, rather than starting it at once.
				mScanner.setAnimation(mAnimation);
				mScanner.setVisibility(View.VISIBLE);
				fingerprintFrameImageView.setEnabled(false);

				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		// X stays at 0 while Y moves from 0 to one full parent height, so the bar slides straight
		// down the parent. It is created after the long-click listener is registered, but that
		// listener reads it only on a long press, which happens after onCreate returns.
		mAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f);

		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Set first, so the result button accepts a click as soon as the sweep has ended.
				fingerprintDone = true;

				//Hide the bar image
				barImageView.setVisibility(View.INVISIBLE);

				//Show the fingerprint image
				fingerprintImageView.setVisibility(View.VISIBLE);

				Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.android_rotate_animation);
				emoticonImageView.startAnimation(rotate);
			}
		});
	}

	/**
	 * Returns a value from 1 to x: nextInt(x) gives 0 to x-1 and the increment shifts it up. x
	 * must be positive, or nextInt throws IllegalArgumentException.
	 */
	private int generateRandomNumber(int x)
	{
		Random rand = new Random();
		int random = rand.nextInt(x);
		random++;

		return random;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Call the onResume method for the StartAppSDK
		startAppAd.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Call the onPause method for the StartAppSDK
		startAppAd.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// amazonBanner is always assigned in onCreate through loadAmazonBannerAd, so it is set by
		// the time the activity is destroyed.
		amazonBanner.destroy();
	}

	/**
	 * AdMob banner ad
	 */
	public void loadAdMobBannerAd()
	{
		// Create the banner ad
		AdView admob_banner = new AdView(FingerprintActivity.this);
		admob_banner.setAdSize(AdSize.BANNER);
		admob_banner.setAdUnitId(getResources().getString(R.string.admob_fingerprint_banner));
		// The id lets AdMobBannerListener place the image layout BELOW this banner once it loads.
		admob_banner.setId(R.id.admob_banner);

		admob_banner.setAdListener(new AdMobBannerListener());

		// Build the Ad, asking for G-rated ads only
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");
		AdRequest request = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		admob_banner.loadAd(request);

		RelativeLayout.LayoutParams lp_admob_banner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_admob_banner.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_admob_banner.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		fingerprintLayout.addView(admob_banner, lp_admob_banner);
	}

	class AdMobBannerListener extends AdListener
	{
		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			super.onAdFailedToLoad(errorCode);

			// Show error
			Log.e(getResources().getString(R.string.admob_error), getErrorReason(errorCode));
		}

		@Override
		public void onAdLoaded()
		{
			super.onAdLoaded();

			// Show admob message
			Log.i(getResources().getString(R.string.admob_success), getResources().getString(R.string.admob_success_message));

			// Move the other elements in the Relative Layout
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW, R.id.admob_banner);
			lp.topMargin = (int) getResources().getDimension(R.dimen.fingerprint_margin_top);

			// Replaces the image layout's parameters entirely, so its position is now set by the
			// BELOW rule and this top margin.
			imagesFingerprintLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Amazon Mobile Ads banner ad
	 */
	public void loadAmazonBannerAd()
	{
		// Create the Ad Layout
		amazonBanner = new AdLayout(FingerprintActivity.this);
		amazonBanner.setId(R.id.amazon_banner);
		amazonBanner.setTimeout(20000);
		amazonBanner.setListener(new AmazonBannerListener());

		RelativeLayout.LayoutParams lp_amazon_banner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_amazon_banner.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_amazon_banner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Added to the layout before loading, so the ABOVE rule set in AmazonBannerListener refers
		// to a sibling already present.
		fingerprintLayout.addView(amazonBanner, lp_amazon_banner);

		// Create an ad request
		AdTargetingOptions adOptions = new AdTargetingOptions();
		// Lets the request use the device location for targeting.
		adOptions.enableGeoLocation(true);

		// Call load Ad here
		amazonBanner.loadAd(adOptions);
	}

	/**
	 * Builds a new InterstitialAd on each call. Its listener shows the ad as soon as it loads and
	 * then finishes this activity.
	 */
	public void loadAmazonInterstitialAd()
	{
		// Create the interstitial
		amazonInterstitial = new InterstitialAd(FingerprintActivity.this);

		// Create the listener, this should not be null!
		amazonInterstitial.setListener(new AmazonInterstitialAdListener());

		// Create an ad request
		AdTargetingOptions adOptions = new AdTargetingOptions();
		adOptions.enableGeoLocation(true);

		// Call load Ad here
		amazonInterstitial.loadAd(adOptions);
	}

	private void showInterstitialAd()
	{
		// Called only from AmazonInterstitialAdListener.onAdLoaded, after the interstitial has
		// loaded.
		amazonInterstitial.showAd();
	}

	/**
	 * Start App banner ad
	 */
	public void loadStartAppBannerAd()
	{

		// Called from AmazonBannerListener when the Amazon banner fails, and placed at the same
		// bottom position.
		Banner3D banner = new Banner3D(this);
		banner.setId(R.id.startapp_banner);
		banner.setBannerListener(new StartAppBannerListener());

		RelativeLayout.LayoutParams lp_start_app_banner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_start_app_banner.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_start_app_banner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		fingerprintLayout.addView(banner, lp_start_app_banner);
	}

	class AmazonBannerListener extends DefaultAdListener
	{
		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			// Show amazon message
			Log.i(getResources().getString(R.string.amazon_success), getResources().getString(R.string.amazon_success_message));

			// Change the layout params of the button to place it above the AdLayout
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Moves the result button above the Amazon banner so the banner does not cover it.
			lp.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);

			resultButton.setLayoutParams(lp);
		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError adError) {
			// Show error
			Log.e(getResources().getString(R.string.amazon_error), adError.getMessage());
			// Load the start app banner
			loadStartAppBannerAd();
		}

		@Override
		public void onAdExpanded(Ad ad) {
		}

		@Override
		public void onAdCollapsed(Ad ad) {
		}
	}

	class StartAppBannerListener implements BannerListener
	{

		@Override
		public void onClick(View view) {
		}

		@Override
		public void onFailedToReceiveAd(View view) {
			// Show error
			Log.e(getResources().getString(R.string.startapp_error), view.toString());
		}


		@Override
		public void onReceiveAd(View view) {
			// Show success
			Log.i(getResources().getString(R.string.startapp_success), getResources().getString(R.string.startapp_success_message));

			// Change the layout params of the button to place it above the StartApp banner view
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Same repositioning as for the Amazon banner, but anchored to the StartApp banner's
			// id.
			lp.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.bottomMargin = (int) getResources().getDimension(R.dimen.button_margin_bottom);

			resultButton.setLayoutParams(lp);
		}

	}

	class AmazonInterstitialAdListener extends DefaultAdListener
	{
		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			// ResultActivity was already started by the button click, so after the ad the user is
			// left on that screen.
			showInterstitialAd();
			finish();
		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError adError) {
			// show the StartApp on fail interstitial
			startAppAd.showAd();
			// load it after it has been displayed!
			startAppAd.loadAd();
			// Finishes whether or not the StartApp ad actually appeared.
			finish();
		}

		@Override
		public void onAdExpanded(Ad ad) {
		}

		@Override
		public void onAdCollapsed(Ad ad) {
		}
	}


	/**
	 * Turns AdMob request error codes into short text for the log. Any code not listed keeps
	 * "unknown error".
	 */
	private String getErrorReason(int errorCode)
	{
		String errorReason = "unknown error";
		switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "no fill";
				break;
		}

		return errorReason;
	}
}
