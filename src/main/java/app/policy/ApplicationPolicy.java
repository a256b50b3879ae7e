package app.policy;

import androidx.annotation.NonNull;

/**
 * Defines the application-specific usage policy, such as used during copy and paste operations.
 */
public abstract class ApplicationPolicy {

    /**
     * Represents an event that a policy may allow or disallow.
     */
    public enum ApplicationEvent {

        /**
         * Copying and pasting text.
         */
        TEXT_COPY_PASTE,

        /**
         * Copying and pasting annotations between the viewer and other applications through the
         * system clipboard.
         */
        ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION;
    }

    /**
     * Checks if the ApplicationEvent is allowed by the policy.
     *
     * @param event the {@link ApplicationEvent} to check
     * @return true if allowed, false if not
     */
    public abstract boolean allows(@NonNull ApplicationEvent event);
}
