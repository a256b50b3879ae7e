package app.menu.sheet;

import app.model.QueueItem;

/**
 * Decides the display state of a menu item for a given entry.
 */
public interface VisibilityResolver<Entry> {

    /**
     * @return how this action should be visible for the given entry
     */
    QueueItem.Status resolveState(Entry entry);

    class Active<T> implements VisibilityResolver<T> {

        /**
         * Built on the first getInstance() call; one raw instance is shared for every type
         * argument.
         */
        public static Active INSTANCE;

        public static <T> VisibilityResolver<T> getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new Active();
            }

            return INSTANCE;
        }

        @Override
        public QueueItem.Status resolveState(T entry) {
            return QueueItem.Status.ACTIVE;
        }
    }

    /**
     * Raw type, so the single instance can be returned for any Entry type.
     */
    class Removed implements VisibilityResolver {

        public static VisibilityResolver INSTANCE;

        public static VisibilityResolver getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new Removed();
            }

            return INSTANCE;
        }

        @Override
        public QueueItem.Status resolveState(Object entry) {
            return QueueItem.Status.REMOVED;
        }
    }
}
