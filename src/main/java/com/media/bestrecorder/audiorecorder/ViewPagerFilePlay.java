package com.media.bestrecorder.audiorecorder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

// The player's pager (activity_player's "pager"): page 0 the art, page 1 the file list.
public class ViewPagerFilePlay extends ViewPager {

	public ViewPagerFilePlay(Context context) {
		super(context);
	}

	public ViewPagerFilePlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
