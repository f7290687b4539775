package com.nordalia.myfuturehusband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest
{
	@Test
	public void opensScreen()
	{
		FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

		assertNotNull(activity.findViewById(R.id.fingerprint_relative_layout));
		assertNotNull(activity.findViewById(R.id.fingerprint_frame_image_view));
		assertNotNull(activity.findViewById(R.id.result_button));
		ImageView emoticon = (ImageView) activity.findViewById(R.id.emoticon_image_view0);
		int size = (int) (0.6 * activity.getResources().getDisplayMetrics().widthPixels);
		assertEquals(size, emoticon.getLayoutParams().width);
		assertEquals(size, emoticon.getLayoutParams().height);
		ImageView fingerprint = (ImageView) activity.findViewById(R.id.fingerprint_image_view);
		assertEquals(R.drawable.fingerprint_1, org.robolectric.Shadows.shadowOf(fingerprint.getDrawable()).getCreatedFromResId());

		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.fingerprint_layout);
		assertTrue(rule(layout, R.id.admob_banner, RelativeLayout.ALIGN_PARENT_TOP));
		assertTrue(rule(layout, R.id.amazon_banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertFalse(activity.isFinishing());
	}

	private static boolean rule(RelativeLayout layout, int id, int verb)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.findViewById(id).getLayoutParams();
		return lp.getRule(verb) != 0;
	}
}
