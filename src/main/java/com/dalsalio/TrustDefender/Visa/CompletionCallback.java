/*
 * Callback invoked with a ResultData once the work it was registered for completes.
 */
package com.dalsalio.TrustDefender.Visa;

public interface CompletionCallback extends BaseCallback {
  void complete( ResultData data );
}
