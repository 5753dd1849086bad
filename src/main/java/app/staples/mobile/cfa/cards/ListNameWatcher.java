package app.staples.mobile.cfa.cards;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;

/**
 * Live feedback for the list name. It shows the current length in the character-limit text and,
 * while the name is non-empty, toggles a note about leading or trailing spaces and hyphens.
 */
final class ListNameWatcher implements TextWatcher {
    final HomeFragment owner;

    private final TextView characterLimitText;

    private final TextView specialCharacterNote;

    private final EditText text;

    ListNameWatcher(HomeFragment owner, EditText editText, TextView textView, TextView textView2) {
        this.owner = owner;
        this.text = editText;
        this.characterLimitText = textView;
        this.specialCharacterNote = textView2;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String obj = this.text.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // The count is the raw length, spaces included; for example, " my list" counts 8.
            this.characterLimitText.setText(
                    String.format(this.owner.activity.getResources().getString(R.string.character_limit),
                            new Object[]{Integer.valueOf(obj.length())}));
            // Names like "-list" or "list " show the note. Hyphens or spaces inside the name, as
            // in "my-list", do not.
            if (obj.startsWith(" ") || obj.startsWith("-") || obj.endsWith(" ")
                    || obj.endsWith("-")) {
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
