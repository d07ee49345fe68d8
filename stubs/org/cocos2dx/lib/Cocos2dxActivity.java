/*
 * Stand-in for the cocos2d-x engine's activity, which on a device loads the game's native
 * library and runs it on a GL surface. The engine is not rebuilt: this is a plain Activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
