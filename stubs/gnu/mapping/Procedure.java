/*
 * Stand-in for the part of Kawa that this app calls: a procedure, applied directly with a fixed
 * number of arguments or generically through applyN.
 */
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

public abstract class Procedure {
    private final Object name;
    private final Map<String, Object> properties = new HashMap<>();

    protected Procedure(Object name) {
        this.name = name;
    }

    /** The generic call. Each applyK below ends here unless a subclass has a shorter way. */
    public abstract Object applyN(Object[] args) throws Throwable;

    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    public Object apply1(Object arg1) throws Throwable {
        return applyN(new Object[] {arg1});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[] {arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3});
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return applyN(new Object[] {arg1, arg2, arg3, arg4});
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    public IllegalArgumentException wrongArguments(int count) {
        return new IllegalArgumentException("call to '" + this + "' has the wrong number of arguments (" + count + ")");
    }

    /** Named by its name, or by its source location when it has none. */
    @Override
    public String toString() {
        return name != null ? getName() : "#<procedure " + properties.get("source-location") + ">";
    }
}
