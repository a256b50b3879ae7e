/*
 * Holds a fixed instant as a Date whose overridden setters throw IllegalAccessError instead of
 * changing it.
 */
package app.search4;

import java.util.Date;

/**
 * An immutable version of the {@linkplain Date} class.
 */
public final class ImmutableDate extends Date {

    /**
     * Copies only the millisecond value, so later changes to the given date don't reach this one;
     * a null date fails in getTime.
     */
    public ImmutableDate(Date date) {
        super(date.getTime());
    }

    /**
     * IllegalAccessError is an Error, not an Exception, so a catch of Exception won't stop it;
     * copy with new Date(getTime()) to get a changeable date.
     */
    @Override
    public void setDate(int date) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setHours(int hours) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setMinutes(int minutes) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setMonth(int month) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setSeconds(int seconds) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setTime(long time) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

    @Override
    public void setYear(int year) {
        throw new IllegalAccessError("This Date is immutable, create a copy before changing it.");
    }

}
