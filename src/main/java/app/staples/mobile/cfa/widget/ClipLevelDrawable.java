/*
 * Wraps another drawable and draws it clipped to a rectangle whose width grows with this
 * drawable's level, from nothing at 0 to the full bounds at 10000. The rectangle has rounded
 * corners when a positive radius was given. Alpha, color filter, bounds, state, level and
 * visibility are passed on to the wrapped drawable, which lives in a shared ClipLevelDrawableState
 * along with cached constant-state flags. getConstantState hands that state out so the framework
 * can build copies, each with its own clone of the wrapped drawable. Copies made that way get no
 * corner radii and clip with a plain rectangle.
 */
package app.staples.mobile.cfa.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.crittercism.app.Crittercism;

/**
 * <b>ClipLevelDrawable</b> defines a drawable that adds a roundrect clip to the
 * drawable passed into the constructor. The clipped width follows the level of
 * this drawable (0 to 10000).
 *
 */
public final class ClipLevelDrawable extends Drawable implements Drawable.Callback {

	private final Rect clipBounds = new Rect();
	private ClipLevelDrawableState state;
	/**
	 * A null value means the clip is a plain rectangle; otherwise the array holds eight equal
	 * values.
	 */
	private float[] cornerRadii;
	private Path clipPath = new Path();
	private final RectF clipRect = new RectF();

	/**
	 * Constructor for <b>ClipLevelDrawable</b>
	 *
	 * @param drawable
	 *            passed into <b>ClipLevelDrawable</b>
	 * @param radius
	 *            passed into <b>ClipLevelDrawable</b> to define rounded corner
	 *            radius
	 */
	public ClipLevelDrawable(Drawable drawable, float radius) {
		// Passing a null original makes the state start with no wrapped drawable, so the drawable
		// is stored into it below.
		this((ClipLevelDrawableState) null, (Resources) null);
		if (radius > 0.0F) {
			cornerRadii = createCornerRadii(radius);
		} else {
			cornerRadii = null;
		}

		state.drawable = drawable;
	}

	/**
	 * Defines corner radii by initializing float array for Path to clip[]
	 */
	private static float[] createCornerRadii(float radius) {
		// Path.addRoundRect reads the array as x/y radius pairs for the four corners, hence eight
		// entries that all hold the same radius.
		int i = 0;
		float[] radii = new float[8];
		for (i = 0; i < 8; i++) {
			radii[i] = radius;
		}
		return radii;
	}

	/**
	 * Reached from ClipLevelDrawableState.newDrawable; the extra byte only gives that class a way
	 * into the private constructor.
	 */
	ClipLevelDrawable(ClipLevelDrawableState clipLevelDrawableState,
			Resources resources, byte unused) {
		this(clipLevelDrawableState, resources);
	}

	private ClipLevelDrawable(ClipLevelDrawableState clipLevelDrawableState,
			Resources resources) {
		state = new ClipLevelDrawableState(clipLevelDrawableState, this,
				resources);
	}

	/**
	 * Requests from the wrapped drawable are re-sent with this wrapper as the source, so the host
	 * view redraws the wrapper; below Honeycomb they are dropped.
	 */
	public final void invalidateDrawable(Drawable who) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Callback callback = getCallback();
			if (callback != null) {
				callback.invalidateDrawable(this);
			}
		}
	}

	public final void scheduleDrawable(Drawable who,
			Runnable what, long when) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Callback callback = getCallback();
			if (callback != null) {
				callback.scheduleDrawable(this, what, when);
			}
		}
	}

	public final void unscheduleDrawable(Drawable who,
			Runnable what) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Callback callback = getCallback();
			if (callback != null) {
				callback.unscheduleDrawable(this, what);
			}
		}
	}

	/**
	 * Combines this drawable's own bits, the bits stored in the shared state and the wrapped
	 * drawable's bits.
	 */
	public final int getChangingConfigurations() {
		int changingConfiguration = super.getChangingConfigurations();
		return changingConfiguration | state.changingConfigurations
				| state.drawable.getChangingConfigurations();
	}

	public final boolean getPadding(Rect rect) {
		return state.drawable.getPadding(rect);
	}

	public final boolean setVisible(boolean visible, boolean visibleRes) {
		state.drawable.setVisible(visible, visibleRes);
		return super.setVisible(visible, visibleRes);
	}

	public final void setAlpha(int alpha) {
		state.drawable.setAlpha(alpha);
	}

	public final void setColorFilter(ColorFilter colorFilter) {
		state.drawable.setColorFilter(colorFilter);
	}

	public final int getOpacity() {
		return state.drawable.getOpacity();
	}

	public final boolean isStateful() {
		return state.drawable.isStateful();
	}

	protected final boolean onStateChange(int[] states) {
		return state.drawable.setState(states);
	}

	/**
	 * The level is passed down and a redraw is requested because the clip width in draw depends on
	 * it; returning true tells the framework that every level change is visible.
	 */
	protected final boolean onLevelChange(int level) {
		state.drawable.setLevel(level);
		invalidateSelf();
		return true;
	}

	protected final void onBoundsChange(Rect bounds) {
		state.drawable.setBounds(bounds);
	}

	public final int getIntrinsicWidth() {
		return state.drawable.getIntrinsicWidth();
	}

	public final int getIntrinsicHeight() {
		return state.drawable.getIntrinsicHeight();
	}

	/**
	 * Whether the wrapped drawable can be cloned is checked once and cached in the state. Without
	 * a constant state this returns null; otherwise the configuration bits are refreshed before
	 * the shared state is handed out.
	 */
	public final ConstantState getConstantState() {
		ConstantState constantState = null;
		if (!state.constantStateChecked) {
			boolean hasState;
			if (state.drawable.getConstantState() != null) {
				hasState = true;
			} else {
				hasState = false;
			}
			state.hasConstantState = hasState;
			state.constantStateChecked = true;
		}
		if (state.hasConstantState) {
			state.changingConfigurations = getChangingConfigurations();
			constantState = state;
		}
		return constantState;
	}

	public final void draw(Canvas canvas) {
		int right = 0;

		try {
			Rect rect = clipBounds;
			Rect bounds = getBounds();
			int level = getLevel();
			int width = bounds.width();
			// The width removed is (10000 - level)/10000 of the bounds width, in integer math.
			// Bounds 200 px wide at level 2500 lose 7500*200/10000 = 150, which leaves a 50 px
			// clip starting at bounds.left; level 10000 keeps all 200.
			clipPath.reset();
			// clip width is proportional to the level (0..10000)
			width -= (10000 - level) * (width + 0) / 10000;
			int height = bounds.height();
			rect.set(bounds);
			rect.right = (rect.left + width);
			clipRect.set(rect);
			if (cornerRadii != null) {
				clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
			} else {
				clipPath.addRect(clipRect, Path.Direction.CW);
			}
			right = width;
			// At level 0, or with empty bounds, the width or height is zero and nothing is drawn;
			// save/restore keeps the clip from affecting later drawing on the same canvas.
			if ((right > 0) && (height > 0)) {
				canvas.save();
				canvas.clipPath(clipPath);
				state.drawable.draw(canvas);
				canvas.restore();
			}
		} catch (Exception auroraSectionExecption) {
			// A failure while drawing is reported as a handled exception and swallowed, so that
			// frame simply lacks this drawable.
			Crittercism.logHandledException(auroraSectionExecption);
		}
	}
}
