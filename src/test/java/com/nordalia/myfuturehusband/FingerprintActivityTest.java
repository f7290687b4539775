/*
 * Robolectric tests for FingerprintActivity, each on a freshly set-up activity. Every ad load here
 * fails: AdView and AdLayout report failure at once, Banner3D as soon as it gets a listener, and
 * InterstitialAd through a task posted to the main looper. The tests check layout rules, toasts,
 * started intents and log lines, and call the activity's listener classes directly to reach the
 * loaded-ad paths.
 */
package com.nordalia.myfuturehusband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest
{
	private ActivityController<FingerprintActivity> controller;
	private FingerprintActivity activity;

	@Before
	public void open()
	{
		// setup() runs create, start and resume, so the activity's startup ad loads and their
		// failures have already happened before each test.
		controller = Robolectric.buildActivity(FingerprintActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void opensScreen()
	{
		assertNotNull(activity.findViewById(R.id.fingerprint_relative_layout));
		assertNotNull(activity.findViewById(R.id.fingerprint_frame_image_view));
		assertNotNull(activity.findViewById(R.id.result_button));
		ImageView emoticon = activity.findViewById(R.id.emoticon_image_view0);
		// Expected side is 60% of screen width, truncated: a 1080-pixel-wide screen gives (int)
		// 648.0 = 648.
		int size = (int) (0.6 * activity.getResources().getDisplayMetrics().widthPixels);
		assertEquals(size, emoticon.getLayoutParams().width);
		assertEquals(size, emoticon.getLayoutParams().height);
		ImageView fingerprint = activity.findViewById(R.id.fingerprint_image_view);
		assertEquals(R.drawable.fingerprint_1, shadowOf(fingerprint.getDrawable()).getCreatedFromResId());

		// getRule gives -1, RelativeLayout.TRUE, when a verb without an anchor is set.
		assertEquals(-1, rule(R.id.admob_banner, RelativeLayout.ALIGN_PARENT_TOP));
		AdRequest request = ((AdView) activity.findViewById(R.id.admob_banner)).getAdRequest();
		// The AdMob request must carry extras, keyed by the AdMobAdapter class, whose
		// max_ad_content_rating is G.
		assertEquals("G", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
		assertEquals(-1, rule(R.id.amazon_banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void longPressRunsScan()
	{
		View frame = activity.findViewById(R.id.fingerprint_frame_image_view);
		View bar = activity.findViewById(R.id.bar_image_view);
		frame.performLongClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertFalse(frame.isEnabled());

		// Advances the main looper's clock by 3 seconds so the scan's delayed steps run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerprint_image_view).getVisibility());
		assertFalse(shadowOf((View) activity.findViewById(R.id.emoticon_image_view0)).getAnimations().isEmpty());
	}

	@Test
	public void resultButtonWarnsUntilScanEnds()
	{
		activity.findViewById(R.id.result_button).performClick();

		assertEquals(activity.getString(R.string.incomplete_fingerprint_warning), ShadowToast.getTextOfLatestToast());
		// No intent and no finish: before a scan ends the button only shows the warning toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void resultButtonAfterScanOpensResultAndFallsBackToStartAppInterstitial()
	{
		activity.findViewById(R.id.fingerprint_frame_image_view).performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Clearing the log here keeps startup lines out of the StartApp checks below.
		ShadowLog.clear();
		activity.findViewById(R.id.result_button).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(activity.isFinishing());
		// Running posted tasks delivers the interstitial's queued failure; only then does the
		// activity finish and, per the log, call StartApp's showAd then loadAd.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// subList keeps the check to the first two StartApp lines, whatever is logged after them.
		assertEquals(List.of("showAd", "loadAd"), messages("StartAppAd").subList(0, 2));

		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, started).setup().get();
		assertEquals(result.getString(R.string.result_title), ((TextView) result.findViewById(R.id.result_text_view)).getText().toString());
	}

	@Test
	public void adMobFailureLogsErrorReason()
	{
		String tag = activity.getString(R.string.admob_error);
		// Startup already logged one failure: loadAd reports code 2, ERROR_CODE_NETWORK_ERROR.
		assertEquals(List.of("network Error"), messages(tag));

		ShadowLog.clear();
		FingerprintActivity.AdMobBannerListener listener = activity.new AdMobBannerListener();
		// Codes 0 to 3 are the four AdRequest error constants; 4 matches none, so the listener
		// should log its fallback text.
		for (int code = 0; code <= 4; code++) {
			listener.onAdFailedToLoad(code);
		}
		assertEquals(List.of("internal error", "invalid request", "network Error", "no fill", "unknown error"), messages(tag));
	}

	@Test
	public void adMobBannerLoadedMovesImagesBelowIt()
	{
		activity.new AdMobBannerListener().onAdLoaded();

		RelativeLayout.LayoutParams lp = params(R.id.fingerprint_relative_layout);
		assertEquals(R.id.admob_banner, lp.getRule(RelativeLayout.BELOW));
		assertEquals((int) activity.getResources().getDimension(R.dimen.fingerprint_margin_top), lp.topMargin);
	}

	@Test
	public void amazonFailurePutsStartAppBannerAtBottom()
	{
		// Amazon's failure at startup should bring in the StartApp banner at the bottom, and that
		// banner reports failure as soon as its listener is set.
		assertFalse(ShadowLog.getLogsForTag(activity.getString(R.string.amazon_error)).isEmpty());
		assertEquals(-1, rule(R.id.startapp_banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertFalse(ShadowLog.getLogsForTag(activity.getString(R.string.startapp_error)).isEmpty());
	}

	@Test
	public void loadedBottomBannersLiftResultButton()
	{
		int margin = (int) activity.getResources().getDimension(R.dimen.button_margin_bottom);
		// The listener must not touch its arguments, as both are null here.
		activity.new AmazonBannerListener().onAdLoaded(null, null);
		assertEquals(R.id.amazon_banner, rule(R.id.result_button, RelativeLayout.ABOVE));
		assertEquals(margin, params(R.id.result_button).bottomMargin);

		activity.new StartAppBannerListener().onReceiveAd(activity.findViewById(R.id.startapp_banner));
		assertEquals(R.id.startapp_banner, rule(R.id.result_button, RelativeLayout.ABOVE));
		assertEquals(margin, params(R.id.result_button).bottomMargin);
	}

	@Test
	public void lifecycleReachesStartApp()
	{
		ShadowLog.clear();
		controller.pause().resume().pause().stop().destroy();

		// stop() and destroy() add no StartApp lines; only pause and resume reach it.
		assertEquals(List.of("onPause", "onResume", "onPause"), messages("StartAppAd"));
	}

	private RelativeLayout.LayoutParams params(int id)
	{
		return (RelativeLayout.LayoutParams) activity.findViewById(id).getLayoutParams();
	}

	private int rule(int id, int verb)
	{
		return params(id).getRule(verb);
	}

	/**
	 * Collects the message text of every captured log line with the given tag, in logging order.
	 */
	private static List<String> messages(String tag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
