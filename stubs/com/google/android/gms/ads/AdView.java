package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner (an ad service, not rebuilt): a bar 50dp high, shown
 * as its layout's solid background. A load answers later on the main looper.
 */
public class AdView extends View{
	private AdListener listener;

	public AdView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	public void setAdListener(AdListener listener){
		this.listener=listener;
	}

	public void loadAd(AdRequest request){
		request.answer(()->listener.onAdLoaded(),()->listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		int height=(int)(50*getResources().getDisplayMetrics().density);
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
	}
}
