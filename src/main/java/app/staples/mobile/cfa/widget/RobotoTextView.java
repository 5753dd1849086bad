/*
 * A TextView that sets its typeface from the first entry of Styleables.RobotoTextViewStyle,
 * loading one of five font assets. Values 0 to 4 select light, medium, regular, bold and italic,
 * and an unset attribute reads as 0, which gives light. The one-argument constructor skips this
 * and keeps the default typeface.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.staples.Styleables;

public class RobotoTextView extends TextView {

   public RobotoTextView(Context context) {
      super(context);
   }

   public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      applyTypeface(context, attrs);
   }

   public RobotoTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      applyTypeface(context, attrs);
   }

   private void applyTypeface(Context context, AttributeSet attrs) {
      TypedArray attrArray = context.obtainStyledAttributes(attrs, Styleables.RobotoTextViewStyle, 0, 0);
      try {
         Typeface typeface = null;
         // Any other value matches no case, so setTypeface receives null.
         switch (attrArray.getInteger(0, 0)) {
         case 0:
            typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.light.ttf");
            break;
         case 1:
            typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.medium.ttf");
            break;
         case 2:
            typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.regular.ttf");
            break;
         case 3:
            typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.bold.ttf");
            break;
         case 4:
            typeface = Typeface.createFromAsset(getContext().getAssets(), "roboto/roboto.italic.ttf");
            break;
         default:
            break;
         }

         setTypeface(typeface);
      } finally {
         attrArray.recycle();
      }
   }

}
