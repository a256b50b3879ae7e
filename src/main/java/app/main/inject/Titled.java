/*
 * Contract for objects that report a label as a String.
 */
package app.main.inject;

public interface Titled {

	String getLabel();
}
