// Stand-in for Capacitor's BridgeActivity, the host of the app's web part: only what MainActivity
// calls. It shows the app's activity_main layout with a new WebView in webview_container.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralletia.R;

public class BridgeActivity extends Activity {

    private Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.webview_container)).addView(webView);
        bridge = new Bridge(webView);
    }

    public Bridge getBridge() {
        return bridge;
    }
}
