// Stand-in for the analytics SDK's page-collection mode: it only logs the mode it is given.
package com.c.a;

import android.util.Log;

public class c_2 {
    public enum a_2 { AUTO }

    public static void a(a_2 mode) {
        Log.i("c_2", "mode " + mode);
    }
}
