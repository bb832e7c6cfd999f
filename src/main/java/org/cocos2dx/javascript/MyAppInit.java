/*
 * Application subclass that, at process start, initializes Umeng for phone devices and then makes
 * two further SDK setup calls.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.c.a.c_2;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.j.p;

public class MyAppInit extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        String umappkey = "YOUR_UMENG_APP_KEY";
        UMConfigure.init(this,umappkey,"oppo", UMConfigure.DEVICE_TYPE_PHONE, "");
        c_2.a(c_2.a_2.AUTO);

        // vivo 联合SDK初始化
        p.a(this, "YOUR_VIVO_APP_ID", false);

    }


}
