package com.pelvinex.checkout.vco.response;

/**
 * GooglePlacesDetailsResponse as the service reads and writes it (JSON fields by name).
 */
public class GooglePlacesDetailsResponse implements java.io.Serializable {
    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
