package com.pelvinex.checkout.vco.model.walletservices.external.common;

/** Address information for Mexico. */
public final class MexicanAddress {

    /**
     * Deleg./Municipality.
     */
    private String municipality;

    /**
     * Street number.
     */
    private String streetNumber;

    /**
     * Addition (e.g.: floor).
     */
    private String complement;

    /**
     * Exterior number.
     */
    private String exteriorNo;

    /**
     * Interior number.
     */
    private String interiorNo;

    /**
     * Colony.
     */
    private String colony;

    /**
     * County.
     */
    private String county;

    /**
     * Reference point.
     */
    private String pointOfRef;

    /**
     * @return the municipality
     */
    public final String getMunicipality() {
        // Null until set.
        return municipality;
    }

    /**
     * @param municipality
     *            the municipality to set
     */
    public final void setMunicipality(final String municipality) {
        // All fields are plain strings stored as given; no length or format check is made, and
        // null clears a value.
        this.municipality = municipality;
    }

    /**
     * Setter method for streetNumber.
     * 
     * @param streetNumber the streetNumber to set
     */
    public final void setStreetNumber(final String streetNumber) {
        // The setter is declared before its getter, unlike the other fields; declaration order has
        // no effect.
        this.streetNumber = streetNumber;
    }

    /**
     * Getter method for streetNumber.
     * 
     * @return the streetNumber
     */
    public final String getStreetNumber() {
        return streetNumber;
    }

    /**
     * @return the complement
     */
    public final String getComplement() {
        // Returned as stored; nothing here merges it into the street lines.
        return complement;
    }

    /**
     * @param complement
     *            the complement to set
     */
    public final void setComplement(final String complement) {
        this.complement = complement;
    }

    /**
     * @return the exteriorNo
     */
    public final String getExteriorNo() {
        return exteriorNo;
    }

    /**
     * @param exteriorNo
     *            the exteriorNo to set
     */
    public final void setExteriorNo(final String exteriorNo) {
        // Kept separately from streetNumber; setting one never updates the other, so callers must
        // fill each field they need.
        this.exteriorNo = exteriorNo;
    }

    /**
     * @return the interiorNo
     */
    public final String getInteriorNo() {
        return interiorNo;
    }

    /**
     * @param interiorNo
     *            the interiorNo to set
     */
    public final void setInteriorNo(final String interiorNo) {
        // Independent of exteriorNo; either one may be null while the other is set.
        this.interiorNo = interiorNo;
    }

    /**
     * @return the colony
     */
    public final String getColony() {
        return colony;
    }

    /**
     * @param colony
     *            the colony to set
     */
    public final void setColony(final String colony) {
        // Stored as given with no lookup against known colonies.
        this.colony = colony;
    }

    /**
     * @return the county
     */
    public final String getCounty() {
        return county;
    }

    /**
     * @param county
     *            the county to set
     */
    public final void setCounty(final String county) {
        // Separate from municipality; nothing here derives one from the other.
        this.county = county;
    }

    /**
     * @return the pointOfRef
     */
    public final String getPointOfRef() {
        return pointOfRef;
    }

    /**
     * @param pointOfRef
     *            the pointOfRef to set
     */
    public final void setPointOfRef(final String pointOfRef) {
        // Free text stored as given; null and empty strings are both kept.
        this.pointOfRef = pointOfRef;
    }
}
