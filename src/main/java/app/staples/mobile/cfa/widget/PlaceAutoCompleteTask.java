/*
 * Runnable that sends the field's current text as an autocomplete query, limited to the US,
 * together with the field's session token.
 */
package app.staples.mobile.cfa.widget;

import com.talterel.mobile.common.access.Access;

final class PlaceAutoCompleteTask implements Runnable {
    final PlaceFieldView view;

    PlaceAutoCompleteTask(PlaceFieldView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        String input = view.getText().toString();
        // The field itself is passed as the last argument to the lookup.
        Access.getInstance().getGoogleApi().getPlaceAutoComplete(view.sessionToken, "country:us", input, view);
    }
}
