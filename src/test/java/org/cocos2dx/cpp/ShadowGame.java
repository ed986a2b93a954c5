package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands for the game's C++ side (cocos2d-x, not in this repo): receives the activity's two
 * native calls, prints them and counts them.
 */
@Implements(PaoPaoLongActivity.class)
public class ShadowGame extends ShadowActivity{
	public static int rewards;
	public static int videosReady;

	@Implementation
	protected static void getReward(){
		rewards++;
		System.out.println("[game] getReward: reward "+rewards);
	}

	@Implementation
	protected static void initShiPinSuccess(){
		videosReady++;
		System.out.println("[game] initShiPinSuccess");
	}
}
