package ralnolin.allh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host here. Sets the device's network operator from the
 * system property "operator" (none, as without a SIM, when unset), launches theWebCL and prints
 * what is up. Run: mvn -q test -Dtest=Start -Doperator=310260
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf(app.getSystemService(TelephonyManager.class))
        .setNetworkOperator(System.getProperty("operator", ""));
    Activity web = Robolectric.buildActivity(theWebCL.class).setup().get();
    Intent next = shadowOf(web).getNextStartedActivity();
    boolean home = next != null && theHomeCL.class.getName().equals(next.getComponent().getClassName());
    WebView view = web.findViewById(R.id.webView1);
    int red2 = app.getPackageManager().getComponentEnabledSetting(
        new ComponentName("ralnolin.allh", "ralnolin.allh.MainActivity-Red2"));
    System.out.println("screen up: " + (home ? "theHomeCL" : "theWebCL"));
    System.out.println("first view loaded: " + shadowOf(view).getLastLoadedUrl());
    System.out.println("Red2 enabled: " + (red2 == PackageManager.COMPONENT_ENABLED_STATE_ENABLED));
  }
}
