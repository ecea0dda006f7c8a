/*
 * Stand-in for the part of Kawa that this app calls: (object:name), a procedure that calls the
 * object's public method of that name.
 */
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart extends Procedure {
    public static final GetNamedPart getNamedPart = new GetNamedPart();

    private GetNamedPart() {
        super("get-named-part");
    }

    @Override
    public Object applyN(Object[] args) {
        if (args.length != 2) {
            throw wrongArguments(args.length);
        }
        return new NamedMethod(args[0], args[1].toString());
    }

    /** Calls the first public method of the name that takes the arguments it is applied to. */
    static class NamedMethod extends Procedure {
        private final Object target;

        NamedMethod(Object target, String name) {
            super(name);
            this.target = target;
        }

        @Override
        public Object applyN(Object[] args) throws Throwable {
            // The first public method with this name whose parameters accept the arguments is
            // called, in whatever order getMethods returns them; unlike Kawa, no most specific
            // overload is chosen.
            for (Method method : target.getClass().getMethods()) {
                Object[] converted = method.getName().equals(getName()) ? convert(method.getParameterTypes(), args) : null;
                if (converted != null) {
                    try {
                        Object result = method.invoke(target, converted);
                        return method.getReturnType() == void.class ? Values.empty : result;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            throw new IllegalArgumentException("no method " + getName() + " of " + target + " takes " + args.length + " such arguments");
        }

        /** The arguments as the parameters take them (a number as int, long or double), or null. */
        private static Object[] convert(Class<?>[] types, Object[] args) {
            if (types.length != args.length) {
                return null;
            }
            Object[] converted = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = types[i];
                Object arg = args[i];
                // Numbers are converted only for int, long and double parameters, so a method
                // taking float, short or byte never matches a number here, whereas Kawa converts
                // numbers to those types as well.
                if (arg instanceof Number && type == int.class) {
                    converted[i] = ((Number) arg).intValue();
                } else if (arg instanceof Number && type == long.class) {
                    converted[i] = ((Number) arg).longValue();
                } else if (arg instanceof Number && type == double.class) {
                    converted[i] = ((Number) arg).doubleValue();
                } else if (type == boolean.class ? arg instanceof Boolean : !type.isPrimitive() && (arg == null || type.isInstance(arg))) {
                    converted[i] = arg;
                } else {
                    return null;
                }
            }
            return converted;
        }
    }
}
