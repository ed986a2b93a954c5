package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): a request, answered later on the
 * main looper. It has fill unless the system property stubs.nofill names google.
 */
public class AdRequest{
	public static final int ERROR_CODE_NO_FILL=3;

	/** Runs loaded, or failed when Google has no fill, once the main looper gets to it. */
	public void answer(Runnable loaded,Runnable failed){
		new Handler(Looper.getMainLooper()).post(()->(System.getProperty("stubs.nofill","").contains("google")?failed:loaded).run());
	}

	public static class Builder{
		public AdRequest build(){
			return new AdRequest();
		}
	}
}
