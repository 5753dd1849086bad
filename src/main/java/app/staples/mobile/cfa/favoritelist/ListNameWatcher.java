package app.staples.mobile.cfa.favoritelist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.util.AppUtils;

/**
 * Keeps the dialog's character counter and special-character note in step with the list name as it
 * is typed (the create dialog of the lists screen and the rename dialog of a list's screen).
 */
final class ListNameWatcher implements TextWatcher {
    final MainActivity activity;
    final EditText listNameEditText;
    final TextView characterLimitText;
    final TextView specialCharacterNote;

    ListNameWatcher(FavoriteListFragment fragment, EditText editText, TextView characterLimitText, TextView specialCharacterNote) {
        this(fragment.activity, editText, characterLimitText, specialCharacterNote);
    }

    ListNameWatcher(FavoriteListDetailFragment h, EditText listName, TextView characterCount, TextView specialCharacterNote) {
        this(h.activity, listName, characterCount, specialCharacterNote);
    }

    private ListNameWatcher(MainActivity activity, EditText editText, TextView characterLimitText, TextView specialCharacterNote) {
        this.activity = activity;
        this.listNameEditText = editText;
        this.characterLimitText = characterLimitText;
        this.specialCharacterNote = specialCharacterNote;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the EditText itself rather than charSequence. Both hold the same text once
        // onTextChanged runs.
        String name = listNameEditText.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            characterLimitText.setText(String.format(activity.getResources().getString(R.string.character_limit), name.length()));
            // The note appears as soon as the name fails isValidUsername (it starts or ends with a
            // space, a hyphen or an underscore, or holds another character). This is the same check
            // CreateListClickListener and SaveRenameClickListener use before sending; it only
            // toggles the note and does not stop the name from being saved.
            if (!AppUtils.isValidUsername(name)){
                specialCharacterNote.setVisibility(View.VISIBLE);
            }else{
                specialCharacterNote.setVisibility(View.GONE);
            }
        } else {
            // For an empty name the counter resets to 0, but the special-character note keeps
            // whatever visibility it last had.
            characterLimitText.setText(String.format(activity.getResources().getString(R.string.character_limit), 0));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
