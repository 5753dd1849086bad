package com.pelvinex.internal;

import android.widget.ImageView;

import java.util.HashMap;

public final class Builder<T> {

	HashMap<String, String> extras;
	int placeholderResId;
	String url;
	int errorResId;
	ImageView target;

	public Builder() {
		placeholderResId = 0;
		errorResId = 0;
		this.extras = new HashMap<String, String>();
	}

	public final Builder setUrl(String url) {
		this.url = url;
		return this;
	}

	public final Builder setPlaceholder(int placeholderId) {
		this.placeholderResId = placeholderId;
		return this;
	}

	public final Builder setError(int errorResId) {
		this.errorResId = errorResId;
		return this;
	}

	/**
	 * Nothing loads when url is null; the target keeps its current image. Both resource ids
	 * default to 0 if never set.
	 */
	public final void into(ImageView target) {
		this.target = target;
		if (url != null) {
			ImageLoader.getInstance().loadImage(new ImageRequest(this), null);
		}
	}

	/**
	 * This path never sets a target, so the request's target is null unless into() ran earlier on
	 * this builder.
	 */
	public final void intoWithCallback(BitmapLoadCallback bitmapLoadCallback) {
		if (url != null) {
			ImageLoader.getInstance().loadImage(new ImageRequest(this),
					bitmapLoadCallback);
		}

	}

}
