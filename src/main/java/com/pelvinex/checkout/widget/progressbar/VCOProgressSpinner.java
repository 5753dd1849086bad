package com.pelvinex.checkout.widget.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.pelvinex.checkout.R;

/**
 * Draws two arcs over a blank bitmap: a sweep animation grows them, then
 * VCOProgressSpinnerRotation rotates the whole view without end.
 */
public class VCOProgressSpinner extends ImageView {

    private Context mContext;

    // The stroke width of the paint
    private int mStrokeWidth = 22;
    // The paint with which to draw the lead arc
    private final Paint mPaintLead = new Paint();
    private final Paint mPaintTrail = new Paint();
    //radius
    private int mRadius;

    //canvas where the bitmap for this progress bar is drawn
    private Canvas mCanvas;

    //The bitmap's height and width
    private int mScreenWidth, mScreenHeight;


    //used for animation
    private float mLeadAngle;
    private float mTrailAngle;
    private SpinnerAnimation spinnerAnimation;


    //circle center co-ordinate
    int mCircleCentreX;
    int mCircleCentreY;

    // The oval which defines the shape and size of the lead arc
    private final RectF mOvalLead = new RectF();
    // The oval which defines the shape and size of the trail arc
    private final RectF mOvalTrail = new RectF();
    private String TAG = VCOProgressSpinner.class.getCanonicalName();
    //The angle from which to start drawing the lead angle
    private int mLeadArcStartingAngle = 90;

    //The angle from which to start drawing the trail angle
    private int mTrailArcStartingAngle = 90;

    //The angle where the lead angle should end
    private int mLeadArcEndingAngle = 235;

    //The angle where the trail angle should end
    private int mTrailArcEndingAngle = 135;


    public VCOProgressSpinner(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors also land here, so the spinner size is taken from the
     * screen density.
     */
    public VCOProgressSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        int screenDensity = mContext.getResources().getDisplayMetrics().densityDpi;
        // pick the spinner size from the screen density
        if (screenDensity <= 350) {
            mRadius = 60;
            // Only the lowest density band gets the thinner stroke; the other bands keep 22.
            mStrokeWidth = 15;
        } else if (screenDensity > 350 && screenDensity <= 480) {
            mRadius = 75;
        } else if (screenDensity > 480) {
            mRadius = 90;
        }

        // The bitmap is a square twice the radius; for example, radius 75 gives 150x150 with
        // centre (75, 75).
        mScreenWidth = mRadius << 1;
        mScreenHeight = mRadius << 1;
        mCircleCentreX = mScreenWidth / 2;
        mCircleCentreY = mScreenHeight / 2;
    }

    public VCOProgressSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Android angles run clockwise from 3 o'clock, so the 90-degree start is the bottom of the
        // circle. The stored angles are sweep lengths measured from there.
        mCanvas = canvas;

        //draw the lead angle
        mCanvas.drawArc(mOvalLead, mLeadArcStartingAngle,
                mLeadAngle, false, mPaintLead);

        //draw the trail angle
        mCanvas.drawArc(mOvalTrail, mTrailArcStartingAngle,
                mTrailAngle, false, mPaintTrail);
    }

    //animation lead angle
    public float getLeadAngle() {
        return mLeadAngle;
    }

    protected void setLeadAngle(float angle) {
        this.mLeadAngle = angle;
    }

    // trail angle get and set
    public float getTrailAngle() {
        return mTrailAngle;
    }

    protected void setTrailAngle(float angle) {
        this.mTrailAngle = angle;
    }

    public void startAnimation() {
        //show the spinner that stopAnimation hid
        setVisibility(View.VISIBLE);

        //reset the bitmap using bitmap instance
        setImageBitmap(null);
        // A blank ARGB bitmap of the spinner's size gives the ImageView something to measure; the
        // arcs themselves are painted by onDraw.
        setImageBitmap(Bitmap.createBitmap(mScreenWidth, mScreenHeight,
                Bitmap.Config.ARGB_8888));

        //sets up the paints and ovals for the lead and trail arcs
        createLeadPaint(Color.WHITE);
        createTrailPaint(mContext.getResources().getColor(R.color.com_pelvinex_checkout_gold_streamer));

        //this trigers the animations that will control the lead and trail arcs
        spinnerAnimation = new SpinnerAnimation(this,
                mLeadArcEndingAngle, mTrailArcEndingAngle);

        spinnerAnimation.setDuration((400));

        // The sweep runs for 400 ms, but the rotation posted for 300 ms replaces it, so the arcs
        // keep whatever angles they had reached by then.
        startAnimation(spinnerAnimation);
            /*post with delay that would trigger the runnable after 300ms
            this would rotate the arc*/
        postDelayed(new VCOProgressSpinnerRotation(this), 300);
    }

    //Sets up the lead paint and oval
    private void createLeadPaint(int paintColor) {

        // Inset by the stroke width so the stroke and its round caps stay inside the bitmap: 150 /
        // 2 - 22 = 53, giving an oval from 22 to 128.
        mRadius = (mScreenHeight / 2) - mStrokeWidth;
        //has to be initialized before we can draw any arc
        mPaintLead.setColor(paintColor);
        mPaintLead.setStrokeWidth(mStrokeWidth);
        mPaintLead.setStrokeCap(Paint.Cap.ROUND);

        mPaintLead.setStyle(Paint.Style.FILL);
        mPaintLead.setStyle(Paint.Style.STROKE);
        // Initialize the rectangle of the oval around which to draw the lead arc.
        mOvalLead.set(mCircleCentreX - mRadius,
                mCircleCentreY - mRadius, mCircleCentreX + mRadius,
                mCircleCentreY + mRadius);
    }

    private void createTrailPaint(int paintColor) {

        mRadius = (mScreenHeight / 2) - mStrokeWidth;
        //has to be initialized before we can draw any arc
        mPaintTrail.setColor(paintColor);
        mPaintTrail.setStrokeWidth(mStrokeWidth);
        mPaintTrail.setStrokeCap(Paint.Cap.ROUND);

        mPaintTrail.setStyle(Paint.Style.FILL);
        mPaintTrail.setStyle(Paint.Style.STROKE);
        // Initialize the rectangle of the oval around which to draw the trail arc.
        mOvalTrail.set(mCircleCentreX - mRadius, mCircleCentreY - mRadius,
                mCircleCentreX + mRadius, mCircleCentreY + mRadius);
    }

    public void stopAnimation() {
        //clear the animation
        clearAnimation();

        //hide the spinner
        setVisibility(View.GONE);

        // startAnimation rebuilds the bitmap, paints and animation, and makes the view visible
        // again.
        mCanvas = null;

        spinnerAnimation = null;
    }

    /**
     * In VCOProgressSpinner, the lead and the trail arcs are animated to show a visual
     * completed, similar to set sweep functionality. Here we animate both the
     * lead angle and the trail angle using the Android Animation Framework. This
     * object manages the animation between the old and the new angles.
     */
    public class SpinnerAnimation extends Animation {

        private float oldAngleLead;
        private float newAngleLead;
        private float oldAngleTrail;
        private float newAngleTrail;
        private VCOProgressSpinner circle;

        /**
         * angleParam values are used as the final sweep angle values.
         * Current sweep angle for lead and trail is gotten from getLeadAngle()
         * and getTrailAngle() method.
         *
         * @param circle     Circle object
         * @param angleLead  Sweep angle to be covered by lead arc
         * @param angleTrail Sweep angle to be covered by trail arc
         */
        public SpinnerAnimation(VCOProgressSpinner circle, int angleLead, int angleTrail) {

            // Start values are read now, so a restarted sweep continues from the angles last
            // reached, not from zero.
            oldAngleLead = circle.getLeadAngle();
            newAngleLead = angleLead;

            oldAngleTrail = circle.getTrailAngle();
            newAngleTrail = angleTrail;

            this.circle = circle;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            float angleLead = oldAngleLead + ((newAngleLead - oldAngleLead) * (interpolatedTime));
            // Halving the progress leaves the trail at half its target: from 0 it reaches 67.5 of
            // its 135 degrees while the lead reaches 235.
            float angleTrail = oldAngleTrail + ((newAngleTrail - oldAngleTrail) * interpolatedTime / 2);

            circle.setLeadAngle(angleLead);
            circle.setTrailAngle(angleTrail);

            // force to re-paint Android UI
            circle.requestLayout();
        }


    }

}
