/*
 * Holds one store's address, contact details, hours, coordinates, distance and inventory list,
 * plus the map Marker drawn for it, as plain fields with no behaviour.
 */
package app.staples.mobile.cfa.sku;

import com.google.android.gms.maps.model.Marker;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;

import java.util.List;

public final class Store2 {
    String address;
    String city;
    float distance;
    List<Inventory> inventory;
    double latitude;
    double longitude;
    Marker marker;
    String phoneNumber;
    String postalCode;
    String state;
    String storeHours;
    String storeNumber;

    public Store2() {
        super();
    }
}
