package app.data.alert

import com.garrito.kiteworks.domain.entity.AlertEntity

// Orders alerts by creation time, newest first
class AlertCreatedTimeComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Arguments are swapped so newer alerts come first; non-AlertEntity items throw
        // ClassCastException.
        return compareValues((o2 as AlertEntity).createdTime, (o1 as AlertEntity).createdTime)
    }
}
