/*
 * Draws a row of five stars followed by an optional count or label text, sized from a text size
 * given in layout attributes. Each constructor loads colors into static fields and stores its
 * Context statically, then finds or builds a StarSprite for its text size. StarSprite reads those
 * statics while painting, so they must be set before the sprite is made. setRating stores the
 * values and requests a new layout, onMeasure sizes the view from the sprite and the text, and
 * onDraw copies star cells out of the sprite bitmap.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import app.staples.R;
import app.staples.Styleables;

public class RatingStars extends View {

   @SuppressWarnings("unused") private static final String TAG = RatingStars.class.getSimpleName();

   /**
    * Static, so each new view overwrites it; StarSprite loads its font through whichever context
    * was stored last.
    */
   static Context context;

   private static int accentColor;
   /**
    * The colors are static and re-read on every construction; StarSprite paints with starColor,
    * grayColor and darkGrayColor.
    */
   static int starColor;
   
   static int grayColor;
   static int darkGrayColor;

   /**
    * The ratio of inner to outer radius of a regular five-pointed star, about 0.382; StarSprite
    * uses it to place the inner corners.
    */
   static final double inverseGoldenSquare = 2.0 / (Math.sqrt(5.0) + 3.0);
   /**
    * Equals sin 72°, about 0.951. A star of outer radius r spans 2r·sin 72° across, so StarSprite
    * sets starWidth to this times starHeight: for starHeight 25 that is ceil(23.78) = 24.
    */
   static final double starPointScale = Math.sqrt(Math.sqrt(5.0) * 2.0 + 10.0) / 4.0;


   private static final int CACHE_SIZE = 4;
   /**
    * A static cache shared by all views, holding at most four sprites keyed by text size. Once it
    * is full, each further size builds a fresh sprite per view that is never stored.
    */
   private static final StarSprite[] sizeCache = new StarSprite[CACHE_SIZE];

   private Rect srcRect = new Rect();
   private Rect destRect = new Rect();

   private StarSprite starSet;

   private float rating;
   private Integer ratingCount;
   private int gravity;
   private String label;

   public RatingStars(Context context) {
      this(context, null);
   }

   public RatingStars(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RatingStars(Context context, AttributeSet attrs, int style) {
      super(context, attrs, style);

      RatingStars.context = context;

      Resources res = context.getResources();
      starColor = res.getColor(R.color.staples_grain_yellow);
      accentColor = res.getColor(R.color.staples_grain_yellow);
      grayColor = res.getColor(R.color.staples_middle_gray);
      darkGrayColor = res.getColor(R.color.staples_dark_9b9b9b_shade);

      int textSize = 10;

      gravity = Gravity.LEFT;

      // Only attribute indices 0 to 2 are handled; textSize stays 10 pixels and gravity stays LEFT
      // when unset.
      TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RatingStars);
      int count = a.getIndexCount();
      for (int i = 0; i < count; ++i) {
         int index = a.getIndex(i);
         switch(index)
         {
         case 0: // text size
            textSize = a.getDimensionPixelSize(index, textSize);
            break;
         case 1: // gravity
            // Only the horizontal bits are kept, so onDraw can compare against LEFT,
            // CENTER_HORIZONTAL and RIGHT; any other value leaves the stars at the left padding.
            gravity = a.getInt(index, gravity) & Gravity.HORIZONTAL_GRAVITY_MASK;
            break;
         case 2: // label shown when there are no ratings
            label = a.getString(index);
            break;
         }
      }
      a.recycle();

      // Reuse a sprite already built for the same text size
      int index = 0;
      // Slots fill in order, so the first null slot ends the search; index is then that free slot,
      // or CACHE_SIZE if all four hold other sizes.
      for ( ; index < CACHE_SIZE; index++) {
         if (sizeCache[index] == null) break;
         if (sizeCache[index].textSize == textSize) {
            starSet = sizeCache[index];
            break;
         }
      }

      if (starSet == null) {
         starSet = new StarSprite(textSize);

         if (index < CACHE_SIZE) {
            sizeCache[index] = starSet;
         }
      }
   }

   /**
    * Asks for a new layout, not just a redraw, because the measured width depends on the count
    * text.
    */
   public final void setRating(float rating, Integer ratingCount) {
      this.rating = rating;
      this.ratingCount = ratingCount;
      this.requestLayout();
   }

   /**
    * A null count draws no text. A count of 0 or less with a label gives " (label)". Otherwise the
    * number is shown with two leading spaces, so a count of 0 without a label shows "  (0)".
    */
   private String getText()
   {
      return ((ratingCount == null) ? null      : 
              (ratingCount <= 0 && label != null) ? " (" + label + ")" :
                           "  (" + Integer.toString(ratingCount) + ")");
   }

   @Override 
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Five star cells plus padding plus the measured text; with starWidth 24, no padding and no
      // text this is 120.
      int width = starSet.starWidth * 5 + getPaddingLeft() + getPaddingRight();
      String text = getText();
      if (text != null) {
         width += starSet.textPaint.measureText(text, 0,  text.length());
      }
      int height = starSet.starHeight + getPaddingTop() + getPaddingBottom();
      setMeasuredDimension(resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec));
   }

   @Override 
   protected void onDraw(Canvas canvas) {
      String text = getText();
      if (gravity == Gravity.LEFT) {
         destRect.left = getPaddingLeft();
      } else {
         // The width left over after the stars and text. CENTER_HORIZONTAL shifts the row by half
         // of it and RIGHT by all of it; a negative value pushes the row left of the padding.
         float spare = getWidth() - getPaddingLeft() - getPaddingRight() - starSet.starWidth * 5;

         if (text != null) {
            spare -= starSet.textPaint.measureText(text, 0,  text.length());
         }

         destRect.left = getPaddingLeft();
         if (gravity == Gravity.CENTER_HORIZONTAL) {
            destRect.left = (int)(spare / 2.0f + destRect.left);
         } else if (gravity == Gravity.RIGHT) {
            destRect.left = (int)(spare + destRect.left);
         }
      }
      destRect.top = getPaddingTop();
      destRect.bottom = destRect.top + starSet.starHeight;

      srcRect.top = 0;
      srcRect.bottom = starSet.starHeight;

      float remainingRating = rating;

      // Sprite columns: full star, half star, empty star
      for (int i = 0 ; i < 5; i++) {
         // Each pass uses up one point: for rating 3.3 the remainders 3.3, 2.3 and 1.3 pick full
         // stars, 0.3 picks a half star and -0.7 an empty one.
         if (remainingRating >= 3f / 4f) {
            srcRect.left = 0;
         }
         else if (remainingRating >= 1f / 4f) {
            srcRect.left = starSet.starWidth;
         }
         else
         {
            srcRect.left = starSet.starWidth * 2;
         }
         srcRect.right = srcRect.left + starSet.starWidth;

         destRect.right = destRect.left + starSet.starWidth;
         canvas.drawBitmap(starSet.starBitmap, srcRect, destRect, null);
         destRect.left += starSet.starWidth;
         remainingRating--;
      }

      if (text != null) {
         // ascent() is negative, so the baseline lands half of (starHeight plus 0.7 of the ascent
         // height) below the star top, roughly centring the text against the stars.
         destRect.top = (int)(destRect.top + (starSet.starHeight - 0.7f * starSet.textPaint.ascent()) / 2.0f);
         canvas.drawText(text, destRect.left, destRect.top, starSet.textPaint);
      }
   }

}
