/*
 * Gives each Gallery child a Y-axis tilt: both constructors enable static transformations so the
 * framework asks getChildStaticTransformation for every child, which builds a rotation matrix with
 * one shared Camera, pivoted on the child's centre.
 */
package com.renvazo.catalog.staples;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery that turns each item about its vertical axis by its distance from the centre, up to
 * 60 degrees, so the centred item faces the viewer.
 */
public class CoverFlow extends Gallery {

	private static final int MAX_ROTATION = 60;
	private final Camera camera = new Camera();

	public CoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getWidth() / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		float rotation = 0;
		if (child.getWidth() > 0)
			rotation = Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, (centre - childCentre) * MAX_ROTATION / (float) child.getWidth()));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(rotation);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
