/*
 * Caches the views of the ink-and-toner list header: three filter levels (brand, type and series),
 * a filter bar with a back icon and the printer name, and a results label. Each level has a
 * clickable layout, a value label, a select control and a close icon. InkTonerAdapter resets and
 * rebinds all of them on each bind, showing a level's select control only once the level above is
 * set.
 */
package app.staples.mobile.cfa.printer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class PrinterHeaderHolder extends RecyclerView.ViewHolder {

    LinearLayout printerBrandLayout;
    TextView printerBrand;
    TextView printerBrandSelect;
    ImageView printerBrandClose;
    LinearLayout printerTypeLayout;
    TextView printerType;
    TextView printerTypeSelect;
    ImageView printerTypeClose;
    LinearLayout printerSeriesLayout;
    TextView printerSeries;
    TextView printerSeriesSelect;
    ImageView printerSeriesClose;

    ImageView printerBack;
    TextView printerNameText;

    LinearLayout filterLayout;
    TextView listLabel;

    /**
     * Each id is cast to a fixed widget class, so the header layout must declare all of them with
     * compatible views. The adapter calls methods on these fields while creating and binding the
     * header, so a missing id causes a NullPointerException.
     */
    public PrinterHeaderHolder(View itemView) {
        super(itemView);

        printerBrandLayout = (LinearLayout) itemView.findViewById(R.id.printer_brand_layout);
        printerBrand = (TextView) itemView.findViewById(R.id.printer_brand);
        printerBrandSelect = (TextView) itemView.findViewById(R.id.printer_brand_select);
        printerBrandClose = (ImageView) itemView.findViewById(R.id.printer_brand_close);
        printerTypeLayout = (LinearLayout) itemView.findViewById(R.id.printer_type_layout);
        printerType = (TextView) itemView.findViewById(R.id.printer_type);
        printerTypeSelect = (TextView) itemView.findViewById(R.id.printer_type_select);
        printerTypeClose = (ImageView) itemView.findViewById(R.id.printer_type_close);
        printerSeriesLayout = (LinearLayout) itemView.findViewById(R.id.printer_series_layout);
        printerSeries = (TextView) itemView.findViewById(R.id.printer_series);
        printerSeriesSelect = (TextView) itemView.findViewById(R.id.printer_series_select);
        printerSeriesClose = (ImageView) itemView.findViewById(R.id.printer_series_close);
        printerBack = (ImageView) itemView.findViewById(R.id.printer_back);
        listLabel = (TextView) itemView.findViewById(R.id.list_label);
        printerNameText = (TextView) itemView.findViewById(R.id.printer_name);
        filterLayout = (LinearLayout) itemView.findViewById(R.id.filter_layout);
    }
}
