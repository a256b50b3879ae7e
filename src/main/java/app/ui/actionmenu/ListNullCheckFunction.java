package app.ui.actionmenu;

import java.util.List;

import io.reactivex.functions.Function;

// Validates the emitted item list and passes it on unchanged.
public final class ListNullCheckFunction implements Function<List<ActionMenuItem>, List<ActionMenuItem>> {
    /**
     * Holds no state, so one instance serves every stream.
     */
    public static final ListNullCheckFunction INSTANCE = new ListNullCheckFunction();

    @Override
    public List<ActionMenuItem> apply(List<ActionMenuItem> items) {
        // If validation throws, RxJava delivers the exception to the stream as onError.
        ActionMenuItems.validate(items);
        return items;
    }
}
