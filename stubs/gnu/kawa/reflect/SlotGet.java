/*
 * Stand-in for the part of Kawa that this app calls: field, which reads an object's public field.
 */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotGet extends Procedure {
    public static final SlotGet field = new SlotGet();

    private SlotGet() {
        super("field");
    }

    /** (field object name), the name a symbol or a string. */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        if (args.length != 2) {
            throw wrongArguments(args.length);
        }
        return args[0].getClass().getField(args[1].toString()).get(args[0]);
    }
}
