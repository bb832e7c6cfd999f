// The analytics SDK's page-collection mode, handed on to its MobclickAgent.
package com.c.a;

import com.umeng.analytics.MobclickAgent;

public class c_2 {
    public enum a_2 { AUTO }

    public static void a(a_2 mode) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.valueOf(mode.name()));
    }
}
