/*
 * Pairs an arbitrary value with a boolean flag in two mutable fields.
 */
package dbaccess;

final class ValueHolder {
    Object value;

    boolean flag;


    public ValueHolder(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
