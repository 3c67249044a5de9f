// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is an
// empty View that PlayActivity and FinActivity can add to their layouts; loadAd loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
