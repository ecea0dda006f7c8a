/*
 * Defines one App Inventor screen whose setup runs in two phases. run(CallContext) creates the
 * screen's form and global-variable environments. Depending on the runtime's REPL flag, it then
 * either applies properties, registers events and adds components at once, or records them in four
 * pending lists. $define runs that setup, binds the screen under its own name, and works through
 * the lists: event registrations, global variables, deferred promises, then component creation,
 * property thunks and Initialize calls. After that, events arrive through dispatchEvent, which
 * finds the handler bound under the full event name in the form environment and applies it.
 */
package io.zaldatec.bdemon809.HopeChannel;

import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The "live2" screen: a web viewer and an interstitial ad that is loaded
 * when the screen starts and shown as soon as it has loaded.
 */
public class live2 extends Form implements Runnable {
    /**
     * Static handle to the screen. run clears it, and $define sets it to this instance once the
     * setup code has run.
     */
    public static live2 live2;
    static final SimpleSymbol symbolLookupHandler;
    static final SimpleSymbol symbolDispatchEvent;
    static final SimpleSymbol symbolSendError;
    static final SimpleSymbol symbolAddToFormDoAfterCreation;
    static final SimpleSymbol symbolAddToGlobalVars;
    static final SimpleSymbol symbolAddToComponents;
    static final SimpleSymbol symbolAddToEvents;
    static final SimpleSymbol symbolAddToGlobalVarEnvironment;
    static final SimpleSymbol symbolIsBoundInFormEnvironment;
    static final SimpleSymbol symbolLookupInFormEnvironment;
    static final SimpleSymbol symbolAddToFormEnvironment;
    static final SimpleSymbol symbolAndroidLogForm;
    static final SimpleSymbol symbolAdLoaded;
    static final SimpleSymbol symbolAdMobAdLoaded;
    static final SimpleSymbol symbolShowInterstitialAd;
    static final FString adMobDescriptorTypeName;
    static final SimpleSymbol symbolAdUnitId;
    static final FString adMobTypeName;
    static final FString webViewerDescriptorTypeName;
    static final SimpleSymbol symbolHomeUrl;
    static final SimpleSymbol symbolWebViewer1;
    static final FString webViewerTypeName;
    static final SimpleSymbol symbolInitialize;
    static final SimpleSymbol symbolLive2Initialize;
    static final SimpleSymbol symbolLoadAd;
    static final SimpleSymbol symbolAdMobInterstitial1;
    static final SimpleSymbol symbolBoolean;
    static final SimpleSymbol symbolTitleVisible;
    static final SimpleSymbol symbolTitle;
    static final SimpleSymbol symbolScreenOrientation;
    static final SimpleSymbol symbolNumber;
    /**
     * Number given to the screen's BackgroundColor property.
     */
    static final IntNum backgroundColorValue;
    static final SimpleSymbol symbolBackgroundColor;
    static final SimpleSymbol symbolText;
    static final SimpleSymbol symbolAppName;
    static final SimpleSymbol symbolNullValue;
    static final SimpleSymbol symbolGetMessage;
    static final SimpleSymbol symbolLive2;
    public AdMobInterstitial AdMob_Interstitial1;
    public WebViewer Web_Viewer1;
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    static ModuleMethod nullValueThunk;
    public Boolean $Stdebug$Mnform$St;
    static ModuleMethod formInitThunk;
    static ModuleMethod webViewerInitThunk;
    static ModuleMethod webViewerDescriptorInitThunk;
    static ModuleMethod adMobInitThunk;
    static ModuleMethod adMobDescriptorInitThunk;

    static {
        try {
                symbolLookupHandler = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
                symbolDispatchEvent = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
                symbolSendError = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
                symbolAddToFormDoAfterCreation = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
                symbolAddToGlobalVars = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
                symbolAddToComponents = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
                symbolAddToEvents = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
                symbolAddToGlobalVarEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
                symbolIsBoundInFormEnvironment = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
                symbolLookupInFormEnvironment = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
                symbolAddToFormEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
                symbolAndroidLogForm = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
                symbolAdLoaded = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
                symbolAdMobAdLoaded = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1$AdLoaded").readResolve();
                symbolShowInterstitialAd = (SimpleSymbol) new SimpleSymbol("ShowInterstitialAd").readResolve();
                // The two type-name strings for each component are equal: one is used for REPL
                // creation and the other for the queued descriptor.
                adMobDescriptorTypeName = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
                symbolAdUnitId = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
                adMobTypeName = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
                webViewerDescriptorTypeName = new FString("com.google.appinventor.components.runtime.WebViewer");
                symbolHomeUrl = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
                symbolWebViewer1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
                webViewerTypeName = new FString("com.google.appinventor.components.runtime.WebViewer");
                symbolInitialize = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
                symbolLive2Initialize = (SimpleSymbol) new SimpleSymbol("live2$Initialize").readResolve();
                symbolLoadAd = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
                symbolAdMobInterstitial1 = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1").readResolve();
                symbolBoolean = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
                symbolTitleVisible = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
                symbolTitle = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
                symbolScreenOrientation = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
                symbolNumber = (SimpleSymbol) new SimpleSymbol("number").readResolve();
                backgroundColorValue = IntNum.make(new int[]{-16738680, 0});
                symbolBackgroundColor = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
                symbolText = (SimpleSymbol) new SimpleSymbol("text").readResolve();
                symbolAppName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
                symbolNullValue = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
                symbolGetMessage = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
                symbolLive2 = (SimpleSymbol) new SimpleSymbol("live2").readResolve();
        } catch (Throwable thr) {
                throw rethrow(thr);
        }
    }

    /**
     * Procedure objects wrapping the screen's methods, each built in the constructor with a
     * selector that Live2Frame dispatches on.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod live2$Initialize;
    public final ModuleMethod AdMob_Interstitial1$AdLoaded;

    public final void run(CallContext $ctx) {
        // $result is the consumer installed by run(), which is VoidConsumer, so values written to
        // it are discarded.
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment is named after the screen symbol, "live2"; the global one is named
        // "live2-global-vars" by the append below.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(symbolLive2));
        FString globalEnvironmentName = strings.stringAppend(new Object[]{misc.symbol$To$String(symbolLive2), "-global-vars"});
        this.global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName == null ? null : globalEnvironmentName.toString());
        live2 = null;
        this.form$Mnname$Mnsymbol = symbolLive2;
        // Pending lists start empty on each run. The add-to methods prepend, so each list holds
        // its entries newest first.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // In the REPL the properties are set at once. Otherwise the property thunk is wrapped in a
        // promise, and $define forces it after the global variables are bound.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(symbolLive2, symbolAppName, "HopeChannel", symbolText);
            runtime.setAndCoerceProperty$Ex(symbolLive2, symbolBackgroundColor, backgroundColorValue, symbolNumber);
            runtime.setAndCoerceProperty$Ex(symbolLive2, symbolScreenOrientation, "landscape", symbolText);
            runtime.setAndCoerceProperty$Ex(symbolLive2, symbolTitle, "live2", symbolText);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(symbolLive2, symbolTitleVisible, Boolean.FALSE, symbolBoolean), $result);
        } else {
            addToFormDoAfterCreation(new Promise(formInitThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The Initialize handler is bound under live2$Initialize, in the runtime's current
            // form environment in the REPL, otherwise in this screen's own environment.
            runtime.addToCurrentFormEnvironment(symbolLive2Initialize, this.live2$Initialize);
        } else {
            addToFormEnvironment(symbolLive2Initialize, this.live2$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "live2", "Initialize");
        } else {
            addToEvents(symbolLive2, symbolInitialize);
        }
        // The field is cleared here; outside the REPL, $define's creation pass sets it.
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL path creates the component now, with the thunk that sets HomeUrl. Otherwise
            // a descriptor (container, type, name, thunk) is queued for $define.
            Values.writeValues(runtime.addComponentWithinRepl(symbolLive2, webViewerTypeName, symbolWebViewer1, webViewerInitThunk), $result);
        } else {
            addToComponents(symbolLive2, webViewerDescriptorTypeName, symbolWebViewer1, webViewerDescriptorInitThunk);
        }
        this.AdMob_Interstitial1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symbolLive2, adMobTypeName, symbolAdMobInterstitial1, adMobInitThunk), $result);
        } else {
            addToComponents(symbolLive2, adMobDescriptorTypeName, symbolAdMobInterstitial1, adMobDescriptorInitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The AdLoaded handler is bound under AdMob_Interstitial1$AdLoaded, then the
            // component/event pair is registered or queued the same way as the screen's
            // Initialize.
            runtime.addToCurrentFormEnvironment(symbolAdMobAdLoaded, this.AdMob_Interstitial1$AdLoaded);
        } else {
            addToFormEnvironment(symbolAdMobAdLoaded, this.AdMob_Interstitial1$AdLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Interstitial1", "AdLoaded");
        } else {
            addToEvents(symbolAdMobInterstitial1, symbolAdLoaded);
        }
        runtime.initRuntime();
    }

    /**
     * Property values for the screen itself, reached through formInitThunk; the result of the last
     * call goes back to the thunk's caller.
     */
    static Object initializeProperties() {
        runtime.setAndCoerceProperty$Ex(symbolLive2, symbolAppName, "HopeChannel", symbolText);
        runtime.setAndCoerceProperty$Ex(symbolLive2, symbolBackgroundColor, backgroundColorValue, symbolNumber);
        runtime.setAndCoerceProperty$Ex(symbolLive2, symbolScreenOrientation, "landscape", symbolText);
        runtime.setAndCoerceProperty$Ex(symbolLive2, symbolTitle, "live2", symbolText);
        return runtime.setAndCoerceProperty$Ex(symbolLive2, symbolTitleVisible, Boolean.FALSE, symbolBoolean);
    }

    public Object live2$Initialize() {
        // Handler for the screen's Initialize event. It makes this the current form, then asks the
        // interstitial to load an ad, passing empty argument and argument-type lists.
        runtime.setThisForm();
        return runtime.callComponentMethod(symbolAdMobInterstitial1, symbolLoadAd, LList.Empty, LList.Empty);
    }

    /**
     * Property thunk for the REPL path (selector 19); the descriptor version below (selector 20)
     * sets the same value.
     */
    static Object setWebViewerHomeUrl() {
        return runtime.setAndCoerceProperty$Ex(symbolWebViewer1, symbolHomeUrl, "https://bcliveunivsecure-lh.akamaihd.net/i/India_1@571274/index_296_av-p.m3u8?", symbolText);
    }

    static Object setWebViewerHomeUrlFromDescriptor() {
        return runtime.setAndCoerceProperty$Ex(symbolWebViewer1, symbolHomeUrl, "https://bcliveunivsecure-lh.akamaihd.net/i/India_1@571274/index_296_av-p.m3u8?", symbolText);
    }

    /**
     * The same pairing for AdUnitID: selector 21 on the REPL path, selector 22 for the queued
     * descriptor.
     */
    static Object setAdUnitId() {
        return runtime.setAndCoerceProperty$Ex(symbolAdMobInterstitial1, symbolAdUnitId, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", symbolText);
    }

    static Object setAdUnitIdFromDescriptor() {
        return runtime.setAndCoerceProperty$Ex(symbolAdMobInterstitial1, symbolAdUnitId, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", symbolText);
    }

    public Object AdMob_Interstitial1$AdLoaded() {
        // Handler for the interstitial's AdLoaded event; it shows the ad that has just loaded.
        runtime.setThisForm();
        return runtime.callComponentMethod(symbolAdMobInterstitial1, symbolShowInterstitialAd, LList.Empty, LList.Empty);
    }

	@Override
    public void $define() {
        try {
                Language.setDefaults(Scheme.getInstance());
                try {
                    run();
                } catch (Exception exception) {
                    androidLogForm(exception.getMessage());
                    processException(exception);
                }
                live2 = this;
                // The screen is bound under its own name so that component descriptors whose
                // container is live2 resolve to this form in the creation pass.
                addToFormEnvironment(symbolLive2, this);
                Pair eventPair;
                // This list is not reversed, so events are registered newest first. Each entry is
                // a (component . event) pair: car is the component name and cdr is the event name.
                for (Object currentElt = this.events$Mnto$Mnregister; currentElt != LList.Empty; currentElt = eventPair.getCdr()) {
                    try {
                        eventPair = (Pair) currentElt;
                    } catch (ClassCastException e2) {
                        throw new WrongType(e2, "arg0", -2, currentElt);
                    }
                    Object eventInfo = eventPair.getCar();
                    Object componentName = lists.car.apply1(eventInfo);
                    Object eventName = lists.cdr.apply1(eventInfo);
                    EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
                }
                try {
                    // Queues *the-null-value* with a thunk that returns null. Because the list is
                    // reversed below, it is evaluated after any variables queued during run.
                    addToGlobalVars(symbolNullValue, nullValueThunk);
                    Pair varPair;
                    // Each entry is (symbol thunk); the thunk is called with no arguments and its
                    // result is bound in the global-variable environment.
                    for (Object currentElt = lists.reverse(this.global$Mnvars$Mnto$Mncreate); currentElt != LList.Empty; currentElt = varPair.getCdr()) {
                        try {
                            varPair = (Pair) currentElt;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "arg0", -2, currentElt);
                        }
                        Object varVal = varPair.getCar();
                        Object var = lists.car.apply1(varVal);
                        Object valThunk = lists.cadr.apply1(varVal);
                        Symbol varSymbol;
                        try {
                            varSymbol = (Symbol) var;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "add-to-global-var-environment", 0, var);
                        }
                        addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                    }
                    Pair thunkPair;
                    // Forces each deferred promise in the order it was queued; outside the REPL
                    // this runs initializeProperties.
                    for (Object currentElt = lists.reverse(this.form$Mndo$Mnafter$Mncreation); currentElt != LList.Empty; currentElt = thunkPair.getCdr()) {
                        try {
                            thunkPair = (Pair) currentElt;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "arg0", -2, currentElt);
                        }
                        misc.force(thunkPair.getCar());
                    }
                    // Reversed once and reused by the three passes, so components are handled in
                    // the order run queued them; outside the REPL that puts the web viewer before
                    // the interstitial.
                    LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                    Pair createPair;
                    // Pass one creates every component before any property is set. For the web
                    // viewer entry, live2 resolves to this form and the type is instantiated with
                    // the form as argument. The object is then stored in the Web_Viewer1 field and
                    // bound under that symbol.
                    for (Object currentElt = componentDescriptors; currentElt != LList.Empty; currentElt = createPair.getCdr()) {
                        try {
                            createPair = (Pair) currentElt;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "arg0", -2, currentElt);
                        }
                        Object componentInfo = createPair.getCar();
                        // The descriptor layout is container, type, name, thunk, as built by
                        // addToComponents.
                        Object componentName = lists.caddr.apply1(componentInfo);
                        Object componentType = lists.cadr.apply1(componentInfo);
                        Object containerName = lists.car.apply1(componentInfo);
                        Symbol containerSymbol;
                        try {
                            containerSymbol = (Symbol) containerName;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "lookup-in-form-environment", 0, containerName);
                        }
                        Object componentContainer = lookupInFormEnvironment(containerSymbol);
                        Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                        SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                        Symbol componentSymbol;
                        try {
                            componentSymbol = (Symbol) componentName;
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "add-to-form-environment", 0, componentName);
                        }
                        addToFormEnvironment(componentSymbol, componentObject);
                    }
                    Pair initPair;
                    // Pass two runs the property thunks only after all components exist, since the
                    // thunks reach components by symbol; a thunk equal to Boolean.FALSE is
                    // skipped.
                    for (Object currentElt = componentDescriptors; currentElt != LList.Empty; currentElt = initPair.getCdr()) {
                        try {
                            initPair = (Pair) currentElt;
                        } catch (ClassCastException e4) {
                            throw new WrongType(e4, "arg0", -2, currentElt);
                        }
                        Object componentInfo = initPair.getCar();
                        Object initThunk = lists.cadddr.apply1(componentInfo);
                        if (initThunk != Boolean.FALSE) {
                            Scheme.applyToArgs.apply1(initThunk);
                        }
                    }
                    Pair initializePair;
                    // Pass three calls callInitialize on each component, using the object read
                    // back from its field.
                    for (Object currentElt = componentDescriptors; currentElt != LList.Empty; currentElt = initializePair.getCdr()) {
                        try {
                            initializePair = (Pair) currentElt;
                        } catch (ClassCastException e4) {
                            throw new WrongType(e4, "arg0", -2, currentElt);
                        }
                        Object componentInfo = initializePair.getCar();
                        Object componentName = lists.caddr.apply1(componentInfo);
                        callInitialize(SlotGet.field.apply2(this, componentName));
                    }
                    return;
                } catch (YailRuntimeError yre) {
                    processException(yre);
                }
        } catch (Throwable thr) {
                throw rethrow(thr);
        }
    }

    /**
     * The body is empty, so the messages callers format for it are dropped.
     */
    public void androidLogForm(Object msg) {
    }

    /**
     * Binds or rebinds name in the form environment; run must have created the environment first.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value}));
        this.form$Mnenvironment.put(name, value);
    }

    /**
     * Returns defaultValue when the name is unbound. For example, lookupHandler for an event with
     * no handler gets Boolean.FALSE through the one-argument overload.
     */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        Object value = defaultValue;
        // The environment may not exist yet while the form is being set up.
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) {
            value = this.form$Mnenvironment.get(name);
        }
        return value;
    }

    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Unlike the lookup, this assumes the form environment already exists.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return this.form$Mnenvironment.isBound(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        // Binds into the environment named "live2-global-vars" that run creates.
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value}));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Queues a (component . event) pair, which $define registers for delegation.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        // Queues a four-element descriptor that $define reads with car, cadr, caddr and cadddr.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object valueThunk) {
        // Queues (var thunk); $define calls the thunk and binds the result.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Queues a promise or other value that $define forces, after the lists are reversed back
        // into call order.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object error) {
        // Passes the error's string form, or null when the error is null.
        RetValManager.sendError(error == null ? null : error.toString());
    }

    public void processException(Object ex) {
        // Reads the message by calling getMessage on ex through Kawa's named-part access. It then
        // raises a runtime alert using the YailRuntimeError's type, or "Runtime Error" for
        // anything else, along with "End Application".
        try {
                Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, symbolGetMessage));
                RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable thr) {
                throw rethrow(thr);
        }
    }

	@Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        boolean handled;
        if (isBoundInFormEnvironment(componentSymbol)) {
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // The event arguments become a Scheme list that is spread as the handler's
                    // parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (PermissionException exception) {
                    exception.printStackTrace();
                    // A permission failure in the form's own PermissionNeeded event is shown as an
                    // error; any other is passed to PermissionDenied with the missing permission.
                    if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                        processException(exception);
                    } else {
                        PermissionDenied(component, eventName, exception.getPermissionNeeded());
                    }
                    handled = false;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            handled = false;
        }
        return handled;
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Null names pass through as null strings. The full event name made from the two parts is
        // looked up, giving Boolean.FALSE when no handler is bound.
        String componentString = componentName == null ? null : componentName.toString();
        String eventString = eventName == null ? null : eventName.toString();
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentString, eventString)));
    }

    /**
     * Concatenates symbol names into one symbol. Names are pushed in reverse onto names, and
     * reverseInPlace restores argument order, so (Web_Viewer1, HomeUrl) gives Web_Viewer1HomeUrl.
     * A non-symbol argument raises WrongType naming symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] args) {
        try {
                LList symbols = LList.makeList(args, 0);
                LList names = LList.Empty;
                Object currentElt = symbols;
                while (currentElt != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) currentElt;
                    } catch (ClassCastException e2) {
                        throw new WrongType(e2, "arg0", -2, currentElt);
                    }
                    currentElt = pair.getCdr();
                    Object symbol = pair.getCar();
                    Symbol symbolValue;
                    try {
                        symbolValue = (Symbol) symbol;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "symbol->string", 1, symbol);
                    }
                    names = Pair.make(misc.symbol$To$String(symbolValue), names);
                }
                Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
                CharSequence sequence;
                try {
                    sequence = (CharSequence) appended;
                } catch (ClassCastException e3) {
                    throw new WrongType(e3, "string->symbol", 1, appended);
                }
                return misc.string$To$Symbol(sequence);
        } catch (Throwable thr) {
                throw rethrow(thr);
        }
    }

    /**
     * Body of the *the-null-value* thunk, so that global variable is bound to null.
     */
    static Object returnNull() {
        return null;
    }

    /**
     * Links a new Live2Frame back to this screen and creates one procedure object per selector;
     * each number here must match a case in Live2Frame's switches. The static thunk fields are
     * reassigned on each construction, so they use the frame of the screen built last.
     */
    public live2() {
        ModuleInfo.register(this);
        Live2Frame frame = new Live2Frame();
        frame.mainForm = this;
        android$Mnlog$Mnform = new ModuleMethod(frame, 1, symbolAndroidLogForm, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, symbolAddToFormEnvironment, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, symbolLookupInFormEnvironment, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, symbolIsBoundInFormEnvironment, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, symbolAddToGlobalVarEnvironment, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 7, symbolAddToEvents, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 8, symbolAddToComponents, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, symbolAddToGlobalVars, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, symbolAddToFormDoAfterCreation, 4097);
        send$Mnerror = new ModuleMethod(frame, 11, symbolSendError, 4097);
        process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 13, symbolDispatchEvent, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 14, symbolLookupHandler, 8194);
        // Unnamed zero-argument thunks used as value and property initializers.
        nullValueThunk = new ModuleMethod(frame, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime697683523666678786.scm:574");
        $define = new ModuleMethod(frame, 16, "$define", 0);
        formInitThunk = new ModuleMethod(frame, 17, null, 0);
        live2$Initialize = new ModuleMethod(frame, 18, symbolLive2Initialize, 0);
        webViewerInitThunk = new ModuleMethod(frame, 19, null, 0);
        webViewerDescriptorInitThunk = new ModuleMethod(frame, 20, null, 0);
        adMobInitThunk = new ModuleMethod(frame, 21, null, 0);
        adMobDescriptorInitThunk = new ModuleMethod(frame, 22, null, 0);
        this.AdMob_Interstitial1$AdLoaded = new ModuleMethod(frame, 23, symbolAdMobAdLoaded, 0);
    }

	@Override
    public void run() {
            CallContext $ctx = CallContext.getInstance();
            Consumer $result = $ctx.consumer;
            $ctx.consumer = VoidConsumer.instance;
        Throwable exception = null;
        try {
            this.run($ctx);
        } catch (Throwable ex) {
            exception = ex;
        } finally {
            ModuleBody.runCleanup($ctx, exception, $result);
        }
    }

    /**
     * Same unchecked rethrow as in Live2Frame, used by the static initializer and the methods that
     * catch Throwable.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
