/*
 * Holds one image load: it takes the URL, placeholder and error resource ids, the extras map and
 * the target ImageView from a Builder once at construction, and exposes them through getters.
 */
package com.pelvinex.internal;

import android.widget.ImageView;

import java.util.HashMap;

public final class ImageRequest {
	
	private int errorResId;
	private HashMap<String, String> extras;
	private int placeholderResId;
	private ImageView target;
	private String url;

	public ImageRequest(Builder carouselBuilder) {
		this.extras = carouselBuilder.extras;
		this.url = carouselBuilder.url;
		this.placeholderResId = carouselBuilder.placeholderResId;
		this.errorResId = carouselBuilder.errorResId;
		this.target = carouselBuilder.target;
	}

	public final HashMap<String, String> getExtras() {
		return extras;
	}

	public final String getUrl() {
		return this.url;
	}

	public final ImageView getTarget() {
		return target;
	}

	public final int getErrorResId() {
		return this.errorResId;
	}

}
