/*
 * Robolectric tests that drive theWebCL through a faked network operator and check where launch
 * goes, what its two web views load, how folder taps are counted, when the rating prompt opens,
 * and how Back, downloads and recreation behave. Each test starts from launch(), which sets the
 * operator before the activity is built. setUp resets the static fields of theWebCL that these
 * paths change. The helpers fake page loads, touches and Back presses, and read back the view
 * state and the stored tap count that the assertions compare.
 */
package ralnolin.allh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class theWebCLTest {
  /**
   * Application context whose "UserInfo" preferences hold the tap count read by count().
   */
  Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    // Static fields outlive one activity, so each test starts unrated; clicking rate in
    // theFiveStarClassCL sets voted to 1.
    theWebCL.voted = 0;
    theWebCL.NetWorkCode = "No";
  }

  /**
   * The operator must be set before setup() runs create, start and resume. The controller is
   * returned so rotationKeepsFirstViewHistory can recreate the activity.
   */
  ActivityController<theWebCL> launch(String operator) {
    shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperator(operator);
    return Robolectric.buildActivity(theWebCL.class).setup();
  }

  /**
   * The cast picks the WebView overload of shadowOf, which returns a ShadowWebView.
   */
  static ShadowWebView web(Activity activity, int id) {
    return shadowOf((WebView) activity.findViewById(id));
  }

  // what follows "https://www." in the first view's address
  static String rest(theWebCL activity) {
    return web(activity, R.id.webView1).getLastLoadedUrl().substring("https://www.".length());
  }

  /**
   * The second view and button1 are shown together, and the folder is visible exactly when they
   * are hidden.
   */
  static void assertSecondViewShown(theWebCL activity, boolean shown) {
    assertEquals(shown, activity.findViewById(R.id.webView2).getVisibility() == View.VISIBLE);
    assertEquals(shown, activity.findViewById(R.id.button1).getVisibility() == View.VISIBLE);
    assertEquals(!shown, activity.findViewById(R.id.folder).getVisibility() == View.VISIBLE);
  }

  /**
   * Gives 0 when nothing is stored yet.
   */
  int count() {
    return app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getInt("number", 0);
  }

  // the mobile page of the same video finishes loading, and the folder is tapped
  static void showSecondView(theWebCL activity) {
    String mobile = "https://m." + rest(activity);
    // Pushing first makes the view's current address match the page reported as finished.
    web(activity, R.id.webView1).pushEntryToHistory(mobile);
    web(activity, R.id.webView1).getWebViewClient().onPageFinished(null, mobile);
    // The second view has already loaded, so this one tap shows it.
    activity.findViewById(R.id.folder).performClick();
  }

  static void touchAndWait(theWebCL activity, long millis) {
    activity.findViewById(R.id.webView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    // Runs every main-looper task that falls due within the given time, including delayed tasks
    // posted by the touch.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static boolean back(theWebCL activity) {
    // Calls onKeyDown directly; the result tells whether the activity handled Back.
    return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void launchCheckSendsUnlistedOperatorsHome() {
    // "" is the case without a SIM; "20801" is not on NetWorkCodes' list.
    for (String operator : new String[] {"", "20801"}) {
      theWebCL activity = launch(operator).get();
      assertTrue(activity.isFinishing());
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(theHomeCL.class.getName(), next.getComponent().getClassName());
      Activity home = Robolectric.buildActivity(theHomeCL.class, next).setup().get();
      // The home layout's first content child is expected to show the app name.
      View text = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals(app.getString(R.string.app_name), ((TextView) text).getText().toString());
    }
  }

  @Test
  public void launchCheckSwitchesAliasForListedOperator() {
    theWebCL activity = launch("310260").get();
    assertFalse(activity.isFinishing());
    PackageManager pm = app.getPackageManager();
    // A listed operator enables the Red2 launcher alias and disables Red1.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        pm.getComponentEnabledSetting(new ComponentName(app, "ralnolin.allh.MainActivity-Red2")));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        pm.getComponentEnabledSetting(new ComponentName(app, "ralnolin.allh.MainActivity-Red1")));
  }

  @Test
  public void firstViewLoadsVideoPageAndSecondFollowsFinishedPage() {
    theWebCL activity = launch("310260").get();
    ShadowWebView first = web(activity, R.id.webView1);
    assertTrue(first.getLastLoadedUrl().startsWith("https://www."));
    assertTrue(first.getLastLoadedUrl().endsWith(".com/watch?v=G8MK0dqNPhk"));
    first.getWebViewClient().onPageFinished(null, first.getLastLoadedUrl());
    assertEquals("https://www.ss" + rest(activity), web(activity, R.id.webView2).getLastLoadedUrl());

    // a link followed to another mobile page: the folder shows that page's download page at once
    first.pushEntryToHistory("https://m.example.com/other");
    first.getWebViewClient().onPageFinished(null, "https://m.example.com/other");
    assertEquals("https://www.ssexample.com/other", web(activity, R.id.webView2).getLastLoadedUrl());
    // The second view already holds the download page, so the folder shows it at once.
    activity.findViewById(R.id.folder).performClick();
    assertSecondViewShown(activity, true);
  }

  @Test
  public void touchLoadsMobilePageInSecondViewAfterOneSecond() {
    theWebCL activity = launch("310260").get();
    ShadowWebView first = web(activity, R.id.webView1);
    // Nothing has loaded after 999 ms. The address is pushed only afterwards and still appears at
    // 1000 ms, so the address is read when the delayed task runs.
    touchAndWait(activity, 999);
    first.pushEntryToHistory("https://m.example.com/watch?v=1");
    assertNull(web(activity, R.id.webView2).getLastLoadedUrl());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals("https://www.ssexample.com/watch?v=1", web(activity, R.id.webView2).getLastLoadedUrl());

    // An address without the "m." host loads nothing new, and the second view keeps the earlier
    // page.
    first.pushEntryToHistory("https://example.com/watch?v=2");
    touchAndWait(activity, 1000);
    assertEquals("https://www.ssexample.com/watch?v=1", web(activity, R.id.webView2).getLastLoadedUrl());
  }

  @Test
  public void folderLoadsThenShowsSecondViewAndCountsTaps() {
    theWebCL activity = launch("310260").get();
    View folder = activity.findViewById(R.id.folder);
    // With no mobile page, the tap loads nothing but is still counted.
    folder.performClick();
    assertNull(web(activity, R.id.webView2).getLastLoadedUrl());
    assertEquals(1, count());

    web(activity, R.id.webView1).pushEntryToHistory("https://m.example.com/watch?v=3");
    folder.performClick();
    // This tap loads the page, shows a toast, and keeps the second view hidden.
    assertEquals("https://www.ssexample.com/watch?v=3", web(activity, R.id.webView2).getLastLoadedUrl());
    assertEquals(" please wait..", ShadowToast.getTextOfLatestToast());
    assertSecondViewShown(activity, false);

    // The next tap shows it; three taps leave the count at 3.
    folder.performClick();
    assertSecondViewShown(activity, true);
    assertEquals(3, count());
  }

  @Test
  public void ratingPromptOpensAtCountsThreeToFiveUntilRated() {
    theWebCL activity = launch("310260").get();
    View folder = activity.findViewById(R.id.folder);
    // Stored 2 becomes 3 with no prompt, 6 becomes 7 with no prompt, and 3 becomes 4 and opens the
    // prompt.
    for (int stored : new int[] {2, 6, 3}) {
      // commit() writes synchronously, so the tap reads the new value.
      app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putInt("number", stored).commit();
      folder.performClick();
      assertEquals(stored + 1, count());
      // getNextStartedActivity removes the intent it returns, so each pass sees only the start
      // caused by its own tap.
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(stored == 3, next != null && theFiveStarClassCL.class.getName().equals(next.getComponent().getClassName()));
    }
    Activity prompt = Robolectric.buildActivity(theFiveStarClassCL.class).setup().get();
    prompt.findViewById(R.id.rate).performClick();
    Intent store = shadowOf(prompt).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=ralnolin.allh", store.getDataString());
    assertTrue(prompt.isFinishing());
    // The count goes from 4 to 5, but voted is now 1, so no prompt starts.
    folder.performClick();
    assertEquals(5, count());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void backHidesSecondViewThenStepsBackThenFinishes() {
    theWebCL activity = launch("310260").get();
    showSecondView(activity);
    assertSecondViewShown(activity, true);
    // The first Back only hides the second view.
    assertTrue(back(activity));
    assertSecondViewShown(activity, false);

    web(activity, R.id.webView1).pushEntryToHistory("https://m.example.com/next");
    assertTrue(back(activity));
    // With history to go back to, the second Back steps back once and keeps the activity open.
    assertEquals(1, web(activity, R.id.webView1).getGoBackInvocations());
    assertFalse(activity.isFinishing());

    // The third Back finishes the activity.
    assertTrue(back(activity));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void downloadInFirstViewOpensAddressAndStepsBack() {
    theWebCL activity = launch("310260").get();
    ShadowWebView first = web(activity, R.id.webView1);
    first.pushEntryToHistory("https://m.example.com/a");
    first.pushEntryToHistory("https://m.example.com/file.mp4");
    // A download in the first view hands the address to another app and returns the view to the
    // previous page.
    first.getDownloadListener().onDownloadStart("https://m.example.com/file.mp4", "agent", "", "video/mp4", 1);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://m.example.com/file.mp4", view.getDataString());
    assertEquals("https://m.example.com/a", activity.mywebView.getUrl());
  }

  @Test
  public void downloadInSecondViewQueuesRequestAndHidesView() {
    theWebCL activity = launch("310260").get();
    showSecondView(activity);
    web(activity, R.id.webView2).getDownloadListener()
        .onDownloadStart("https://example.com/file.mp4", "agent", "", "video/mp4", 1);
    DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    // A download in the second view is queued with DownloadManager instead, and the view is
    // hidden.
    assertEquals(1, shadowOf(dm).getRequestCount());
    assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    assertSecondViewShown(activity, false);
  }

  @Test
  public void rotationKeepsFirstViewHistory() {
    ActivityController<theWebCL> controller = launch("310260");
    web(controller.get(), R.id.webView1).pushEntryToHistory("https://m.example.com/1");
    web(controller.get(), R.id.webView1).pushEntryToHistory("https://m.example.com/2");
    // recreate() destroys and rebuilds the activity as a rotation does; the current address and
    // back history must survive it.
    controller.recreate();
    assertEquals("https://m.example.com/2", controller.get().mywebView.getUrl());
    assertTrue(controller.get().mywebView.canGoBack());
  }
}
