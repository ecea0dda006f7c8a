/*
 * Stand-in for the part of Kawa that this app calls: an argument or value of the wrong type.
 */
package gnu.mapping;

public class WrongType extends IllegalArgumentException {
    /** A positive argumentNumber names that argument; any other names the value alone. */
    public WrongType(ClassCastException cause, String procedureName, int argumentNumber, Object value) {
        super((argumentNumber > 0 ? "Argument #" + argumentNumber + " (" + value + ") to '" : "Value (" + value + ") for '")
                + procedureName + "' has the wrong type", cause);
    }
}
