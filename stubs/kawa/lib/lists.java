/*
 * Stand-in for the part of Kawa that this app calls: the list procedures.
 */
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class lists {
    public static final Procedure car = new Accessor("car", 0, true);
    public static final Procedure cdr = new Accessor("cdr", 1, false);
    public static final Procedure cadr = new Accessor("cadr", 1, true);
    public static final Procedure caddr = new Accessor("caddr", 2, true);
    public static final Procedure cadddr = new Accessor("cadddr", 3, true);

    public static Pair cons(Object car, Object cdr) {
        return Pair.make(car, cdr);
    }

    /** A new list of the same elements in reverse order. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object cell = list; cell != LList.Empty; cell = ((Pair) cell).getCdr()) {
            reversed = Pair.make(((Pair) cell).getCar(), reversed);
        }
        return reversed;
    }

    /** Takes the cdr a number of times, then the car if asked. */
    private static class Accessor extends Procedure {
        private final int cdrs;
        private final boolean takeCar;

        Accessor(String name, int cdrs, boolean takeCar) {
            super(name);
            this.cdrs = cdrs;
            this.takeCar = takeCar;
        }

        @Override
        public Object applyN(Object[] args) {
            if (args.length != 1) {
                throw wrongArguments(args.length);
            }
            Object value = args[0];
            for (int i = 0; i < cdrs; i++) {
                value = pair(value, args[0]).getCdr();
            }
            return takeCar ? pair(value, args[0]).getCar() : value;
        }

        private Pair pair(Object value, Object argument) {
            try {
                return (Pair) value;
            } catch (ClassCastException e) {
                throw new WrongType(e, getName(), 1, argument);
            }
        }
    }
}
