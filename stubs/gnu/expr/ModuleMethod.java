/*
 * Stand-in for the part of Kawa that this app calls: a procedure of a module, told apart from the
 * module's others by its selector.
 */
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

import java.util.Arrays;

public class ModuleMethod extends Procedure {
    public final ModuleBody module;
    public final int selector;
    /** The arity packed as minimum + maximum * 4096; a negative maximum takes any number. */
    private final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name);
        this.module = module;
        this.selector = selector;
        this.numArgs = numArgs;
    }

    @Override
    public Object apply0() throws Throwable {
        return module.apply0(this);
    }

    @Override
    public Object apply1(Object arg1) throws Throwable {
        return module.apply1(this, arg1);
    }

    @Override
    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return module.apply2(this, arg1, arg2);
    }

    @Override
    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return module.apply4(this, arg1, arg2, arg3, arg4);
    }

    /**
     * The generic call: checks the arity, lets the module's matchN accept the arguments and then
     * applies what it stored. Codes -786431 to -786428 refuse argument 1 to 4 for its type.
     */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        int minimum = numArgs & 0xFFF;
        int maximum = numArgs >> 12;
        if (args.length < minimum || (maximum >= 0 && args.length > maximum)) {
            throw wrongArguments(args.length);
        }
        if (maximum < 0) {
            return module.applyN(this, args);
        }
        CallContext context = CallContext.getInstance();
        int code;
        switch (args.length) {
            case 0:
                code = module.match0(this, context);
                break;
            case 1:
                code = module.match1(this, args[0], context);
                break;
            case 2:
                code = module.match2(this, args[0], args[1], context);
                break;
            case 4:
                code = module.match4(this, args[0], args[1], args[2], args[3], context);
                break;
            default:
                code = -1;
        }
        if (code == 0) {
            Object[] values = {context.value1, context.value2, context.value3, context.value4};
            return module.applyN((ModuleMethod) context.proc, Arrays.copyOf(values, context.pc));
        }
        int argument = code + 786432;
        if (argument >= 1 && argument <= args.length) {
            throw new WrongType(new ClassCastException(), getName(), argument, args[argument - 1]);
        }
        throw wrongArguments(args.length);
    }
}
