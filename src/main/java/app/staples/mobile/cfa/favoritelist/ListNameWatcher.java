package app.staples.mobile.cfa.favoritelist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;

/**
 * On every edit, this updates the character counter and shows a note when the name starts or ends
 * with a space or a hyphen.
 */
final class ListNameWatcher implements TextWatcher {
    FavoriteListDetailFragment parent;
    EditText nameTextBox;
    TextView specialCharNote;
    TextView characterCountText;

    ListNameWatcher(FavoriteListDetailFragment h, EditText listName, TextView characterCount, TextView specialCharacterNote) {
        parent = h;
        nameTextBox = listName;
        characterCountText = characterCount;
        specialCharNote = specialCharacterNote;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = nameTextBox.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            characterCountText.setText(String.format(parent.activity.getResources().getString(R.string.character_limit), text.length()));
            // This only toggles the note; it does not stop the name from being saved.
            if (text.startsWith(" ") || text.startsWith("-") || text.endsWith(" ") || text.endsWith("-")) {
                specialCharNote.setVisibility(View.VISIBLE);
            } else {
                specialCharNote.setVisibility(View.GONE);
            }
        } else {
            // Empty text shows a count of 0. The note keeps whatever visibility it had before.
            characterCountText.setText(String.format(parent.activity.getResources().getString(R.string.character_limit), 0));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
