/*
 * Paints, once per text size, a three-cell bitmap holding a full, a half and an empty star plus a
 * text Paint, which RatingStars copies from when drawing. It reads RatingStars' static colors,
 * context and star constants, so a RatingStars constructor must fill them before a sprite is
 * built. Height is 1.25 times the text size and the outer radius is half the height.
 */
package app.staples.mobile.cfa.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

final class StarSprite {
   int textSize;
   int starHeight;
   int starWidth;
   Bitmap starBitmap;
   Paint textPaint;

   StarSprite(int textSize)
   {
      this.textSize = textSize;
      // textSize 16 gives starHeight 20 and starWidth ceil(19.02) = 20, so the bitmap is 60 by 20.
      starHeight = (int)(1.25 * textSize);
      starWidth  = (int)Math.ceil(RatingStars.starPointScale * starHeight);

      final double maxScale = starHeight / 2.0;
      Canvas cachedBitmapCanvas = new Canvas();
      Path starPath = new Path();

      // Three columns: full star, half star, empty star
      starBitmap = Bitmap.createBitmap(starWidth * 3, starHeight, Bitmap.Config.ARGB_8888);
      cachedBitmapCanvas.setBitmap(starBitmap);
      Paint backPaint = new Paint();
      backPaint.setAntiAlias(true);
      backPaint.setStyle(Paint.Style.FILL);
      backPaint.setColor(RatingStars.starColor);
      // A closed path through vertices 0 to 9 is a full star, filled with starColor in the first
      // cell.
      buildStarPath(starPath, maxScale, 0, 0, 9);
      cachedBitmapCanvas.drawPath(starPath, backPaint);

      // Vertices 5 to 10 outline the left half in starColor; the gray pass over 0 to 5 then covers
      // the right half, making the half star.
      buildStarPath(starPath, maxScale, starWidth, 5, 10);
      cachedBitmapCanvas.drawPath(starPath, backPaint);

      backPaint.setColor(RatingStars.grayColor );
      buildStarPath(starPath, maxScale, starWidth, 0, 5);
      cachedBitmapCanvas.drawPath(starPath, backPaint);

      buildStarPath(starPath, maxScale, starWidth * 2, 0, 9);
      cachedBitmapCanvas.drawPath(starPath, backPaint);

      textPaint = new Paint();
      textPaint.setAntiAlias(true);
      // The font comes from the context most recently stored by a RatingStars constructor.
      Typeface font = Typeface.createFromAsset(RatingStars.context.getAssets(), "roboto/roboto.light.ttf");
      textPaint.setTypeface(font);

      textPaint.setTextSize(textSize);
      textPaint.setColor(RatingStars.darkGrayColor);
   }

   /**
    * Even indices lie on the outer radius and odd ones on the inner radius; index 0 points
    * straight up and the vertices advance clockwise.
    */
   private void computePoint(PointF point, double maxScale, int index)
   {
      final int oddity = index & 1;
      // one tenth of a full turn per vertex
      final double radians = index * 0.6283185307179586;
      // odd vertices are the inner corners of the star
      double a = oddity > 0 ? RatingStars.inverseGoldenSquare * maxScale : maxScale;
      point.x = (float)(a * Math.sin(radians) + starWidth  / 2.0);
      point.y = (float)(a * -Math.cos(radians) + starHeight / 2.0);
   }

   /**
    * Vertices firstSide through lastSide are joined in order, shifted right by offset into the
    * chosen cell; rewind lets the same Path be reused for each shape.
    */
   private void buildStarPath(Path path, double maxScale, int offset, int firstSide, int lastSide)
   {
      PointF cachedPoint = new PointF();
      path.rewind();
      computePoint(cachedPoint, maxScale, firstSide);
      path.moveTo(cachedPoint.x + offset, cachedPoint.y);
      for (int index = firstSide + 1; index <= lastSide; index++) {
         computePoint(cachedPoint, maxScale, index);
         path.lineTo(cachedPoint.x + offset, cachedPoint.y);
      }
      path.close();
   }
}
