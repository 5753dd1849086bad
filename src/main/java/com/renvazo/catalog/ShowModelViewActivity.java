package com.renvazo.catalog;

/**
 * A web view shown over the tabs ("isModalType"); its page closes it with the dismiss action.
 */
public class ShowModelViewActivity extends WebViewActivity {
}
