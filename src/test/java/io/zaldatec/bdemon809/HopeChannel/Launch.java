/*
 * Starts one screen the way Android would and prints what it shows, for a person to read rather
 * than to assert on. The screen class is looked up by name, built and run through onCreate, and
 * then the main looper is drained so that posted work, such as the ad's load callback, has run.
 * The printed lines cover the form's properties, the title bar, the web view's last URL and each
 * dialog that was shown.
 */
package io.zaldatec.bdemon809.HopeChannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: starts the screen named by -Dscreen= (live2 when absent) as Android would, lets
 * the main looper run, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // The value is a simple class name in this package, so -Dscreen=live3 picks the class
        // live3.
        String screen = System.getProperty("screen", "live2");
        // setup() runs onCreate, which in Form builds the view, runs $define and raises
        // Initialize.
        Form form = Robolectric.buildActivity(Class.forName(Launch.class.getPackageName() + "." + screen).asSubclass(Form.class)).setup().get();
        // LoadAd only posts its AdLoaded, so without this idle no ad dialog would have been shown
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The content frame's first child is the Form's vertical root layout, whose first child is
        // the title bar.
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        TextView titleBar = (TextView) root.getChildAt(0);
        // Public field read by reflection; a screen without this field fails here with
        // NoSuchFieldException.
        WebViewer webViewer = (WebViewer) form.getClass().getField("Web_Viewer1").get(form);
        System.out.println("screen: " + screen + ", app name: " + form.AppName());
        System.out.println("title: " + form.getTitle() + ", title bar " + (titleBar.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        System.out.println("requested orientation: " + form.getRequestedOrientation() + " (landscape is 0)");
        // The root's background is the ColorDrawable that BackgroundColor sets, printed as ARGB
        // hex.
        System.out.println("background: " + Integer.toHexString(((ColorDrawable) root.getBackground()).getColor()));
        System.out.println("web view loaded: " + shadowOf(webViewer.getView()).getLastLoadedUrl());
        // AlertDialogs come from the runtime error alert; any other shown dialog is the ad's
        // full-screen one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                System.out.println("alert: " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
            } else {
                System.out.println("interstitial showing: " + dialog.isShowing());
            }
        }
    }
}
