// Stand-in for the analytics SDK's init: it only logs what it is given.
package com.c.b;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("a_2", "init " + appKey + " " + channel + " " + deviceType + " [" + pushSecret + "]");
    }
}
