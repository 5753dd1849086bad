/*
 * Draws the same rating row as RatingStars, but paints from RedStarSprite with its own static
 * colors, context and four-slot sprite cache, and reads the same Styleables.RatingStars
 * attributes. The constructor fills redColor, grayColor, darkGrayColor and the static context
 * before building a sprite, because RedStarSprite reads them while painting. setRating triggers a
 * new layout, onMeasure adds star cells, text and padding, and onDraw copies full, half or empty
 * cells from the sprite bitmap.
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

public class RatingStarsRed extends View {

   @SuppressWarnings("unused") private static final String TAG = RatingStarsRed.class.getSimpleName();

   /**
    * Overwritten by every new view; RedStarSprite loads its font through the last one stored.
    */
   static Context context;

   /**
    * Fills the full star and the left half of the half star in RedStarSprite.
    */
   static int redColor;

   static int grayColor;
   /**
    * Text color for the count or label, applied to the sprite's text Paint.
    */
   static int darkGrayColor;

   static final double inverseGoldenSquare = 2.0 / (Math.sqrt(5.0) + 3.0);
   /**
    * sin 72°, the star's width-to-height factor: starHeight 25 gives starWidth ceil(23.78) = 24.
    */
   static final double starPointScale = Math.sqrt(Math.sqrt(5.0) * 2.0 + 10.0) / 4.0;


   private static final int CACHE_SIZE = 4;
   /**
    * Kept apart from RatingStars' cache, so the same text size used by both widgets builds two
    * sprites; sizes beyond the fourth are built per view and never cached.
    */
   private static final RedStarSprite[] sizeCache = new RedStarSprite[CACHE_SIZE];

   private Rect srcRect = new Rect();
   private Rect destRect = new Rect();

   private RedStarSprite starSet;

   private float rating;
   private Integer ratingCount;
   private int gravity;
   private String label;

   public RatingStarsRed(Context context) {
      this(context, null);
   }

   public RatingStarsRed(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RatingStarsRed(Context context, AttributeSet attrs, int style) {
      super(context, attrs, style);

      RatingStarsRed.context = context;

      Resources res = context.getResources();
  
      redColor = res.getColor(R.color.staples_red);

      grayColor = res.getColor(R.color.staples_middle_gray);
      darkGrayColor = res.getColor(R.color.staples_dark_444444_shade);

      int textSize = 10;

      gravity = Gravity.LEFT;

      // Unset attributes keep a 10-pixel text size, LEFT gravity and a null label.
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
            // Vertical bits are dropped; values other than LEFT, CENTER_HORIZONTAL and RIGHT draw
            // from the left padding.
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
      // Stops at the first empty slot, which is where a new sprite goes; if no slot is free, index
      // reaches CACHE_SIZE and nothing is stored.
      for ( ; index < CACHE_SIZE; index++) {
         if (sizeCache[index] == null) break;
         if (sizeCache[index].textSize == textSize) {
            starSet = sizeCache[index];
            break;
         }
      }

      if (starSet == null) {
         starSet = new RedStarSprite(textSize);

         if (index < CACHE_SIZE) {
            sizeCache[index] = starSet;
         }
      }
   }

   /**
    * A new count changes the text and so the width, hence a layout pass.
    */
   public final void setRating(float rating, Integer ratingCount) {
      this.rating = rating;
      this.ratingCount = ratingCount;
      this.requestLayout();
   }

   /**
    * Count null gives no text; for example, count 12 gives "  (12)", and count 0 with label "none"
    * gives " (none)".
    */
   private String getText()
   {
      return ((ratingCount == null) ? null      : 
              (ratingCount <= 0 && label != null) ? " (" + label + ")" :
                           "  (" + Integer.toString(ratingCount) + ")");
   }

   @Override 
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Width is 5 × starWidth plus padding plus text width, and height is starHeight plus
      // padding.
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
         // For example, width 200, no padding, starWidth 24 and no text leave 80 spare, so
         // centring starts the stars at 40.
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
         // Rating 4.8 leaves remainders 4.8 down to 0.8, all at least 0.75, giving five full
         // stars; 4.7 ends at 0.7, so its fifth star is a half star.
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
         // Since ascent() is negative, this moves the baseline down about half the star height
         // plus a share of the font height.
         destRect.top = (int)(destRect.top + (starSet.starHeight - 0.7f * starSet.textPaint.ascent()) / 2.0f);
         canvas.drawText(text, destRect.left, destRect.top, starSet.textPaint);
      }
   }

}
