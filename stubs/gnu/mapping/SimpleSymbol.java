/*
 * Stand-in for the part of Kawa that this app calls: a symbol that readResolve turns into the
 * one shared symbol of its name, so that symbols of the same name are identical.
 */
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> table = new ConcurrentHashMap<>();

    public SimpleSymbol(String name) {
        super(name);
    }

    /** The first symbol that was resolved under this name. */
    public Object readResolve() {
        SimpleSymbol known = table.putIfAbsent(getName(), this);
        return known == null ? this : known;
    }
}
