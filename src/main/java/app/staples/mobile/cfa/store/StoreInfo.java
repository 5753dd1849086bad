package app.staples.mobile.cfa.store;

import com.google.android.gms.maps.model.Marker;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreFeature;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to hold information about a store we have retrieved from
 * the server.
 */
public final class StoreInfo {
    /**
     * Package-private; StoreFragment.success fills it with the days that StoreHours2 could parse.
     */
    ArrayList<StoreHours2> dayHours;
    public double distance;
    public String storeNumber;
    public double longitude;
    public double latitude;
    public String storeName;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public String phoneNumber;
    public String faxNumber;
    public String features;
    public List<StoreFeature> storeFeatures;
    public List<StoreHours> storeHours;

    /**
     * Set by updateMarkers and replaced whenever the markers are redrawn.
     */
    public Marker marker;


    public StoreInfo() {
        // Sized for one entry per weekday; it can hold fewer.
        dayHours = new ArrayList<StoreHours2>(7);
        storeFeatures = new ArrayList<StoreFeature>();
        storeHours = new ArrayList<StoreHours>();
    }

    /**
     * Reformat a phone number provided as (a) all digits, or
     * (b) digits and other characters, into (nnn) nnn-nnnn, by eliminating
     * leading and trailing white space and reformatting the digits if and
     * only if there are exactly ten digits.
     *
     * @param original The original phone number goes here.
     * @return The reformatted phone number goes here.
     */
    public static String formatPhone(String original) {
        // Validate the input.
        String reformatted = original;
        // Null stays null; any other input is at least trimmed.
        if (reformatted == null) return null;

        // Remove leading and trailing white space.
        reformatted = reformatted.trim();

        // If there are exactly 10 digits, reformat them.
        String digits = reformatted.replaceAll("[^0-9]", "");
        if (digits.matches("[0-9]{10}")) {
            // Any input holding exactly ten digits is rebuilt, e.g. " 1234567890 " or
            // "123-456-7890" becomes "(123) 456-7890".
            reformatted = "("
                    + digits.substring(0, 3)
                    + ") "
                    + digits.substring(3, 6)
                    + "-"
                    + digits.substring(6, 10);
        }

        return reformatted;
    }
}
