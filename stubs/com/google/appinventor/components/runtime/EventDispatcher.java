/*
 * Stand-in for the app builder's component runtime: keeps who wants which event under which
 * component name, and hands each raised event to them.
 */
package com.google.appinventor.components.runtime;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    /** Event name to (who handles it, component name) pairs. */
    private static final Map<String, CopyOnWriteArrayList<Map.Entry<HandlesEventDispatching, String>>> delegations = new ConcurrentHashMap<>();

    public static void registerEventForDelegation(HandlesEventDispatching handler, String componentName, String eventName) {
        delegations.computeIfAbsent(eventName, name -> new CopyOnWriteArrayList<>()).addIfAbsent(new SimpleImmutableEntry<>(handler, componentName));
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching handler, String componentName, String eventName) {
        List<Map.Entry<HandlesEventDispatching, String>> list = delegations.get(eventName);
        if (list != null) {
            list.remove(new SimpleImmutableEntry<>(handler, componentName));
        }
    }

    /**
     * Hands the event to every delegation for its name; each one's handler tells whether the
     * component is its own. The list is walked as it was, so a delegation may unregister itself.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Map.Entry<HandlesEventDispatching, String> delegation : delegations.getOrDefault(eventName, new CopyOnWriteArrayList<>())) {
            handled |= delegation.getKey().dispatchEvent(component, delegation.getValue(), eventName, args);
        }
        return handled;
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }
}
