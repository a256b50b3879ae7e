package app.ui.common;

/**
 * Helper to throttle actions so that repeated triggers within a short interval are ignored
 */
public class Debouncer {

    public Debouncer() {

    }

    public static Debouncer getInstance() {
        return Holder.get();
    }

    public long lastTime;

    /**
     * Returns true for 1500 ms after the last unthrottled call. Only an unthrottled call moves
     * lastTime forward.
     */
    public boolean isThrottled() {

        if ((lastTime + 1500L) >= System.currentTimeMillis()) {
            return true;
        }
        lastTime = System.currentTimeMillis();

        return false;
    }

    public static class Holder {
        public static Debouncer instance = new Debouncer();

        public static Debouncer get() {
            return instance;
        }
    }
}
