/*
 * STAND-IN for the ad network, which can't be had here: it fetches and shows no ad. Each
 * interstitial and banner request is recorded in requests and logged, so that a run can see
 * where the game asks for an ad.
 */
package com.dalnenor.fw.ad;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
	public final List<String> requests = new ArrayList<String>();

	public void showInterstitial() {
		record("interstitial");
	}

	public void showBanner(boolean show) {
		record(show ? "banner shown" : "banner hidden");
	}

	void record(String request) {
		requests.add(request);
		Log.i("AdManager", request);
	}
}
