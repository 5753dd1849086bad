/*
 * Holds one competitor's offer for a product, filled either by Jackson from a price-match response
 * or by converting a browse SkuDetails. The @JsonIgnore fields never come from the response JSON:
 * competitorType is set afterwards by CompetitorType.getCompetitors, and leadTimeDescription and
 * inStock come from the SkuDetails constructor or their setters.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.easyopen.model.browse.Pricing;
import com.talterel.mobile.common.access.easyopen.model.browse.SkuDetails;

import java.util.List;

/**
 * Will work with a competitors entry, the format is:
 *
 * "competitors": {
 *      "Walmart": {
 *          "approval-status": "APPROVED",
 *          "url": "...",
 *          "title": "...",
 *          "price-in-cents": 3696,
 *          "model": "..."
 *     }
 * }
 */
public class Competitor {

    /**
     * Tag naming which Competitors slot this entry came from; it stays null until
     * CompetitorType.getCompetitors sets it.
     */
    @JsonIgnore
    private CompetitorType competitorType;

    /**
     * Raw wire string; ApprovalStatus.getFromCode turns it into an enum and returns null for
     * unrecognised values.
     */
    @JsonProperty("approval-status")
    private String approvalStatus;

    private String url;

    private String title;

    @JsonProperty("price-in-cents")
    private Integer priceInCents;

    private String model;

    //TODO: Not sure what 'totalPriceInCents' is?  Does it include the shipping price?
    @JsonProperty("total-price-in-cents")
    private Integer totalPriceInCents;

    private String brand;

    private String sku;

    @JsonIgnore
    private String leadTimeDescription;

    @JsonIgnore
    private Boolean inStock;

    /**
     * Needed for Jackson deserialisation, which then sets the private fields.
     */
    public Competitor() {
    }

    /**
     * Converting from SkuDetails.
     *
     * NOTE: ApprovalStatus and TotalPriceInCent not available.
     *
     * @param skuDetails
     */
    public Competitor(final SkuDetails skuDetails) {
        // A null skuDetails or a null or empty product list leaves every field null, so every
        // getter may return null.
        List<com.talterel.mobile.common.access.easyopen.model.browse.Product> products =
                skuDetails == null ? null : skuDetails.getProduct();
        if (products != null && !products.isEmpty()) {
            // Only the first product is read; any others in the list are ignored.
            com.talterel.mobile.common.access.easyopen.model.browse.Product first = products.get(0);

            this.brand = first.getManufacturerName();
            this.title = first.getProductName();
            this.sku = first.getSku();
            this.inStock = first.isInStock();
            this.leadTimeDescription = first.getLeadTimeDescription();

            List<Pricing> pricing = first.getPricing();
            // Only the first pricing entry counts; with none, priceInCents stays null rather than
            // zero.
            Pricing firstPricing = pricing == null || pricing.isEmpty() ? null : pricing.get(0);
            // The price is rounded to the nearest cent. For example, a final price of 12.50 gives
            // 1250.
            this.priceInCents = firstPricing == null ? null : Math.round(firstPricing.getFinalPrice() * 100.0F);

            // The manufacturer part number fills model; url, approvalStatus and totalPriceInCents
            // are never set by this constructor.
            this.model = first.getManufacturerPartNumber();
        }
    }

    public Integer getPriceInCents() {
        return priceInCents;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public Integer getTotalPriceInCents() {
        return totalPriceInCents;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getModel() {
        return model;
    }

    public CompetitorType getCompetitorType() {
        return competitorType;
    }

    public void setCompetitorType(CompetitorType competitorType) {
        this.competitorType = competitorType;
    }

    public Boolean getInStock() {
        return inStock;
    }

    /**
     * Takes a primitive, so once set, inStock cannot become null again; the value is autoboxed
     * into the Boolean field.
     */
    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public String getLeadTimeDescription() {
        return leadTimeDescription;
    }

    public void setLeadTimeDescription(String leadTimeDescription) {
        this.leadTimeDescription = leadTimeDescription;
    }
}
