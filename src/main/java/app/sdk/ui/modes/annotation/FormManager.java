package app.sdk.ui.modes.annotation;

/**
 * Form editing on a page, with the listeners that are asked before a form element gets selected
 * or edited.
 */
public interface FormManager {

    interface SelectionListener {
    }

    interface EditingListener {
    }
}
