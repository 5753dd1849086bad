package com.pelvinex.internal;

/**
 * FieldConfig as the service reads and writes it (JSON fields by name).
 */
public class FieldConfig implements java.io.Serializable {
    private String masking;
    private String regex;
    private int maxChar;
    private String invalidErrorId;
    private String requiredErrorId;
    private String key;
    private String hint;
    private boolean mandatory;
    private String minChar;
    private String fieldName;
    private String errorResId;

    public String getMasking() {
        return masking;
    }

    public void setMasking(String masking) {
        this.masking = masking;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public int getMaxChar() {
        return maxChar;
    }

    public void setMaxChar(int maxChar) {
        this.maxChar = maxChar;
    }

    public String getInvalidErrorId() {
        return invalidErrorId;
    }

    public void setInvalidErrorId(String invalidErrorId) {
        this.invalidErrorId = invalidErrorId;
    }

    public String getRequiredErrorId() {
        return requiredErrorId;
    }

    public void setRequiredErrorId(String requiredErrorId) {
        this.requiredErrorId = requiredErrorId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getMinChar() {
        return minChar;
    }

    public void setMinChar(String minChar) {
        this.minChar = minChar;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(String errorResId) {
        this.errorResId = errorResId;
    }
}
