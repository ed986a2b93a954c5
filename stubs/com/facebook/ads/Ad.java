package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): what its interstitial and
 * rewarded video share. A placement has fill unless its id is empty or the system property
 * stubs.nofill names facebook. A load answers later on the main looper; a destroyed ad answers
 * nothing.
 */
public abstract class Ad{
	private final String placementId;
	AdListener listener;
	private boolean loaded;
	private boolean destroyed;

	Ad(String placementId){
		this.placementId=placementId;
	}

	public void loadAd(){
		new Handler(Looper.getMainLooper()).post(()->{
			if(destroyed){
				return;
			}
			if(placementId.isEmpty()||System.getProperty("stubs.nofill","").contains("facebook")){
				listener.onError(this,new AdError(1001,placementId.isEmpty()?"Empty placement id":"No fill"));
			}else{
				loaded=true;
				listener.onAdLoaded(this);
			}
		});
	}

	public void destroy(){
		destroyed=true;
		loaded=false;
	}

	/** Prints the line of a shown ad and tells whether one was loaded to show. */
	boolean showLoaded(String kind){
		if(!loaded){
			return false;
		}
		loaded=false;
		System.out.println("[facebook "+kind+" shown: "+placementId+"]");
		return true;
	}
}
