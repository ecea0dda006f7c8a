/*
 * Stand-in for the app builder's component runtime: a web view that fills the form's content
 * area and shows its home page.
 */
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer implements Component {
    private final WebView view;
    private String homeUrl = "";
    private boolean initialized;

    public WebViewer(Form container) {
        view = new WebView(container);
        container.addToContent(view);
    }

    /** The page is loaded by Initialize, or at once when set after it. */
    public void HomeUrl(String url) {
        homeUrl = url;
        if (initialized) {
            view.loadUrl(url);
        }
    }

    /** Loads the home page once every property is set. */
    public void Initialize() {
        initialized = true;
        if (!homeUrl.isEmpty()) {
            view.loadUrl(homeUrl);
        }
    }

    public WebView getView() {
        return view;
    }
}
