package app.staples.mobile.cfa.dailydeals;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.Details;

/**
 * One product of the daily deals list: its title, sold count and end date, the deal's details,
 * its sku (identifier) and the identifier of the deals it was loaded under.
 */
final class DealItem {
   final String name;
   final int soldCount;
   final String endDate;
   final Details details;
   final String identifier;
   final String deal;
   boolean addingToCart;

   DealItem(String name, int soldCount, String endDate, Details details, String deal) {
      this.name = name;
      this.soldCount = soldCount;
      this.endDate = endDate;
      this.details = details;
      this.identifier = details.getPartNumber();
      this.deal = deal;
   }
}
