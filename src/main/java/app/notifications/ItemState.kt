package app.notifications

/**
 * Represents state of the item; its value is used as a notification id.
 */
sealed class ItemState(var value: Int) {
    /**
     * NotificationHelper posts under Active's id, 1, so each notification replaces the previous
     * one.
     */
    object Active : ItemState(1)
    object Idle : ItemState(0)
}
