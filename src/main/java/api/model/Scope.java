/*
 * Request scopes; toString gives the lowercase constant name, all or my.
 */
package api.model;

public enum Scope {

    ALL,
    MY;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

}
