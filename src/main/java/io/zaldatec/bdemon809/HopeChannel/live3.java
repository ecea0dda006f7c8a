/*
 * Builds the live3 screen, an App Inventor Form holding a WebViewer and an interstitial ad
 * component. The constructor makes one ModuleMethod per Scheme procedure, each routed through a
 * Live3Frame bound to this form. $define calls run(), which resets the environments and, outside
 * the REPL, queues events, components and a form-properties promise in lists that $define then
 * drains to register events, create globals and build components. dispatchEvent later looks up the
 * handler stored under the full event name and applies it: Initialize loads an ad and AdLoaded
 * shows it.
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

public class live3 extends Form implements Runnable {
   /**
    * Thunks shared by all instances; each constructor call replaces them with ModuleMethods on its
    * own frame, and all of them call static methods, so which frame they came from does not change
    * their result.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod formPropertiesThunk = null;
   static ModuleMethod webViewerHomeUrlThunk = null;
   static ModuleMethod webViewerHomeUrlComponentThunk = null;
   static ModuleMethod adUnitIdThunk = null;
   static ModuleMethod adUnitIdComponentThunk = null;
   /**
    * Cleared by run() and pointed at this form by $define once run() has returned, so it is
    * non-null only after setup is under way.
    */
   public static live3 live3;
   /**
    * Interned symbols and class-name strings used as procedure names, property keys and component
    * types, all set in the static block.
    */
   static final SimpleSymbol sym$Lookup$Mnhandler;
   static final SimpleSymbol sym$DispatchEvent;
   static final SimpleSymbol sym$Send$Mnerror;
   static final SimpleSymbol sym$Add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   static final SimpleSymbol sym$Add$Mnto$Mnglobal$Mnvars;
   static final SimpleSymbol sym$Add$Mnto$Mncomponents;
   static final SimpleSymbol sym$Add$Mnto$Mnevents;
   static final SimpleSymbol sym$Add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   static final SimpleSymbol sym$Is$Mnbound$Mnin$Mnform$Mnenvironment;
   static final SimpleSymbol sym$Lookup$Mnin$Mnform$Mnenvironment;
   static final SimpleSymbol sym$Add$Mnto$Mnform$Mnenvironment;
   static final SimpleSymbol sym$Android$Mnlog$Mnform;
   static final SimpleSymbol sym$AdMob_Interstitial1$AdLoaded;
   static final SimpleSymbol sym$ShowInterstitialAd;
   static final FString str$com$google$appinventor$components$runtime$AdMobInterstitial;
   static final SimpleSymbol sym$AdUnitID;
   static final FString str$com$google$appinventor$components$runtime$AdMobInterstitial$Repl;
   static final FString str$com$google$appinventor$components$runtime$WebViewer;
   static final FString str$com$google$appinventor$components$runtime$WebViewer$Repl;
   public Boolean $Stdebug$Mnform$St;
   public final ModuleMethod android$Mnlog$Mnform;
   /**
    * Maps symbols to the form, its components and event handlers; null until run() creates it,
    * which lookupInFormEnvironment tolerates but isBoundInFormEnvironment and addToFormEnvironment
    * do not.
    */
   public Environment form$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   /**
    * Holds global variable values, filled by $define from global$Mnvars$Mnto$Mncreate.
    */
   public Environment global$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod lookup$Mnhandler;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Both component fields are assigned by $define through SlotSet using the component's symbol,
    * so each field name must match its symbol exactly.
    */
   public AdMobInterstitial AdMob_Interstitial1;
   public WebViewer Web_Viewer1;
   /**
    * Work queues built with cons, so each holds its newest entry first; $define reverses all but
    * the event list before walking them.
    */
   public LList events$Mnto$Mnregister;
   public LList components$Mnto$Mncreate;
   public LList global$Mnvars$Mnto$Mncreate;
   public LList form$Mndo$Mnafter$Mncreation;
   public final ModuleMethod $define;
   static final SimpleSymbol sym$Form;
   static final SimpleSymbol sym$Form$Initialize;
   public final ModuleMethod live3$Initialize;
   static final SimpleSymbol sym$Initialize;
   static final SimpleSymbol sym$LoadAd;
   static final SimpleSymbol sym$AdMob_Interstitial1;
   static final SimpleSymbol sym$boolean;
   static final SimpleSymbol sym$TitleVisible;
   static final SimpleSymbol sym$Title;
   static final SimpleSymbol sym$ScreenOrientation;
   static final SimpleSymbol sym$number;
   static final IntNum backgroundColor;
   static final SimpleSymbol sym$BackgroundColor;
   static final SimpleSymbol sym$text;
   static final SimpleSymbol sym$AppName;
   static final SimpleSymbol sym$HomeUrl;
   static final SimpleSymbol sym$Web_Viewer1;
   static final SimpleSymbol sym$AdLoaded;
   static final SimpleSymbol sym$getMessage;
   static final SimpleSymbol sym$TheNullValue;
   public final ModuleMethod AdMob_Interstitial1$AdLoaded;

   public void androidLogForm(Object $val) {
   }

   /**
    * The formatted message goes to androidLogForm before the put; the environment must already
    * exist, so this is only usable after run() has created it.
    */
   public void addToFormEnvironment(Symbol name, Object value) {
      Object[] args = new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value};
      FString message = Format.formatToString(0, args);
      this.androidLogForm(message);
      this.form$Mnenvironment.put(name, value);
   }

   /**
    * Returns defaultValue when the environment has not been created yet or the symbol has no
    * binding, so a lookup before run() does not throw.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      Environment environment = this.form$Mnenvironment;
      return environment != null && environment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
   }

   /**
    * Uses Boolean.FALSE as default, which a binding could also hold; callers that must tell
    * unbound from false use isBoundInFormEnvironment first, as dispatchEvent does.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Reads form$Mnenvironment with no null check, so it must only be called after run() has
    * created the environment.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   /**
    * Same as addToFormEnvironment but targets the global-variable environment, which must also
    * exist first.
    */
   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      Object[] args = new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value};
      FString message = Format.formatToString(0, args);
      this.androidLogForm(message);
      this.global$Mnvar$Mnenvironment.put(name, value);
   }

   /**
    * Each entry is a pair (componentName . eventName), later read with car and cdr.
    */
   public void addToEvents(Object componentName, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Each entry is a four-element list that $define reads with car, cadr, caddr and cadddr;
    * initThunk may be #f to mean no property setup.
    */
   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
   }

   /**
    * Each entry is a two-element list (var valThunk); $define calls the thunk and stores its
    * result under var.
    */
   public void addToGlobalVars(Object var, Object valThunk) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Entries are forced with misc.force in $define, so a Promise such as the one run() queues is
    * evaluated there.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * A null message is passed on as null, not as the text null.
    */
   public void sendError(Object message) {
      RetValManager.sendError(message == null ? null : message.toString());
   }

   /**
    * Calls getMessage on ex through Kawa's named-part lookup, so any object with that method
    * works, then shows a runtime error alert with the YailRuntimeError error type or Runtime Error
    * and the button text End Application. Anything thrown along the way propagates unchanged.
    */
   public void processException(Object ex) {
      try {
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, sym$getMessage));
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
      Symbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
      if (!this.isBoundInFormEnvironment(componentSymbol)) {
         EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
         return false;
      } else if (this.lookupInFormEnvironment(componentSymbol) != componentObject) {
         return false;
      } else {
         Object handler = this.lookupHandler(registeredComponentName, eventName);

         try {
            // The Java argument array becomes a Scheme list so apply can spread it over the
            // handler's parameters.
            Scheme.apply.apply2(handler, LList.makeList(args, 0));
            return true;
         } catch (PermissionException exception) {
            exception.printStackTrace();
            boolean formNeedsPermission;
            if (this == componentObject) {
               formNeedsPermission = IsEqual.apply(eventName, "PermissionNeeded");
            } else {
               formNeedsPermission = false;
            }

            if (formNeedsPermission) {
               this.processException(exception);
            } else {
               this.PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
            }

            return false;
         } catch (Throwable exception) {
            String message = exception.getMessage();
            this.androidLogForm(message == null ? null : message.toString());
            exception.printStackTrace();
            this.processException(exception);
            return false;
         }
      }
   }

   /**
    * Turns both names into strings, builds the full event name, and returns what the form
    * environment holds under that symbol, or Boolean.FALSE if nothing; for Initialize on live3 the
    * name must resolve to the live3$Initialize symbol that run() stores the handler under.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      String componentString = componentName == null ? null : componentName.toString();
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentString, eventName == null ? null : eventName.toString())));
   }

   @Override
   public void $define() {
      try {
         // Makes Scheme Kawa's default language before any queued Scheme code runs.
         Language.setDefaults(Scheme.getInstance());

         try {
            this.run();
         } catch (Exception exception) {
            String message = exception.getMessage();
            this.androidLogForm(message == null ? null : message.toString());
            this.processException(exception);
         }

         live3 = this;
         // Binds the form itself under the symbol live3, which both component descriptors name as
         // their container.
         this.addToFormEnvironment(sym$Form, this);
         Object cursor = this.events$Mnto$Mnregister;

         // Walked newest first; each (component . event) pair is registered with EventDispatcher
         // by string name.
         while (cursor != LList.Empty) {
            Object current = cursor;

            Pair pair;
            try {
               pair = (Pair)current;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, current);
            }

            cursor = pair.getCdr();
            Object eventInfo = pair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
         }

         try {
            // Because it is consed last, *the-null-value* ends up last after the reverse, so it is
            // created after every other queued global, with null from nullValueThunk.
            this.addToGlobalVars(sym$TheNullValue, nullValueThunk);
            cursor = lists.reverse(this.global$Mnvars$Mnto$Mncreate);

            while (cursor != LList.Empty) {
               Object current = cursor;

               Pair pair;
               try {
                  pair = (Pair)current;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, current);
               }

               cursor = pair.getCdr();
               Object varVal = pair.getCar();
               Object var = lists.car.apply1(varVal);
               Object valThunk = lists.cadr.apply1(varVal);

               Symbol symbol;
               try {
                  symbol = (Symbol)var;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, var);
               }

               // The value is produced now by calling the thunk with no arguments, in registration
               // order.
               this.addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(valThunk));
            }

            // Deferred work runs before any component exists; outside the REPL this includes the
            // form-properties promise queued by run().
            cursor = lists.reverse(this.form$Mndo$Mnafter$Mncreation);

            while (cursor != LList.Empty) {
               Object current = cursor;

               Pair pair;
               try {
                  pair = (Pair)current;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, current);
               }

               cursor = pair.getCdr();
               Object thunk = pair.getCar();
               misc.force(thunk);
            }

            // Reversed once and walked three times, so every component is constructed before any
            // property thunk runs and every property thunk runs before any Initialize call.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);

            // create every component and store it in its field and in the form environment
            for (cursor = componentDescriptors; cursor != LList.Empty; ) {
               Object current = cursor;

               Pair pair;
               try {
                  pair = (Pair)current;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, current);
               }

               cursor = pair.getCdr();
               Object componentInfo = pair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               Object containerName = lists.car.apply1(componentInfo);

               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol)containerName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
               }

               // The container must already be bound; for both components here it is the form,
               // bound above. Invoke.make builds the component from its class-name string with the
               // container as the constructor argument.
               Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
               Object componentObject = Invoke.make.apply2(componentType, componentContainer);
               // Stores the object in the Java field named by the component symbol, e.g.
               // Web_Viewer1, and then under the same symbol in the form environment, which is the
               // object dispatchEvent compares against.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               Symbol nameSymbol;
               try {
                  nameSymbol = (Symbol)componentName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, componentName);
               }

               this.addToFormEnvironment(nameSymbol, componentObject);
            }

            // run the property initializers
            for (cursor = componentDescriptors; cursor != LList.Empty; ) {
               Object current = cursor;

               Pair pair;
               try {
                  pair = (Pair)current;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, current);
               }

               cursor = pair.getCdr();
               Object componentInfo = pair.getCar();
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // #f marks a descriptor with no property setup; otherwise the thunk sets properties
               // such as HomeUrl or AdUnitID.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            for (cursor = componentDescriptors; cursor != LList.Empty; ) {
               Object current = cursor;

               Pair pair;
               try {
                  pair = (Pair)current;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, current);
               }

               cursor = pair.getCdr();
               Object componentInfo = pair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               // Reads each component back from its field by name and initializes it now that all
               // components have their properties set.
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }

         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Joins the names of the given symbols with no separator and returns the resulting symbol, e.g.
    * AdMob_Interstitial1 and AdLoaded give AdMob_Interstitial1AdLoaded. An element that is not a
    * Symbol raises a WrongType naming symbol->string.
    */
   public static SimpleSymbol symbolAppend(Object[] args) {
      try {
         LList symbols = LList.makeList(args, 0);
         LList parts = LList.Empty;
         Object cursor = symbols;

         while (cursor != LList.Empty) {
            Object current = cursor;

            Pair pair;
            try {
               pair = (Pair)current;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, current);
            }

            cursor = pair.getCdr();
            Object element = pair.getCar();

            Symbol symbol;
            try {
               symbol = (Symbol)element;
            } catch (ClassCastException e) {
               throw new WrongType(e, "symbol->string", 1, element);
            }

            // Parts are consed and so collect in reverse; reverseInPlace restores argument order
            // before string-append.
            parts = Pair.make(misc.symbol$To$String(symbol), parts);
         }

         Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(parts));

         CharSequence sequence;
         try {
            sequence = (CharSequence)joined;
         } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, joined);
         }

         return misc.string$To$Symbol(sequence);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Thunk behind the form-properties promise forced by $define outside the REPL; each value is
    * coerced to the type named by the last argument, and the result of the final TitleVisible set
    * is returned. The REPL branch of run() sets the same five properties itself, so both must
    * change together.
    */
   static Object setFormProperties() {
      runtime.setAndCoerceProperty$Ex(sym$Form, sym$AppName, "HopeChannel", sym$text);
      runtime.setAndCoerceProperty$Ex(sym$Form, sym$BackgroundColor, backgroundColor, sym$number);
      runtime.setAndCoerceProperty$Ex(sym$Form, sym$ScreenOrientation, "landscape", sym$text);
      runtime.setAndCoerceProperty$Ex(sym$Form, sym$Title, "live3", sym$text);
      return runtime.setAndCoerceProperty$Ex(sym$Form, sym$TitleVisible, Boolean.FALSE, sym$boolean);
   }

   /**
    * Handler for the form's Initialize event; setThisForm makes this the current form before
    * LoadAd is called on AdMob_Interstitial1 with no arguments, and the AdLoaded handler then
    * shows the ad.
    */
   public Object live3$Initialize() {
      runtime.setThisForm();
      return runtime.callComponentMethod(sym$AdMob_Interstitial1, sym$LoadAd, LList.Empty, LList.Empty);
   }

   /**
    * Property thunk for Web_Viewer1 on the REPL path; setWebViewerHomeUrlFromDescriptor sets the
    * same HomeUrl for the descriptor path, so both must change together.
    */
   static Object setWebViewerHomeUrl() {
      return runtime.setAndCoerceProperty$Ex(sym$Web_Viewer1, sym$HomeUrl, "https://bcliveunivsecure-lh.akamaihd.net/i/HopeChannel_1@571270/index_392_av-p.m3u8?", sym$text);
   }

   static Object setWebViewerHomeUrlFromDescriptor() {
      return runtime.setAndCoerceProperty$Ex(sym$Web_Viewer1, sym$HomeUrl, "https://bcliveunivsecure-lh.akamaihd.net/i/HopeChannel_1@571270/index_392_av-p.m3u8?", sym$text);
   }

   /**
    * Property thunk for AdMob_Interstitial1 on the REPL path; setAdUnitIdFromDescriptor is its
    * descriptor-path twin and must stay identical.
    */
   static Object setAdUnitId() {
      return runtime.setAndCoerceProperty$Ex(sym$AdMob_Interstitial1, sym$AdUnitID, "YOUR_AD_UNIT_ID", sym$text);
   }

   static Object setAdUnitIdFromDescriptor() {
      return runtime.setAndCoerceProperty$Ex(sym$AdMob_Interstitial1, sym$AdUnitID, "YOUR_AD_UNIT_ID", sym$text);
   }

   /**
    * Handler for AdMob_Interstitial1's AdLoaded event; it shows the interstitial only after the ad
    * requested in live3$Initialize has loaded.
    */
   public Object AdMob_Interstitial1$AdLoaded() {
      runtime.setThisForm();
      return runtime.callComponentMethod(sym$AdMob_Interstitial1, sym$ShowInterstitialAd, LList.Empty, LList.Empty);
   }

   /**
    * Thunk behind *the-null-value*, so that global holds Java null.
    */
   static Object returnNull() {
      return null;
   }

   /**
    * Each selector passed here must equal the case that handles it in Live3Frame's match and apply
    * methods, or a call lands in the wrong Java method. The frame gets this form before any
    * ModuleMethod exists, so every instance selector has a target.
    */
   public live3() {
      ModuleInfo.register(this);
      Live3Frame frame = new Live3Frame();
      frame.form = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, sym$Android$Mnlog$Mnform, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, sym$Add$Mnto$Mnform$Mnenvironment, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, sym$Lookup$Mnin$Mnform$Mnenvironment, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, sym$Is$Mnbound$Mnin$Mnform$Mnenvironment, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, sym$Add$Mnto$Mnglobal$Mnvar$Mnenvironment, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, sym$Add$Mnto$Mnevents, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, sym$Add$Mnto$Mncomponents, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, sym$Add$Mnto$Mnglobal$Mnvars, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, sym$Add$Mnto$Mnform$Mndo$Mnafter$Mncreation, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 11, sym$Send$Mnerror, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 13, sym$DispatchEvent, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14, sym$Lookup$Mnhandler, 8194);
      // The static thunks are rebuilt on each construction and so refer to the newest frame.
      nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime697683523666678786.scm:574");
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
      this.live3$Initialize = new ModuleMethod(frame, 18, sym$Form$Initialize, 0);
      webViewerHomeUrlThunk = new ModuleMethod(frame, 19, null, 0);
      webViewerHomeUrlComponentThunk = new ModuleMethod(frame, 20, null, 0);
      adUnitIdThunk = new ModuleMethod(frame, 21, null, 0);
      adUnitIdComponentThunk = new ModuleMethod(frame, 22, null, 0);
      this.AdMob_Interstitial1$AdLoaded = new ModuleMethod(frame, 23, sym$AdMob_Interstitial1$AdLoaded, 0);
   }

   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;

      Throwable error;
      try {
         this.run(context);
         error = null;
      } catch (Throwable e) {
         error = e;
      }

      ModuleBody.runCleanup(context, error, consumer);
   }

   public final void run(CallContext context) {
      // context.consumer is the VoidConsumer set by run(), so values written to result below are
      // dropped.
      Consumer result = context.consumer;
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // Fresh environments named live3 and live3-global-vars replace any from an earlier run, and
      // the queues are emptied so a second run registers nothing twice.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(sym$Form));
      FString globalEnvironmentName = strings.stringAppend(new Object[]{misc.symbol$To$String(sym$Form), "-global-vars"});
      this.global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName == null ? null : globalEnvironmentName.toString());
      // Stays null until $define assigns it after this method returns.
      live3 = null;
      this.form$Mnname$Mnsymbol = sym$Form;
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      // in the REPL everything is applied at once, otherwise it is queued for $define
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(sym$Form, sym$AppName, "HopeChannel", sym$text);
         runtime.setAndCoerceProperty$Ex(sym$Form, sym$BackgroundColor, backgroundColor, sym$number);
         runtime.setAndCoerceProperty$Ex(sym$Form, sym$ScreenOrientation, "landscape", sym$text);
         runtime.setAndCoerceProperty$Ex(sym$Form, sym$Title, "live3", sym$text);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(sym$Form, sym$TitleVisible, Boolean.FALSE, sym$boolean), result);
      } else {
         // The promise wraps selector 17, setFormProperties, and is forced in $define before any
         // component is created.
         this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // The REPL puts the handler in its current form's environment; otherwise it goes into
         // this form's environment under live3$Initialize, where lookupHandler finds it.
         runtime.addToCurrentFormEnvironment(sym$Form$Initialize, this.live3$Initialize);
      } else {
         this.addToFormEnvironment(sym$Form$Initialize, this.live3$Initialize);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // These string names match the symbols that the non-REPL branch queues for $define to
         // register.
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "live3", "Initialize");
      } else {
         this.addToEvents(sym$Form, sym$Initialize);
      }

      // The field stays null until $define creates the component and assigns it by name.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // The REPL path uses the Repl class-name string and the selector 19 thunk; the descriptor
         // gets the selector 20 thunk instead.
         Values.writeValues(runtime.addComponentWithinRepl(sym$Form, str$com$google$appinventor$components$runtime$WebViewer$Repl, sym$Web_Viewer1, webViewerHomeUrlThunk), result);
      } else {
         this.addToComponents(sym$Form, str$com$google$appinventor$components$runtime$WebViewer, sym$Web_Viewer1, webViewerHomeUrlComponentThunk);
      }

      this.AdMob_Interstitial1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // Same split as for Web_Viewer1: selector 21 for the REPL, selector 22 for the
         // descriptor.
         Values.writeValues(runtime.addComponentWithinRepl(sym$Form, str$com$google$appinventor$components$runtime$AdMobInterstitial$Repl, sym$AdMob_Interstitial1, adUnitIdThunk), result);
      } else {
         this.addToComponents(sym$Form, str$com$google$appinventor$components$runtime$AdMobInterstitial, sym$AdMob_Interstitial1, adUnitIdComponentThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(sym$AdMob_Interstitial1$AdLoaded, this.AdMob_Interstitial1$AdLoaded);
      } else {
         this.addToFormEnvironment(sym$AdMob_Interstitial1$AdLoaded, this.AdMob_Interstitial1$AdLoaded);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "AdMob_Interstitial1", "AdLoaded");
      } else {
         this.addToEvents(sym$AdMob_Interstitial1, sym$AdLoaded);
      }

      // Called only after every property, component and event above has been applied or queued.
      runtime.initRuntime();
   }

   static {
      // readResolve is used so that each name maps to one shared SimpleSymbol, letting equal names
      // compare as the same object.
      try {
         sym$Lookup$Mnhandler = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         sym$DispatchEvent = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         sym$Send$Mnerror = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         sym$Add$Mnto$Mnform$Mndo$Mnafter$Mncreation = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         sym$Add$Mnto$Mnglobal$Mnvars = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         sym$Add$Mnto$Mncomponents = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         sym$Add$Mnto$Mnevents = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         sym$Add$Mnto$Mnglobal$Mnvar$Mnenvironment = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         sym$Is$Mnbound$Mnin$Mnform$Mnenvironment = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         sym$Lookup$Mnin$Mnform$Mnenvironment = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         sym$Add$Mnto$Mnform$Mnenvironment = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         sym$Android$Mnlog$Mnform = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         sym$AdLoaded = (SimpleSymbol)(new SimpleSymbol("AdLoaded")).readResolve();
         sym$AdMob_Interstitial1$AdLoaded = (SimpleSymbol)(new SimpleSymbol("AdMob_Interstitial1$AdLoaded")).readResolve();
         sym$ShowInterstitialAd = (SimpleSymbol)(new SimpleSymbol("ShowInterstitialAd")).readResolve();
         str$com$google$appinventor$components$runtime$AdMobInterstitial = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
         sym$AdUnitID = (SimpleSymbol)(new SimpleSymbol("AdUnitID")).readResolve();
         str$com$google$appinventor$components$runtime$AdMobInterstitial$Repl = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
         str$com$google$appinventor$components$runtime$WebViewer = new FString("com.google.appinventor.components.runtime.WebViewer");
         sym$HomeUrl = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         sym$Web_Viewer1 = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         str$com$google$appinventor$components$runtime$WebViewer$Repl = new FString("com.google.appinventor.components.runtime.WebViewer");
         sym$Initialize = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
         // The handler symbol joins the screen name live3 and Initialize, matching the full event
         // name for the form's Initialize event.
         sym$Form$Initialize = (SimpleSymbol)(new SimpleSymbol("live3$Initialize")).readResolve();
         sym$LoadAd = (SimpleSymbol)(new SimpleSymbol("LoadAd")).readResolve();
         sym$AdMob_Interstitial1 = (SimpleSymbol)(new SimpleSymbol("AdMob_Interstitial1")).readResolve();
         sym$boolean = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         sym$TitleVisible = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
         sym$Title = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         sym$ScreenOrientation = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
         sym$number = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         // two words keep the ARGB color value unsigned
         backgroundColor = IntNum.make(new int[]{-16738680, 0});
         sym$BackgroundColor = (SimpleSymbol)(new SimpleSymbol("BackgroundColor")).readResolve();
         sym$text = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         sym$AppName = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         sym$TheNullValue = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         sym$getMessage = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         // The screen's own name; it names both environments and is the container symbol for every
         // component.
         sym$Form = (SimpleSymbol)(new SimpleSymbol("live3")).readResolve();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Same unchecked rethrow as in Live3Frame: throws the Throwable itself, unwrapped, through
    * methods that don't declare it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
