package app.staples.mobile.cfa.printer;

/**
 * Stores basic information about printer brands shown in the UI.
 */
public final class BrandItem {

    /**
     * Must equal a parentId in PrinterCatalog.brandItems. logo is a drawable resource id.
     */
    String identifier;
    int logo;

    public BrandItem(final String id, final int logoId) {
        identifier = id;
        logo = logoId;
    }

}
