package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * ExtraAddress as the service reads and writes it (JSON fields by name).
 */
public class ExtraAddress implements java.io.Serializable {
    private String streetNumber;
    private String exteriorNo;
    private String interiorNo;
    private String colony;
    private String municipality;
    private String pointOfRef;
    private String complement;
    private String county;

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getExteriorNo() {
        return exteriorNo;
    }

    public void setExteriorNo(String exteriorNo) {
        this.exteriorNo = exteriorNo;
    }

    public String getInteriorNo() {
        return interiorNo;
    }

    public void setInteriorNo(String interiorNo) {
        this.interiorNo = interiorNo;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public String getPointOfRef() {
        return pointOfRef;
    }

    public void setPointOfRef(String pointOfRef) {
        this.pointOfRef = pointOfRef;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
