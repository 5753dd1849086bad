package com.renvazo.catalog;

import android.app.Activity;

/**
 * An outside link tab's content. The tab controller handles a click on the tab itself: the tab's
 * URL opens in the browser.
 */
public class ExternalLinkViewActivity extends Activity {
}
