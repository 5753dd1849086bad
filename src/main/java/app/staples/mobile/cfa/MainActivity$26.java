/*
 * Static table mapping StepCodes values to case numbers 1 to 5. It is sized from
 * StepCodes.getCodes() and indexed by code minus one, so codes must run from 1 to that length.
 * STEP_FIVE maps to 4 and STEP_FOUR to 5.
 */
package app.staples.mobile.cfa;

 // $FF: synthetic class
 final class MainActivity$26
 {
     // $FF: synthetic field
     static final int[] switchMap = new int[StepCodes.getCodes().length];
     
     static
     {
         // Each entry is set in its own try, so a NoSuchFieldError for one step leaves the others
         // filled. Unset entries stay 0.
         try
         {
             switchMap[StepCodes.STEP_ONE-1] = 1;
         }
         catch (NoSuchFieldError ignored) { }
         
         try
         {
             switchMap[StepCodes.STEP_TWO-1] = 2;
         }
         catch (NoSuchFieldError ignored) { }
         
         try
         {
             switchMap[StepCodes.STEP_THREE-1] = 3;
         }
         catch (NoSuchFieldError ignored) { }
         
         try
         {
             switchMap[StepCodes.STEP_FIVE-1] = 4;
         }
         catch (NoSuchFieldError ignored) { }
         
         try
         {
             switchMap[StepCodes.STEP_FOUR-1] = 5;
         }
         catch (NoSuchFieldError ignored) { }
     }
 }
