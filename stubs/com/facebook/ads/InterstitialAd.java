package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network interstitial (an ad service, not rebuilt): shown, it is displayed, then dismissed. */
public class InterstitialAd extends Ad{
	public InterstitialAd(Context context,String placementId){
		super(placementId);
	}

	public void setAdListener(InterstitialAdListener listener){
		this.listener=listener;
	}

	public void show(){
		if(showLoaded("interstitial")){
			((InterstitialAdListener)listener).onInterstitialDisplayed(this);
			((InterstitialAdListener)listener).onInterstitialDismissed(this);
		}
	}
}
