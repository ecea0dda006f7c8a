/*
 * Stand-in for the app builder's component runtime: the type of every component, the form
 * included.
 */
package com.google.appinventor.components.runtime;

public interface Component {
}
