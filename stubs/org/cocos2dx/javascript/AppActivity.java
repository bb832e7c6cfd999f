// Stand-in for the Cocos engine's game screen: a plain Activity that opens.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
}
