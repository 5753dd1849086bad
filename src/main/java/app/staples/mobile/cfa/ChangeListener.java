/*
 * Callback contract that receives one boolean each time some watched state changes.
 */
package app.staples.mobile.cfa;

public abstract interface ChangeListener
{
  public abstract void onChanged(boolean state);
}
