// Stand-in for the OneSignal push service (not served by the registry): there is no push
// service here, so it only remembers what the app hands it.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context context;
    private static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
