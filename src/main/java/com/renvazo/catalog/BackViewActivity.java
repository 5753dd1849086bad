package com.renvazo.catalog;

import android.app.Activity;

/**
 * The back tab's content. The tab controller handles a click on the tab itself: the shown web
 * view goes one page back.
 */
public class BackViewActivity extends Activity {
}
