/*
 * Plays one scripted session of the game against PaoPaoLongActivity and prints each step, so the
 * ad flow can be read from the output. stubs.nofill, set on the command line, chooses the
 * fallbacks. Each step runs a call, drains the main looper so pending ad loads answer before the
 * next call, and prints any toast it raised.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android launches PaoPaoLongActivity, then the game calls its static methods as its
 * C++ does; the activity is paused and resumed where a shown ad would cover it. Run with -Dstubs.nofill=facebook (or facebook,google) to take the fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages="org.cocos2dx.cpp",shadows=ShadowGame.class)
public class PaoPaoLongExample{
	@Test
	public void play(){
		// Prints "none" when no service is set to fail.
		System.out.println("[game] launch, no fill from: "+System.getProperty("stubs.nofill","none"));
		ActivityController<PaoPaoLongActivity> app=Robolectric.buildActivity(PaoPaoLongActivity.class).setup();
		step("showBannerGuangGao",()->PaoPaoLongActivity.showBannerGuangGao());
		step("initShiPinGuangGao",()->PaoPaoLongActivity.initShiPinGuangGao());
		step("showShiPinGuangGao",()->PaoPaoLongActivity.showShiPinGuangGao());
		step("back from the video",()->app.pause().resume());
		step("startLevel",()->PaoPaoLongActivity.startLevel("1"));
		step("finishLevel",()->PaoPaoLongActivity.finishLevel("1"));
		step("initChaPingGuangGao(0)",()->PaoPaoLongActivity.initChaPingGuangGao(0));
		step("showChaPingGuangGao(0)",()->PaoPaoLongActivity.showChaPingGuangGao(0));
		step("back from the interstitial",()->app.pause().resume());
		step("leave and come back",()->app.pause().resume());
		step("quit",()->app.pause().stop().destroy());
		System.out.println("[game] rewards received: "+ShadowGame.rewards);
	}

	private static void step(String name,Runnable call){
		System.out.println("[game] "+name);
		call.run();
		// Idling here lets loads and posted shows answer inside the step that started them.
		shadowOf(Looper.getMainLooper()).idle();
		if(ShadowToast.getTextOfLatestToast()!=null){
			System.out.println("[screen] toast: "+ShadowToast.getTextOfLatestToast());
			// Reset so the next step prints only a toast that it raised itself.
			ShadowToast.reset();
		}
	}
}
