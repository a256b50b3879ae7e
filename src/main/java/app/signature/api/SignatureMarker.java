/*
 * Declares an empty interface with no methods that types can implement.
 */
package app.signature.api;

public interface SignatureMarker { }
