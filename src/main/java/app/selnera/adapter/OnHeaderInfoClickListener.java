/*
 * Callback run when a group header's visible info text is tapped.
 */
package app.selnera.adapter;

public interface OnHeaderInfoClickListener {
   void onInfoClick();
}
