/*
 * Routes calls made through Kawa procedure objects to the methods of one live2 screen held in
 * mainForm. Each ModuleMethod carries a selector number fixed when the screen's constructor builds
 * it. The matchN methods check the argument count and types for that selector and store the
 * arguments in the CallContext. The applyN methods cast the arguments and call the matching screen
 * method. Selectors not handled at a given arity fall through to ModuleBody, and every
 * instance-method case needs mainForm to be assigned before the procedure is invoked.
 */
package io.zaldatec.bdemon809.HopeChannel;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Live2Frame extends ModuleBody {
    /**
     * Screen that all instance selectors call into; the screen's constructor assigns it right
     * after creating the frame, and it is null until then.
     */
    live2 mainForm;

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object object) {
        try {
                switch (moduleMethod.selector) {
                        case 1:
                            this.mainForm.androidLogForm(object);
                            return Values.empty;
                        case 3:
                            try {
                                // One-argument form of the lookup: an unbound symbol yields
                                // Boolean.FALSE, the default supplied by the screen's overload.
                                return this.mainForm.lookupInFormEnvironment((Symbol) object);
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "lookup-in-form-environment", 1, object);
                            }
                        case 5:
                            try {
                                // The Java boolean is mapped onto the shared Boolean constants so
                                // Scheme code sees true or false values it can compare.
                                return this.mainForm.isBoundInFormEnvironment((Symbol) object) ? Boolean.TRUE : Boolean.FALSE;
                            } catch (ClassCastException e2) {
                                throw new WrongType(e2, "is-bound-in-form-environment", 1, object);
                            }
                        case 10:
                            // Any object is accepted and queued; the screen later forces it during
                            // $define.
                            this.mainForm.addToFormDoAfterCreation(object);
                            return Values.empty;
                        case 11:
                            this.mainForm.sendError(object);
                            return Values.empty;
                        case 12:
                            this.mainForm.processException(object);
                            return Values.empty;
                        default:
                            // Selectors not listed for one argument are left to ModuleBody's
                            // default handling.
                            return super.apply1(moduleMethod, object);
                }
        } catch (Throwable thr) {
                // rethrow lets every Throwable, checked or not, leave unchanged and unwrapped; the
                // WrongType errors built above pass through the same way.
                throw Live2Frame.rethrow(thr);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 12:
                // process-exception matches only Throwable arguments, although the screen method
                // itself takes any Object.
                if (!(object instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = object;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // Logging and error sending take any value, so no type check is made.
            case 1:
            case 11:
                callContext.value1 = object;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
            case 5:
                // Lookup and the bound check need a Symbol; a non-Symbol gets the same code this
                // class returns for every bad first argument.
                if (!(object instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = object;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 10:
                callContext.value1 = object;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, object, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object object, Object object2) {
        try {
                switch (moduleMethod.selector) {
                        case 2:
                            try {
                                this.mainForm.addToFormEnvironment((Symbol) object, object2);
                                return Values.empty;
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "add-to-form-environment", 1, object);
                            }
                        case 3:
                            try {
                                // Two-argument lookup: object2 is returned when the symbol is
                                // unbound.
                                return this.mainForm.lookupInFormEnvironment((Symbol) object, object2);
                            } catch (ClassCastException e2) {
                                throw new WrongType(e2, "lookup-in-form-environment", 1, object);
                            }
                        case 6:
                            try {
                                this.mainForm.addToGlobalVarEnvironment((Symbol) object, object2);
                                return Values.empty;
                            } catch (ClassCastException e3) {
                                throw new WrongType(e3, "add-to-global-var-environment", 1, object);
                            }
                        case 7:
                            this.mainForm.addToEvents(object, object2);
                            return Values.empty;
                        case 9:
                            this.mainForm.addToGlobalVars(object, object2);
                            return Values.empty;
                        case 14:
                            // Returns the handler bound under the full event name, or
                            // Boolean.FALSE when none is bound.
                            return this.mainForm.lookupHandler(object, object2);
                        default:
                            return super.apply2(moduleMethod, object, object2);
                }
        } catch (Throwable thr) {
                throw Live2Frame.rethrow(thr);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object object, Object object2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 7:
            case 9:
            case 14:
                callContext.value1 = object;
                callContext.value2 = object2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 2:
            case 3:
            case 6:
                if (!(object instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = object;
                callContext.value2 = object2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, object, object2, callContext);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4) {
        try {
                switch (moduleMethod.selector) {
                        case 8:
                            this.mainForm.addToComponents(object, object2, object3, object4);
                            return Values.empty;
                        case 13: {
                            Component component;
                            try {
                                component = (Component) object;
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "dispatchEvent", 1, object);
                            }
                            String componentName;
                            try {
                                componentName = (String) object2;
                            } catch (ClassCastException e2) {
                                throw new WrongType(e2, "dispatchEvent", 2, object2);
                            }
                            String eventName;
                            try {
                                eventName = (String) object3;
                            } catch (ClassCastException e3) {
                                throw new WrongType(e3, "dispatchEvent", 3, object3);
                            }
                            Object[] eventArgs;
                            try {
                                eventArgs = (Object[]) object4;
                            } catch (ClassCastException e4) {
                                throw new WrongType(e4, "dispatchEvent", 4, object4);
                            }
                            // The boolean result tells the caller whether a handler ran without
                            // error.
                            return this.mainForm.dispatchEvent(component, componentName, eventName, eventArgs) ? Boolean.TRUE : Boolean.FALSE;
                        }
                        default:
                            return super.apply4(moduleMethod, object, object2, object3, object4);
                }
        } catch (Throwable thr) {
                throw Live2Frame.rethrow(thr);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8:
                callContext.value1 = object;
                callContext.value2 = object2;
                callContext.value3 = object3;
                callContext.value4 = object4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 13:
                if (!(object instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = object;
                if (!(object2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = object2;
                if (!(object3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = object3;
                if (!(object4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = object4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, object, object2, object3, object4, callContext);
        }
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 15:
                return live2.returnNull();
            case 16:
                this.mainForm.$define();
                return Values.empty;
            case 17:
                return live2.initializeProperties();
            case 18:
                return this.mainForm.live2$Initialize();
            case 19:
                return live2.setWebViewerHomeUrl();
            case 20:
                return live2.setWebViewerHomeUrlFromDescriptor();
            case 21:
                return live2.setAdUnitId();
            case 22:
                return live2.setAdUnitIdFromDescriptor();
            case 23:
                return this.mainForm.AdMob_Interstitial1$AdLoaded();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Throws the given Throwable as an unchecked type through generic erasure and never returns.
     * The RuntimeException return type only lets callers write throw rethrow(...), so the compiler
     * treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
