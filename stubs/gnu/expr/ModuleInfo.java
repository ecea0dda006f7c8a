/*
 * Stand-in for the part of Kawa that this app calls: the record of module instances.
 */
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    /** Records the newest instance of the module's class. */
    public static void register(Object module) {
        instances.put(module.getClass(), module);
    }
}
