/*
 * Connects the two buttons to IAPActivity methods, the buy button to onPurchaseClick and the video
 * text to showRewardedAd, after IAPActivity's own onCreate has run. initIapHelper and
 * loadAdManager, given the remove-ads reward unit, are called last, once the views exist.
 */
package com.media.bestrecorder.audiorecorder;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.leyian.akk.R;
import com.util.lib.iap.IAPActivity;

/**
 * The remove-ads screen: buy the removal, or watch a video for some ad-free minutes.
 */
public class RemoveAdsActivity extends IAPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_remove_ads);
		TextView buyButton = (TextView) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPurchaseClick();
			}
		});
		TextView watchVideoText = (TextView) findViewById(R.id.tv_watch_video);
		setViewButtonText(watchVideoText);
		watchVideoText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRewardedAd();
			}
		});
		initIapHelper();
		loadAdManager(getString(R.string.reward_remove_ads), false);
	}
}
