package com.nordalia.myfuturehusband;

import android.app.Activity;
import android.os.Bundle;

/**
 * Result screen, opened by FingerprintActivity's result button once the scan has ended.
 */
public class ResultActivity
        extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The test expects this layout's result_text_view to show the result_title string.
		setContentView(R.layout.activity_result);
	}
}
