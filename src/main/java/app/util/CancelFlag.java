/*
 * One-way cancellation flag shared between threads; the synchronized accessors make a cancel() on
 * one thread visible to isCancelled() on another.
 */
package app.util;

public final class CancelFlag {

  public boolean cancelled;

  public synchronized void cancel() {
    cancelled = true;
  }

  public synchronized boolean isCancelled() {
    return cancelled;
  }
}
