// Stand-in for the vivo union (login and payment) SDK's init: it only logs what it is given.
package com.vivo.unionsdk.j;

import android.content.Context;
import android.util.Log;

public class p {
    public static void a(Context context, String appId, boolean debug) {
        Log.i("p", "init " + appId + " " + debug);
    }
}
