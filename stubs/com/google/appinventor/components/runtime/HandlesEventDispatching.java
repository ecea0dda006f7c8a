/*
 * Stand-in for the app builder's component runtime: what takes the events delegated to it.
 */
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Whether a handler took the event that the component, known here by that name, raised. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
