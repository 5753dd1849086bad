/*
 * Caches the image, title and see-all-refills views of one printer row. InkTonerAdapter binds a
 * ProductItem into them and wires its shared click listener to the see-all view, tagging that view
 * with the item.
 */
package app.staples.mobile.cfa.printer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

public final class PrinterCardHolder extends RecyclerView.ViewHolder {

    ImageView printerImage;
    TextView printerTitle;
    TextView printerSeeAllRefills;

    public PrinterCardHolder(View itemView) {
        super(itemView);

        printerImage = (ImageView) itemView.findViewById(R.id.printer_image);
        printerTitle = (TextView) itemView.findViewById(R.id.printer_title_textview);
        printerSeeAllRefills = (TextView) itemView.findViewById(R.id.printer_see_all_refills);
    }
}
