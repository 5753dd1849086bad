package app.staples.mobile.cfa.sku;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.browse.Product;

/**
 * What the details page offers for a product: a sku set to choose from, an item to add to the
 * cart, or a message (retail only, special order, out of stock, business service).
 */
enum ProductState {
	NOTHING(0),
	ONLINEONLY(0),
	SKUSET(0),
	RETAILONLY(R.string.retail_only_message),
	SPECIALORDER(R.string.special_order_message),
	OUTOFSTOCK(R.string.out_of_stock_message),
	INSTOCK(0);

	final int messageResId;

	ProductState(int messageResId) {
		this.messageResId = messageResId;
	}

	static ProductState fromProduct(Product product) {
		if (product == null) {
			return NOTHING;
		}
		if (product.getProduct() != null && product.getProduct().size() > 0) {
			return SKUSET;
		}
		if (AppUtils.parseBoolean(product.isBusinessService(), false)) {
			return ONLINEONLY;
		}
		if (AppUtils.parseBoolean(product.isRetailOnlySpecialOrder(), false)) {
			return SPECIALORDER;
		}
		if (AppUtils.parseBoolean(product.isRetailOnly(), false)) {
			return RETAILONLY;
		}
		if (AppUtils.parseBoolean(product.isInStock(), false)) {
			return INSTOCK;
		}
		return OUTOFSTOCK;
	}
}
