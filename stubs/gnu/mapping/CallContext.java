/*
 * Stand-in for the part of Kawa that this app calls: the per-thread call context, where a
 * procedure's result consumer is kept and where matchN leaves the arguments it accepted.
 */
package gnu.mapping;

import gnu.lists.Consumer;
import gnu.lists.VoidConsumer;

public class CallContext {
    private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

    public Consumer consumer = VoidConsumer.instance;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
    public Procedure proc;
    /** How many of value1..value4 hold arguments. */
    public int pc;

    public static CallContext getInstance() {
        return current.get();
    }
}
