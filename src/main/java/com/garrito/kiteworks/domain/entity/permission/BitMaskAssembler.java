/*
 * Folds a varargs list of items of type T into one long bit mask; the two methods give two
 * separate masks from the same kind of input.
 */
package com.garrito.kiteworks.domain.entity.permission;

public interface BitMaskAssembler <T> {
    public long assembleBitMaskEnabled(T... args);

    public long assembleBitMaskAllowed(T... args);
}
