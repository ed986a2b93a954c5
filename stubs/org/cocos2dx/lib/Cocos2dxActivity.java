package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt): a plain
 * Activity, so that the game's activity can start without the engine's native library.
 */
public abstract class Cocos2dxActivity extends Activity{
}
