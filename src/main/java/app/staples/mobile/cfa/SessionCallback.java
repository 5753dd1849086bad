package app.staples.mobile.cfa;

public abstract interface SessionCallback
{
  /**
   * Called when a session request finishes; an empty or null message means success, otherwise it
   * holds the error.
   */
  public abstract void onResult(String message);
}
