// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is an
// empty View, gone so that it takes no room, that PlayActivity and FinActivity add to their
// layouts; loadAd loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
