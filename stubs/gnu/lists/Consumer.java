/*
 * Stand-in for the part of Kawa that this app calls: where a procedure writes its results.
 */
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
