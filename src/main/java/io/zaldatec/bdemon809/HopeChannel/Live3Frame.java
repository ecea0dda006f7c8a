/*
 * Routes calls on the form's Scheme-visible procedures to the live3 form's Java methods, telling
 * them apart by the numeric selector each ModuleMethod carries. A matchN method checks argument
 * types for its arity and selector, stores the arguments, the procedure and the argument count in
 * the CallContext, and returns 0, or returns a negative code for a bad argument. The applyN method
 * for the same arity then switches on the same selector and makes the call, returning Values.empty
 * for methods that produce nothing. These selectors must stay in step with those the live3
 * constructor gives each ModuleMethod; any other selector falls through to ModuleBody.
 */
package io.zaldatec.bdemon809.HopeChannel;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Live3Frame extends ModuleBody
{
    /**
     * Form that instance selectors act on; the live3 constructor sets it right after creating the
     * frame, and any instance selector applied while it is still null fails with a
     * NullPointerException.
     */
    live3 form;

    /**
     * Accepts the nine no-argument selectors 15 to 23 without any checks; pc records how many
     * argument slots were filled, here 0.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 15:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 16:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 17:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Matches one-argument calls: selectors 3 and 5 require a Symbol and 12 a Throwable, while 1,
     * 10 and 11 take any object. On a mismatch value1 is not stored and a negative code is
     * returned instead of 0.
     */
    @Override
    public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                // Both environment lookups key on symbols, so any other value is turned away here
                // before apply1 reaches its cast.
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 10:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 11:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                // processException takes an Object, but this selector lets only Throwables
                // through.
                if (!(value1 instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // Selectors of other arities, such as 2 or 13, are left to ModuleBody's default
            // matching.
            default:
                return super.match1(moduleMethod, value1, callContext);
        }
    }

    /**
     * Matches two-argument calls: 2, 3 and 6 need a Symbol first because they read or write an
     * Environment keyed by symbols, while 7, 9 and 14 take any two objects; the second argument is
     * never checked.
     */
    @Override
    public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 2:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // Selector 3 is matched here as well as in match1, so lookup-in-form-environment can
            // be called with or without a default; apply2 passes the second argument as that
            // default.
            case 3:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 6:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 7:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 9:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 14:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    /**
     * Matches the two four-argument selectors: 8 stores its arguments unchecked, while 13 checks
     * each argument in order and stops at the first wrong one.
     */
    @Override
    public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 13:
                // Each argument position returns its own negative code, one higher than the
                // position before, so a wrong third argument gives a different result from a wrong
                // first one; arguments checked before the failure are already in the context.
                if (!(value1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    /**
     * Runs the no-argument selectors: 15, 17 and 19 to 22 call static live3 methods and need no
     * form, while 16, 18 and 23 go through the form field; 16 returns Values.empty because $define
     * returns nothing.
     */
    @Override
    public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 15: {
                return live3.returnNull();
            }
            case 16: {
                this.form.$define();
                return Values.empty;
            }
            case 17: {
                return live3.setFormProperties();
            }
            case 18: {
                return this.form.live3$Initialize();
            }
            case 19: {
                return live3.setWebViewerHomeUrl();
            }
            case 20: {
                return live3.setWebViewerHomeUrlFromDescriptor();
            }
            case 21: {
                return live3.setAdUnitId();
            }
            case 22: {
                return live3.setAdUnitIdFromDescriptor();
            }
            case 23: {
                return this.form.AdMob_Interstitial1$AdLoaded();
            }
            default: {
                return super.apply0(moduleMethod);
            }
        }
    }

    /**
     * Runs the one-argument selectors; void methods report Values.empty, and any Throwable,
     * checked or not, leaves through rethrow unchanged so the method need not declare it.
     */
    @Override
    public Object apply1(final ModuleMethod moduleMethod, final Object o) {
        try {
            switch (moduleMethod.selector) {
                case 1: {
                    this.form.androidLogForm(o);
                    return Values.empty;
                }
                case 10: {
                    this.form.addToFormDoAfterCreation(o);
                    return Values.empty;
                }
                case 12: {
                    this.form.processException(o);
                    return Values.empty;
                }
                // A failing cast is reported as a WrongType naming the Scheme procedure and
                // argument 1, not as a bare ClassCastException.
                case 3: {
                    final live3 form = this.form;
                    Symbol symbol2;
                    try {
                        symbol2 = (Symbol)o;
                    }
                    catch (ClassCastException ex2) {
                        throw new WrongType(ex2, "lookup-in-form-environment", 1, o);
                    }
                    return form.lookupInFormEnvironment(symbol2);
                }
                case 5: {
                    final live3 form2 = this.form;
                    Symbol symbol3;
                    try {
                        symbol3 = (Symbol)o;
                    }
                    catch (ClassCastException ex3) {
                        throw new WrongType(ex3, "is-bound-in-form-environment", 1, o);
                    }
                    // The Java boolean is boxed as Boolean.TRUE or Boolean.FALSE, the objects
                    // Scheme code sees as true and false.
                    return form2.isBoundInFormEnvironment(symbol3) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11: {
                    this.form.sendError(o);
                    return Values.empty;
                }
            }
            // Selectors with no case here, including those valid only at other arities, go to
            // ModuleBody.
            return super.apply1(moduleMethod, o);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    /**
     * Runs the two-argument selectors: 2 and 6 store a value under a symbol in the form or
     * global-variable environment, 3 looks a symbol up with the second argument as default, 14
     * returns the handler for a component and event name, and 7 and 9 queue an event or global
     * variable for $define.
     */
    @Override
    public Object apply2(final ModuleMethod moduleMethod, final Object o, final Object o2) {
        try {
            switch (moduleMethod.selector) {
                case 2: {
                    final live3 form = this.form;
                    Symbol symbol2;
                    try {
                        symbol2 = (Symbol)o;
                    }
                catch (ClassCastException ex3) {
                    throw new WrongType(ex3, "add-to-form-environment", 1, o);
                }
                    form.addToFormEnvironment(symbol2, o2);
                    return Values.empty;
                }
                // Same lookup as the one-argument case, but a missing binding yields o2 instead of
                // Boolean.FALSE.
                case 3: {
                    final live3 form2 = this.form;
                    Symbol symbol3;
                    try {
                        symbol3 = (Symbol)o;
                    }
                catch (ClassCastException ex2) {
                    throw new WrongType(ex2, "lookup-in-form-environment", 1, o);
                }
                    return form2.lookupInFormEnvironment(symbol3, o2);
                }
                case 6: {
                    final live3 form3 = this.form;
                    Symbol symbol4;
                    try {
                        symbol4 = (Symbol)o;
                    }
                catch (ClassCastException ex4) {
                    throw new WrongType(ex4, "add-to-global-var-environment", 1, o);
                }
                    form3.addToGlobalVarEnvironment(symbol4, o2);
                    return Values.empty;
                }
                case 14: {
                    return this.form.lookupHandler(o, o2);
                }
                case 7: {
                    this.form.addToEvents(o, o2);
                    return Values.empty;
                }
                case 9: {
                    this.form.addToGlobalVars(o, o2);
                    return Values.empty;
                }
            }
            return super.apply2(moduleMethod, o, o2);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Runs the four-argument selectors: 8 queues a component descriptor for $define, and 13 hands
     * an event to the form's dispatcher.
     */
    @Override
    public Object apply4(final ModuleMethod moduleMethod, final Object o, final Object o2, final Object o3, final Object o4) {
        try {
            switch (moduleMethod.selector) {
                case 8: {
                    this.form.addToComponents(o, o2, o3, o4);
                    return Values.empty;
                }
                // Each argument is cast in order and a failure names its position, 1 to 4, in the
                // WrongType; the boolean result is boxed like the other predicate selectors.
                case 13: {
                    final live3 form = this.form;
                    Component component2;
                    try {
                        component2 = (Component)o;
                    }
                catch (ClassCastException ex5) {
                    throw new WrongType(ex5, "dispatchEvent", 1, o);
                }
                    String s2;
                    try {
                        s2 = (String)o2;
                    }
                catch (ClassCastException ex4) {
                    throw new WrongType(ex4, "dispatchEvent", 2, o2);
                }
                    String s3;
                    try {
                        s3 = (String)o3;
                    }
                catch (ClassCastException ex3) {
                    throw new WrongType(ex3, "dispatchEvent", 3, o3);
                }
                    Object[] array;
                    try {
                        array = (Object[])o4;
                    }
                catch (ClassCastException ex2) {
                    throw new WrongType(ex2, "dispatchEvent", 4, o4);
                }
                    return form.dispatchEvent(component2, s2, s3, array) ? Boolean.TRUE : Boolean.FALSE;
                }
            }
            return super.apply4(moduleMethod, o, o2, o3, o4);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the given Throwable itself, without wrapping; since T is inferred as an unchecked
     * type at each call site, checked exceptions pass through methods that don't declare them, and
     * the RuntimeException return type lets callers write throw rethrow(e) so Java sees the branch
     * end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
