package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.talterel.mobile.common.access.google.model.PlaceAutoComplete;
import com.talterel.mobile.common.access.google.model.Prediction;

import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Address field that suggests places while the user types (when auto-complete is on) and hands
 * the picked place to its {@link AddressListener} as an {@link Address2}. Clearing the field
 * reports {@link AddressListener#onCleared()}.
 */
public class PlaceFieldView extends EditText
        implements TextWatcher, AdapterView.OnItemClickListener, Callback<PlaceAutoComplete> {
    /** Typing pause before suggestions are asked for. */
    private static final int SUGGEST_DELAY = 300;
    /** Fewest characters that are looked up. */
    private static final int MIN_INPUT = 3;

    /** Set while a picked place is being shown, so the field keeps its focus. */
    public static boolean keepFocus;
    /** Skips the next selection report once. */
    public static boolean ignoreNextSelection;

    public ListPopupWindow suggestionPopup;
    String sessionToken = UUID.randomUUID().toString();
    private PlaceSuggestAdapter adapter;
    private AddressListener watcher;
    private PlaceAutoCompleteTask task = new PlaceAutoCompleteTask(this);
    private boolean autoComplete = true;
    private boolean settingText;

    public PlaceFieldView(Context context) {
        this(context, null);
    }

    public PlaceFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PlaceFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new PlaceSuggestAdapter(context);
        suggestionPopup = new ListPopupWindow(context);
        suggestionPopup.setAdapter(adapter);
        suggestionPopup.setAnchorView(this);
        suggestionPopup.setOnItemClickListener(this);
        addTextChangedListener(this);
    }

    public void setPlaceFieldWatcher(AddressListener watcher) {
        this.watcher = watcher;
    }

    public void setAutoComplete(boolean autoComplete) {
        this.autoComplete = autoComplete;
    }

    /** A store search field searches with the typed text itself, so its key says search. */
    public void setStoreSearch(boolean storeSearch) {
        setImeOptions(storeSearch ? EditorInfo.IME_ACTION_SEARCH : EditorInfo.IME_ACTION_NEXT);
    }

    /** An expanded field shows a long address on several lines. */
    public void setExpanded(boolean expanded) {
        setSingleLine(!expanded);
        if (expanded) {
            setMaxLines(3);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        removeCallbacks(task);
        if (settingText) {
            return;
        }
        if (s.length() == 0) {
            suggestionPopup.dismiss();
            if (watcher != null) {
                watcher.onCleared();
            }
        } else if (autoComplete && s.length() >= MIN_INPUT && hasFocus()) {
            postDelayed(task, SUGGEST_DELAY);
        }
    }

    @Override
    public void success(PlaceAutoComplete result, Response response) {
        adapter.clear();
        if (result != null && result.getPredictions() != null) {
            for (Prediction prediction : result.getPredictions()) {
                adapter.add(new PlaceSuggestion(prediction.getDescription(), prediction.getPlaceId()));
            }
        }
        if (adapter.getCount() > 0 && getWindowToken() != null) {
            suggestionPopup.show();
        } else {
            suggestionPopup.dismiss();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        suggestionPopup.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlaceSuggestion suggestion = adapter.getItem(position);
        suggestionPopup.dismiss();
        Address2 address = toAddress(suggestion.toString());
        settingText = true;
        setText(address.addressLine1);
        settingText = false;
        if (watcher != null) {
            watcher.onAddressSelected(address);
        }
    }

    /**
     * Splits a place description such as "1 Main St, Framingham, MA 01702, USA" into street,
     * city, state and zip code; missing parts stay null.
     */
    static Address2 toAddress(String description) {
        Address2 address = new Address2();
        String[] parts = description.split(",");
        address.addressLine1 = parts[0].trim();
        if (parts.length > 1) {
            address.city = parts[1].trim();
        }
        if (parts.length > 2) {
            String[] stateZip = parts[2].trim().split("\\s+");
            address.state = stateZip[0];
            if (stateZip.length > 1 && !TextUtils.isEmpty(stateZip[1])) {
                address.postalCode = stateZip[1];
            }
        }
        return address;
    }
}
