/* Stand-in for the unserved PDF SDK (com.pspdfkit, scrambled h.h names): plain code with only the members the app calls. */
package h.h.f0.inspector;

/**
 * Settings of the property inspectors.
 */
public class InspectorConfiguration {
}
