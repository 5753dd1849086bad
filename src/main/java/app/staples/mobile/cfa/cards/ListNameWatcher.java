/*
 * Gives live feedback for the new-list name field: on each edit it rewrites the character counter
 * and shows a note when the name starts or ends with a space or hyphen.
 */
package app.staples.mobile.cfa.cards;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;

final class ListNameWatcher implements TextWatcher {
    final HomeFragment owner;

    /**
     * Counter text, formatted from R.string.character_limit with the current length.
     */
    private final TextView characterLimitText;

    private final TextView specialCharacterNote;

    private final EditText text;

    ListNameWatcher(HomeFragment owner, EditText text, TextView characterLimitText, TextView specialCharacterNote) {
        this.owner = owner;
        this.text = text;
        this.characterLimitText = characterLimitText;
        this.specialCharacterNote = specialCharacterNote;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = this.text.getText().toString();
        // An empty field resets the counter to 0 and leaves the note as it was.
        if (!TextUtils.isEmpty(name)) {
            this.characterLimitText.setText(
                    String.format(this.owner.activity.getResources().getString(R.string.character_limit),
                            new Object[]{Integer.valueOf(name.length())}));
            // Example: "Office-" has length 7 and ends with a hyphen, so the counter shows 7 and
            // the note appears; "Office" hides it again.
            if (name.startsWith(" ") || name.startsWith("-") || name.endsWith(" ")
                    || name.endsWith("-")) {
                this.specialCharacterNote.setVisibility(View.VISIBLE);
            } else {
                this.specialCharacterNote.setVisibility(View.GONE);
            }
        } else {
            this.characterLimitText.setText(
                    String.format(this.owner.activity.getResources().getString(R.string.character_limit),
                            new Object[]{Integer.valueOf(0)}));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
