/*
 * Stand-in for the part of Kawa that this app calls: format with the ~A directive, which puts
 * the display form of the next argument in its place.
 */
package gnu.kawa.functions;

import gnu.lists.FString;

public class Format {
    /** args[0] is the format, the rest its arguments; the int (0 from every caller) is unused. */
    public static FString formatToString(int unused, Object[] args) {
        String format = args[0].toString();
        StringBuilder out = new StringBuilder();
        int next = 1;
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
                out.append(args[next++]);
                i++;
            } else {
                out.append(format.charAt(i));
            }
        }
        return new FString(out.toString());
    }
}
