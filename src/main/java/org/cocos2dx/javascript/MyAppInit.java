package org.cocos2dx.javascript;

import android.app.Application;

import com.c.a.c_2;
import com.c.b.a_2;
import com.vivo.unionsdk.j.p;

public class MyAppInit extends Application {


    @Override
    public void onCreate() {
        // Runs once per process before any activity, so this setup precedes ApplyPermissions.
        super.onCreate();

        String umappkey = "YOUR_UMENG_APP_KEY";
        a_2.a(this,umappkey,"oppo", 1, "");
        c_2.a(c_2.a_2.AUTO);

        // vivo 联合SDK初始化
        p.a(this, "YOUR_VIVO_APP_ID", false);

    }


}
