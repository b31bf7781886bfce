// Stand-in for the StartApp ad SDK, which is not served here: an ad service is not rebuilt.
// It only logs the call, so a run shows where the SDK would start.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
  public static void init(Context context, String appId, boolean returnAds) {
    Log.i("StartAppSDK", "init " + appId);
  }
}
