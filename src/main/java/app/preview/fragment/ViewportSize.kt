/*
 * Immutable pair of integer width and height describing a viewport.
 */
package app.preview.fragment

class ViewportSize(val width: Int, val height: Int)
