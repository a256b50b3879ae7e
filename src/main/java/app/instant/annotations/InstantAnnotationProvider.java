/*
 * Marker interface that adds nothing beyond its AnnotationProvider parent type.
 */
package app.instant.annotations;

import app.annotation.AnnotationProvider;

public interface InstantAnnotationProvider extends AnnotationProvider {

}
