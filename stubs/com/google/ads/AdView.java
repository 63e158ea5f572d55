/*
 * Stand-in for the ad service's banner view (no ad service here): a plain grey box of the banner's
 * size that loads no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize tamano, String publisherId) {
		super(activity);
		float densidad = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (tamano.ancho * densidad));
		setMinimumHeight((int) (tamano.alto * densidad));
		setBackgroundColor(0xFF606060);
	}

	/**
	 * Does nothing here; the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
