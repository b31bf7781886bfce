// Stand-in for the StartApp ad SDK, which is not served here: an ad service is not rebuilt.
// It shows no ad; each call logs one line, so a run shows where an ad would be shown.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
  public StartAppAd(Context context) {
    Log.i("StartAppAd", "new StartAppAd");
  }

  public void showAd() {
    Log.i("StartAppAd", "showAd");
  }

  public void loadAd() {
    Log.i("StartAppAd", "loadAd");
  }
}
