package com.talterel.mobile.common.access.channel.model.marvin;

/**
 * Both fields are primitives, so a review never filled reads as count 0 and rating 0.0, the same
 * as an empty one.
 */
public class CustReview {

    private int count;
    private float rating;

    /**
     * 
     * @return
     *     The count
     */
    public int getCount() {
        return count;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public float getRating() {
        return rating;
    }

    /**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param rating the rating to set
	 */
	public void setRating(float rating) {
		this.rating = rating;
	}

}
