/*
 * Adds pull-to-refresh to a Capacitor bridge activity. Pulling the swipe layout runs JavaScript in
 * the bridge's WebView that reassigns the first iframe's src to itself, which reloads it. The
 * spinner is then hidden after a fixed delay.
 */
package com.ralletia;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the bridge and its views are set up before the lookup and getBridge()
        // below.
        super.onCreate(savedInstanceState);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // If the layout is absent, no refresh listener is attached and pulling does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 1. Obtenemos la instancia del WebView directamente desde el Bridge
                    WebView webView = getBridge().getWebView();

                    if (webView != null) {
                        // 2. Ejecutamos el Javascript
                        webView.evaluateJavascript(
                            "var iframe = document.querySelector('iframe'); if(iframe) { iframe.src = iframe.src; }", 
                            null
                        );
                    }

                    // 3. Quitamos la animación de carga después de 0.6s
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner stops on a fixed 600 ms timer, not when the iframe
                            // finishes loading, so it can stop before the reload completes.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 600);
                }
            });
        }
    }
}
