package h.h.f0.g5.form;

/**
 * This is a marker interface.
 */
public interface FormMarker {
}
