/*
 * Tracks the name typed into the panel's create card. On each change it stores the text in the
 * adapter's listNameText, updates the character counter, and shows the special-character note
 * while AppUtils.isValidUsername rejects the name. Only onTextChanged does any work.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

final class ListNameTextWatcher implements TextWatcher {
    final FavoriteListPanelAdapter adapter;
    final FavoriteListViewHolder2 holder;

    ListNameTextWatcher(FavoriteListPanelAdapter adapter, FavoriteListViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String name = holder.listNameEditText.getText().toString();
        adapter.listNameText = name;
        // Typing "abc" formats 3 into the counter; clearing the field resets the counter to 0 but
        // leaves the note as it was.
        if (!TextUtils.isEmpty(name)) {
            holder.characterLimitText.setText(String.format(adapter.context.getResources().getString(R.string.character_limit), name.length()));
            if (!AppUtils.isValidUsername(name)){
                holder.specialCharacterNote.setVisibility(View.VISIBLE);
            }else{
                holder.specialCharacterNote.setVisibility(View.GONE);
            }
        } else {
            holder.characterLimitText.setText(String.format(adapter.context.getResources().getString(R.string.character_limit), 0));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
