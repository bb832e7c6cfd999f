// The permission calls, handed on to the support library's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
