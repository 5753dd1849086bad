/*
 * ArrayAdapter whose count and items come from an externally set prediction list rather than the
 * base adapter's own storage. setPredictions swaps the list and refreshes attached views.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelvinex.checkout.vco.response.GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions;

import java.util.List;

/***
 * A simple ArrayAdapter implementation which handles a list of
 * GoogleAutocompletePredictions.
 */
public final class PredictionAdapter extends ArrayAdapter {

    private List<GoogleAutocompletePredictions> predictions = null;

    public PredictionAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        // A null list gives zero items, so nothing shows before the first set.
        return predictions != null ? predictions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return predictions != null ? predictions.get(position) : null;
    }

    public void setPredictions(List<GoogleAutocompletePredictions> predictions) {
        // The list is kept by reference, so later edits to it need another notify.
        this.predictions = predictions;
        notifyDataSetChanged();
    }

}
