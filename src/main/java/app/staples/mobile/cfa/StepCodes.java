/*
 * Constants for steps one to five. getCodes returns a fresh copy of the array, so callers cannot
 * change the shared one.
 */
package app.staples.mobile.cfa;

final class StepCodes
{
  private static final int[] CODES = { 1, 2, 3, 4, 5 };
  public static final int STEP_ONE = 1;
  public static final int STEP_TWO = 2;
  public static final int STEP_THREE = 3;
  public static final int STEP_FOUR = 4;
  public static final int STEP_FIVE = 5;
  
  public static int[] getCodes()
  {
    return CODES.clone();
  }
}
