/*
 * Plain holder of one cart line's unit and final prices, shipping fee, subtotals, quantity limits,
 * quantity editor and display strings, with package-visible fields and no logic of its own.
 */
package app.staples.mobile.cfa.sku.cart;

import app.staples.mobile.cfa.widget.QuantityEditor;

public final class OrderLine {
    float basePricePerUnit;
    float baseShippingFee;
    float cartSubTotal;
    float finalPrice;
    float finalPricePerUnit;
    int maxQuantity;
    int minQuantity;
    float orderSubTotal;
    QuantityEditor quantityEditor;
    int quantity;
    String productUrl;
    String sku;
    String title;
}
