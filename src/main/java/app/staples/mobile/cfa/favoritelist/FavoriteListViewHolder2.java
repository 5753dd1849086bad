/*
 * Caches the views of one panel row, found by id once in the constructor so that binding never
 * searches the layout again. Every row inflates both the regular list layout and the
 * create-new-list layout, and FavoriteListPanelAdapter shows one or the other by position. The
 * fields are package-private so the adapter, ListNameTextWatcher and NewListClickListener can
 * update them directly.
 */
package app.staples.mobile.cfa.favoritelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.staples.R;

public final class FavoriteListViewHolder2 extends RecyclerView.ViewHolder {
    EditText listNameEditText;
    LinearLayout regularItemLayout;
    LinearLayout createNewListDetailedLayout;
    /**
     * The click target that expands the create form through NewListClickListener.
     */
    LinearLayout createNewListLayout;
    RadioButton listRadioButton;
    ImageView plusImage;
    TextView listTitle;
    TextView characterLimitText;
    TextView specialCharacterNote;
    public FavoriteListViewHolder2(View v) {
        super(v);
        listTitle = (TextView) v.findViewById(R.id.list_title);
        listRadioButton = (RadioButton) v.findViewById(R.id.list_radio_button);
        regularItemLayout = (LinearLayout) v.findViewById(R.id.regular_item_layout);
        createNewListLayout = (LinearLayout) v.findViewById(R.id.create_new_list_layout);
        createNewListDetailedLayout = (LinearLayout) v.findViewById(R.id.create_new_list_detailed_layout);
        plusImage = (ImageView) v.findViewById(R.id.plus_image);
        characterLimitText = (TextView) v.findViewById(R.id.character_limit_text);
        specialCharacterNote = (TextView) v.findViewById(R.id.special_character_note);
        listNameEditText = (EditText) v.findViewById(R.id.list_name_edit_text);
    }
}
