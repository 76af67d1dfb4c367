/*
 * Robolectric tests that launch the app through its manifest launcher intent and check
 * MainActivity's layout and pull-to-refresh. launch() drives the activity through its lifecycle,
 * so every test starts from a fully shown screen. The refresh test calls the registered listener
 * directly and advances the main looper clock by hand to time the spinner.
 */
package com.ralletia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Starts the app's launcher activity from the manifest, as Android does.
    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the launcher entry names another activity, so the tests always exercise
        // the real entry point.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsTheBridgeWebViewInsidePullToRefresh() {
        MainActivity activity = launch();
        View layout = activity.findViewById(R.id.swipeRefreshLayout);
        assertTrue(layout instanceof SwipeRefreshLayout);
        WebView webView = activity.getBridge().getWebView();
        // The WebView's parent container must sit directly inside the refresh layout, or pulls
        // would not reach the page.
        assertSame(layout, ((View) webView.getParent()).getParent());
    }

    @Test
    public void eachPullReloadsTheIframeAndClearsTheSpinnerAfter600ms() {
        MainActivity activity = launch();
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        // The widget calls its listener at the end of a spinner animation that Robolectric does
        // not run, so the pull is handed on to the listener that MainActivity registered.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        // Two rounds show that a second pull still reloads and hides the spinner again.
        for (int pull = 0; pull < 2; pull++) {
            layout.setRefreshing(true);
            listener.onRefresh();
            // Reassigning the iframe's own src makes it reload.
            assertEquals("var iframe = document.querySelector('iframe'); if(iframe) { iframe.src = iframe.src; }",
                    shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript());
            // After 599 ms the delayed hide has not yet run; one more millisecond reaches 600 and
            // runs it, pinning the delay exactly.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
            assertTrue(layout.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertFalse(layout.isRefreshing());
        }
    }
}
