/*
 * Exposes the app's chkpagelayot layout resource ID under this package.
 */
package americanexpress.expresscheckoutlib;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

    public static final int chkpagelayot = app.staples.R.layout.chkpagelayot;
}
