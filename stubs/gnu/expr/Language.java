/*
 * Stand-in for the part of Kawa that this app calls: the language that code runs in.
 */
package gnu.expr;

public class Language {
    private static Language defaults;

    public static void setDefaults(Language language) {
        defaults = language;
    }
}
