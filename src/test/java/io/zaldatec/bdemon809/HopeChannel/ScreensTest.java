/*
 * Runs each screen class once per parameter row, started as an Activity under Robolectric, and
 * checks its look, events, procedures and declarations. Each test first calls start(), which
 * builds a fresh form and drains the main looper. After that it reaches the screen's Scheme-side
 * parts through public fields found by their munged names, where $Mn stands for a hyphen.
 * Procedures are applied generically through call(), and handlers are swapped by binding new
 * values in the form environment. Ad requests and companion errors are read back from the Android
 * log, and dialogs through Robolectric's shadows.
 */
package io.zaldatec.bdemon809.HopeChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kawa.lib.misc;
import kawa.standard.Scheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each screen as the app runs it: started as an Activity, with its events and procedures. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each row is named by its screen, so failures read as live2 or live3.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Row order is screen, expected stream URL, expected ad unit ID, matching the constructor.
        return Arrays.asList(
                new Object[] {"live2", "https://bcliveunivsecure-lh.akamaihd.net/i/India_1@571274/index_296_av-p.m3u8?",
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"},
                new Object[] {"live3", "https://bcliveunivsecure-lh.akamaihd.net/i/HopeChannel_1@571270/index_392_av-p.m3u8?",
                        "YOUR_AD_UNIT_ID"});
    }

    private final String screen;
    private final String streamUrl;
    private final String adUnitId;
    /**
     * Set by start(); every test that touches the form calls start() first.
     */
    private Form form;

    public ScreensTest(String screen, String streamUrl, String adUnitId) {
        this.screen = screen;
        this.streamUrl = streamUrl;
        this.adUnitId = adUnitId;
    }

    @Test
    public void opensWithItsLookAndStream() throws Exception {
        start();
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("HopeChannel", form.AppName());
        // Opaque ARGB colour; the alpha byte FF is part of what getColor returns.
        assertEquals(0xFF009688, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, form.getRequestedOrientation());
        assertEquals(screen, form.getTitle().toString());
        // GONE rather than INVISIBLE, the value TitleVisible(false) sets.
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertEquals(streamUrl, loadedUrl());
    }

    @Test
    public void initializeLoadsTheAdAndAdLoadedShowsIt() throws Exception {
        start();
        // One request from Initialize, logged as "LoadAd " plus the unit ID.
        assertEquals(List.of("LoadAd " + adUnitId), adRequests());
        // After start() idles the looper, the posted AdLoaded has shown the ad, which is a plain
        // Dialog rather than an alert.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(1, shown.size());
        assertFalse(shown.get(0) instanceof AlertDialog);
        assertTrue(shown.get(0).isShowing());
    }

    @Test
    public void eventsReachOnlyTheHandlerOfTheComponentBoundUnderTheirName() throws Throwable {
        start();
        List<Object> seen = new ArrayList<>();
        Component ad = (Component) field("AdMob_Interstitial1");
        // The form finds handlers in its environment under "component$event", so rebinding that
        // name replaces the screen's handler.
        bind("AdMob_Interstitial1$AdLoaded", recorder(seen));
        // The recorder receives only the event's arguments, so seen gains just "first".
        assertTrue(EventDispatcher.dispatchEvent(ad, "AdLoaded", "first"));
        assertFalse(EventDispatcher.dispatchEvent(new AdMobInterstitial(form), "AdLoaded", "impostor"));
        assertEquals(List.of("first"), seen);

        // A name the form does not know drops the delegation, so binding it later changes nothing.
        Component ghost = new AdMobInterstitial(form);
        EventDispatcher.registerEventForDelegation(form, "Ghost", "Poke");
        assertFalse(EventDispatcher.dispatchEvent(ghost, "Poke", "lost"));
        bind("Ghost", ghost);
        bind("Ghost$Poke", recorder(seen));
        // Still false after binding, which shows that the earlier dispatch dropped the delegation
        // rather than merely missing a handler.
        assertFalse(EventDispatcher.dispatchEvent(ghost, "Poke", "lost"));
        assertEquals(List.of("first"), seen);
    }

    @Test
    public void failingHandlersShowTheErrorAlertWhoseButtonEndsTheScreen() throws Throwable {
        start();
        Component ad = (Component) field("AdMob_Interstitial1");
        bind("AdMob_Interstitial1$AdLoaded", thrower(new IllegalStateException("boom")));
        assertFalse(EventDispatcher.dispatchEvent(ad, "AdLoaded"));
        assertAlert("Runtime Error", "boom");

        // A YailRuntimeError puts its error type in the alert title, here "Bad Value".
        bind("AdMob_Interstitial1$AdLoaded", thrower(new YailRuntimeError("bad value", "Bad Value")));
        assertFalse(EventDispatcher.dispatchEvent(ad, "AdLoaded"));
        assertAlert("Bad Value", "bad value");
        // The neutral button calls finish() on the activity; the idle lets the click's work run
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void permissionFailuresBecomePermissionDeniedExceptTheFormsOwnPermissionNeeded() throws Throwable {
        start();
        List<Object> denied = new ArrayList<>();
        Component ad = (Component) field("AdMob_Interstitial1");
        EventDispatcher.registerEventForDelegation(form, screen, "PermissionDenied");
        bind(screen + "$PermissionDenied", recorder(denied));
        bind("AdMob_Interstitial1$AdLoaded", thrower(new PermissionException("android.permission.CAMERA")));
        assertFalse(EventDispatcher.dispatchEvent(ad, "AdLoaded"));
        // The recorder gets the component, the event that failed and the permission name, in that
        // order, and no alert is shown.
        assertEquals(List.of(ad, "AdLoaded", "android.permission.CAMERA"), denied);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // When the form's own PermissionNeeded handler throws, the error is not turned into
        // PermissionDenied: denied stays at three entries and the alert carries the exception's
        // message.
        PermissionException needed = new PermissionException("android.permission.CAMERA");
        EventDispatcher.registerEventForDelegation(form, screen, "PermissionNeeded");
        bind(screen + "$PermissionNeeded", thrower(needed));
        assertFalse(EventDispatcher.dispatchEvent(form, "PermissionNeeded"));
        assertEquals(3, denied.size());
        assertAlert("Runtime Error", needed.getMessage());
    }

    @Test
    public void formProceduresReachTheirMethodsBySelector() throws Throwable {
        start();
        SimpleSymbol name = misc.string$To$Symbol("name");
        // Logging returns Values.empty, Scheme's no-value result.
        assertSame(Values.empty, call("android$Mnlog$Mnform", "a log line"));
        call("add$Mnto$Mnform$Mnenvironment", name, "value");
        assertEquals("value", call("lookup$Mnin$Mnform$Mnenvironment", name));
        assertEquals(Boolean.TRUE, call("is$Mnbound$Mnin$Mnform$Mnenvironment", name));
        // An unbound name gives #f, which is Boolean.FALSE, unless a default is passed as the
        // second argument.
        assertEquals(Boolean.FALSE, call("lookup$Mnin$Mnform$Mnenvironment", misc.string$To$Symbol("unbound")));
        assertEquals("default", call("lookup$Mnin$Mnform$Mnenvironment", misc.string$To$Symbol("unbound"), "default"));
        call("add$Mnto$Mnglobal$Mnvar$Mnenvironment", name, "global");
        // The global environment is a separate Environment field, not the form environment.
        assertEquals("global", ((Environment) field("global$Mnvar$Mnenvironment")).get(name));

        // Each add-to procedure conses onto the front of its list, so head() sees the newest
        // entry. An event is a pair of (component . event), while a component entry is a
        // four-element list.
        call("add$Mnto$Mnevents", "component", "event");
        Pair event = (Pair) head("events$Mnto$Mnregister");
        assertEquals(List.of("component", "event"), List.of(event.getCar(), event.getCdr()));
        call("add$Mnto$Mncomponents", "container", "type", "component", "thunk");
        assertEquals(List.of("container", "type", "component", "thunk"), elements(head("components$Mnto$Mncreate")));
        call("add$Mnto$Mnglobal$Mnvars", name, "thunk");
        assertEquals(List.of(name, "thunk"), elements(head("global$Mnvars$Mnto$Mncreate")));
        call("add$Mnto$Mnform$Mndo$Mnafter$Mncreation", "later");
        assertEquals("later", head("form$Mndo$Mnafter$Mncreation"));

        call("send$Mnerror", "companion error");
        // send-error goes to RetValManager, which logs under that tag.
        assertEquals("companion error", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
        assertSame(field("AdMob_Interstitial1$AdLoaded"), call("lookup$Mnhandler", "AdMob_Interstitial1", "AdLoaded"));
        Object ad = field("AdMob_Interstitial1");
        // This dispatchEvent is the form's four-argument one, taking the component name
        // explicitly; it returns TRUE here because the screen's handler is still bound.
        assertEquals(Boolean.TRUE, call("dispatchEvent", ad, "AdMob_Interstitial1", "AdLoaded", new Object[0]));
        call("process$Mnexception", new IllegalStateException("processed"));
        assertAlert("Runtime Error", "processed");

        // Kawa's WrongType message names the argument position and the procedure's Scheme name.
        WrongType refused = assertThrows(WrongType.class, () -> call("lookup$Mnin$Mnform$Mnenvironment", "not a symbol"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("#1 (not a symbol) to 'lookup-in-form-environment'"));
        refused = assertThrows(WrongType.class, () -> call("add$Mnto$Mnform$Mnenvironment", "not a symbol", "value"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("#1 (not a symbol) to 'add-to-form-environment'"));
    }

    @Test
    public void thunksCarryOutTheirDeclarations() throws Throwable {
        start();
        ModuleMethod[] thunks = screen.equals("live2")
                ? new ModuleMethod[] {live2.nullValueThunk, live2.formInitThunk, live2.webViewerInitThunk,
                    live2.webViewerDescriptorInitThunk, live2.adMobInitThunk, live2.adMobDescriptorInitThunk}
                : new ModuleMethod[] {live3.nullValueThunk, live3.formPropertiesThunk, live3.webViewerHomeUrlThunk,
                    live3.webViewerHomeUrlComponentThunk, live3.adUnitIdThunk, live3.adUnitIdComponentThunk};
        assertNull(call(thunks[0]));
        form.Title("other");
        call(thunks[1]);
        assertEquals(screen, form.getTitle().toString());

        WebViewer viewer = (WebViewer) field("Web_Viewer1");
        AdMobInterstitial ad = (AdMobInterstitial) field("AdMob_Interstitial1");
        // Each pass first resets both values. The viewer is already initialized, so HomeUrl loads
        // at once. For example, i=2 leaves streamUrl loaded and the last request is "LoadAd none",
        // while i=4 leaves "about:blank" loaded and the request is "LoadAd " plus adUnitId.
        for (int i = 2; i < 6; i++) {
            viewer.HomeUrl("about:blank");
            ad.AdUnitID("none");
            call(thunks[i]);
            // LoadAd only posts AdLoaded, so these four callbacks wait for the idle below.
            ad.LoadAd();
            assertEquals(i < 4 ? streamUrl : "about:blank", loadedUrl());
            assertEquals("LoadAd " + (i < 4 ? "none" : adUnitId), adRequests().get(adRequests().size() - 1));
        }

        // Initialize requests an ad; AdLoaded shows a loaded one, here with no delegation to raise it.
        EventDispatcher.unregisterEventForDelegation(form, "AdMob_Interstitial1", "AdLoaded");
        call(screen + "$Initialize");
        shadowOf(Looper.getMainLooper()).idle();
        // Six requests: one from start, four from the loop and one from this Initialize. The idle
        // marks the ad loaded, but AdLoaded is no longer delegated.
        assertEquals(6, adRequests().size());
        call("AdMob_Interstitial1$AdLoaded");
        // Calling the handler directly shows the now loaded ad, which adds a second dialog to the
        // one shown at start.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Running $define again builds fresh components into the same fields.
        call("$define");
        assertNotSame(viewer, field("Web_Viewer1"));
    }

    @Test
    public void theNullValueIsBoundInTheGlobalVariables() throws Exception {
        start();
        Environment globals = (Environment) field("global$Mnvar$Mnenvironment");
        // The environment is named after the screen, and the null value is bound to Java null, so
        // isBound rather than get tells bound from unbound.
        assertEquals(screen + "-global-vars", globals.toString());
        assertTrue(globals.isBound(misc.string$To$Symbol("*the-null-value*")));
        assertNull(globals.get(misc.string$To$Symbol("*the-null-value*")));
    }

    @Test
    public void inTheReplEachDeclarationTakesEffectOnTheCurrentForm() throws Throwable {
        start();
        Object oldViewer = field("Web_Viewer1");
        form.Title("changed");
        EventDispatcher.unregisterEventForDelegation(form, "AdMob_Interstitial1", "AdLoaded");
        Form declarations = (Form) form.getClass().getConstructor().newInstance();
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        runtime.$Stthis$Mnform$St = form;
        try {
            ((Runnable) declarations).run();
        } finally {
            // Resetting in finally keeps the static flag from leaking into later code if run()
            // throws.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertEquals(screen, form.getTitle().toString());
        assertNotSame(oldViewer, field("Web_Viewer1"));
        assertEquals(streamUrl, loadedUrl());
        assertSame(declarations.getClass().getField("AdMob_Interstitial1$AdLoaded").get(declarations),
                call("lookup$Mnhandler", "AdMob_Interstitial1", "AdLoaded"));

        ((AdMobInterstitial) field("AdMob_Interstitial1")).LoadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 follows start's request at index 0, so replaying the declarations made no ad
        // request of its own.
        assertEquals("LoadAd " + adUnitId, adRequests().get(1));
        // A second dialog shows that AdLoaded reaches a handler again after it was unregistered
        // above.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void symbolAppendJoinsSymbolNames() {
        // Symbols are interned, so the joined name is the same object as a symbol made from
        // "abcd".
        assertSame(misc.string$To$Symbol("abcd"), symbolAppend(misc.string$To$Symbol("ab"), misc.string$To$Symbol("cd")));
        WrongType refused = assertThrows(WrongType.class, () -> symbolAppend(misc.string$To$Symbol("ab"), "cd"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("'symbol->string'"));
    }

    private void start() throws Exception {
        // The screen class is found by name in this package and must extend Form.
        form = Robolectric.buildActivity(Class.forName(getClass().getPackageName() + "." + screen).asSubclass(Form.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object field(String name) throws Exception {
        // Reads a public field of the screen class by reflection.
        return form.getClass().getField(name).get(form);
    }

    private Object head(String list) throws Exception {
        return ((Pair) field(list)).getCar();
    }

    private static List<Object> elements(Object list) {
        List<Object> elements = new ArrayList<>();
        // Walks cons cells until the empty list, collecting each car in order.
        for (Object cell = list; cell != LList.Empty; cell = ((Pair) cell).getCdr()) {
            elements.add(((Pair) cell).getCar());
        }
        return elements;
    }

    /** A generic call of the procedure, as Scheme makes it. */
    private Object call(Object procedure, Object... args) throws Throwable {
        // A string names the field that holds the procedure, and the arguments become a Scheme
        // list.
        return Scheme.apply.apply2(procedure instanceof String ? field((String) procedure) : procedure, LList.makeList(args, 0));
    }

    private void bind(String name, Object value) throws Throwable {
        // Binds in the form environment, where the form looks up components and "component$event"
        // handlers.
        call("add$Mnto$Mnform$Mnenvironment", misc.string$To$Symbol(name), value);
    }

    private Object symbolAppend(Object... args) {
        // symbolAppend is static on each screen class, so the call goes to the class for this run.
        return screen.equals("live2") ? live2.symbolAppend(args) : live3.symbolAppend(args);
    }

    private String loadedUrl() throws Exception {
        return shadowOf(((WebViewer) field("Web_Viewer1")).getView()).getLastLoadedUrl();
    }

    private static List<String> adRequests() {
        // Every LoadAd call adds one entry, in call order, so the list size counts requests.
        return ShadowLog.getLogsForTag("AdMobInterstitial").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void assertAlert(String title, String message) {
        // Only the newest alert is checked, so earlier alerts do not affect the result.
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(title, message), List.of(alert.getTitle().toString(), alert.getMessage().toString()));
    }

    private static Procedure recorder(List<Object> seen) {
        return new Procedure("recorder") {
            @Override
            public Object applyN(Object[] args) {
                // Keeps only the arguments and returns no value, as a handler that does nothing
                // else would.
                seen.addAll(Arrays.asList(args));
                return Values.empty;
            }
        };
    }

    private static Procedure thrower(RuntimeException error) {
        return new Procedure("thrower") {
            @Override
            public Object applyN(Object[] args) {
                // Throws the same exception instance on every call, so a test can compare it with
                // what the alert shows.
                throw error;
            }
        };
    }
}
