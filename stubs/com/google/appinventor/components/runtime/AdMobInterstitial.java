/*
 * Stand-in for an ad service, which is not rebuilt: there being no ad network here, LoadAd
 * answers with AdLoaded, and ShowInterstitialAd shows a blank full-screen placeholder.
 */
package com.google.appinventor.components.runtime;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdMobInterstitial implements Component {
    private final Form form;
    private String adUnitId = "";
    private boolean loaded;

    public AdMobInterstitial(Form container) {
        form = container;
    }

    public void AdUnitID(String id) {
        adUnitId = id;
    }

    /** Requests an ad for the unit; AdLoaded is raised on the main looper, as a real load would. */
    public void LoadAd() {
        Log.i("AdMobInterstitial", "LoadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            EventDispatcher.dispatchEvent(this, "AdLoaded");
        });
    }

    /** Shows the loaded ad once, as a dialog that Back closes; does nothing when none is loaded. */
    public void ShowInterstitialAd() {
        if (loaded) {
            loaded = false;
            Dialog ad = new Dialog(form, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ad.setContentView(new View(form));
            ad.show();
        }
    }
}
