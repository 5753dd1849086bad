package com.pelvinex.internal;

/**
 * The rule of one address field: whether it is needed, its length, the characters it takes, the
 * mask it is shown in, and the strings of its hint and errors.
 */
public class FieldConfig implements java.io.Serializable {
    private final String key;
    private final boolean mandatory;
    private final int minChar;
    private final int maxChar;
    private final String regex;
    private final String masking;
    private final int hint;
    private final int requiredErrorId;
    private final int invalidErrorId;
    private final int fieldName;

    public FieldConfig(String key, boolean mandatory, int minChar, int maxChar, String regex, String masking,
            int hint, int requiredErrorId, int invalidErrorId, int fieldName) {
        this.key = key;
        this.mandatory = mandatory;
        this.minChar = minChar;
        this.maxChar = maxChar;
        this.regex = regex;
        this.masking = masking;
        this.hint = hint;
        this.requiredErrorId = requiredErrorId;
        this.invalidErrorId = invalidErrorId;
        this.fieldName = fieldName;
    }

    public String getKey() {
        return key;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getMinChar() {
        return minChar;
    }

    public int getMaxChar() {
        return maxChar;
    }

    public String getRegex() {
        return regex;
    }

    public String getMasking() {
        return masking;
    }

    public int getHint() {
        return hint;
    }

    public int getRequiredErrorId() {
        return requiredErrorId;
    }

    public int getInvalidErrorId() {
        return invalidErrorId;
    }

    /** The error shown for a field that the address service rejected. */
    public int getErrorResId() {
        return invalidErrorId;
    }

    /** The string naming the field in an address looked up by post code. */
    public int getFieldName() {
        return fieldName;
    }
}
