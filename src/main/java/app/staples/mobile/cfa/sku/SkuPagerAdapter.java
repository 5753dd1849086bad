/*
 * Drives the product detail tabs. addPage records titles, and the page count is the number of
 * titles. instantiateItem builds content by position: 0 and 1 come from product through
 * SkuFragment's paragraph and specification helpers, and 2 shows reviews. product and
 * reviewAdapter must therefore be set before the pager instantiates those pages. Each PageItem
 * keeps its view so isViewFromObject and destroyItem can find it.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.widget.DataWrapper;
import app.staples.mobile.cfa.widget.DividerItemDecoration;
import app.staples.mobile.cfa.widget.ListViewState;

import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.ArrayList;

public class SkuPagerAdapter extends PagerAdapter {
    private static final String TAG;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PageItem> pages;
    /**
     * Read by pages 0 and 1 each time they are instantiated.
     */
    Product product;
    /**
     * Needed only by page 2.
     */
    ReviewAdapter reviewAdapter;

    static {
        TAG = SkuPagerAdapter.class.getSimpleName();
    }

    public SkuPagerAdapter(Context context) {
        super();
        this.context = context;
        this.pages = new ArrayList<>();
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getTitle(position);
    }

    /**
     * Call order fixes positions, so the first three calls must be for description, specifications
     * and reviews in that order.
     */
    public final void addPage(String title) {
        PageItem page = new PageItem(((byte)(0)));
        page.title = title;
        this.pages.add(page);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup details;
        RecyclerView list;
        PageItem page = this.pages.get(position);
        // Pages: 0 = description, 1 = specifications, 2 = reviews
        switch(position) {
            case 0: {
                page.view = this.inflater.inflate(R.layout.sku_detail_scroll, container, false);
                details = (ViewGroup)page.view.findViewById(R.id.details);
                SkuFragment.addParagraphs(this.inflater, details, this.product, 50);
                break;
            }
            case 1: {
                page.view = this.inflater.inflate(R.layout.sku_detail_scroll, container, false);
                details = (ViewGroup)page.view.findViewById(R.id.details);
                SkuFragment.addSpecifications(this.inflater, details, this.product, 50);
                break;
            }
            case 2: {
                page.view = this.inflater.inflate(R.layout.sku_detail_list, container, false);
                // Checked when the page is built, so reviews added later appear only after the
                // page is instantiated again.
                if(this.reviewAdapter.getItemCount() > 0) {
                    list = (RecyclerView)page.view.findViewById(R.id.list);
                    // Span count 1 with vertical orientation gives a plain single column.
                    list.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
                    list.addItemDecoration(new DividerItemDecoration(this.context));
                    list.setAdapter(this.reviewAdapter);
                    ((DataWrapper)page.view).setState(ListViewState.DONE);
                }
                else {
                    ((DataWrapper)page.view).setState(ListViewState.EMPTY);
                }

                break;
            }
        }

        container.addView(page.view);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison against the view stored when the page was instantiated.
        return view == ((PageItem)object).view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the view by position, so pages must not be reordered while they are live.
        container.removeView(pages.get(position).view);
    }

    public final String getTitle(int position) {
        return this.pages.get(position).title;
    }
}
