package app.staples.mobile.cfa.widget;

import com.talterel.mobile.common.access.channel.model.browse.FilterGroup;

/**
 * FilterGroupListener receives the currently selected filter group from FilterDialog2
 * whenever a filter is checked or unchecked.
 */

public interface FilterGroupListener {
    /**
     * Receives null when the category adapter holds no group list.
     */
    void onFilterGroupSelected(FilterGroup filterGroup);
}
