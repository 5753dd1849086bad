/*
 * Reasons a category request can end without results; they accumulate in CategoryRequest.errors.
 */
package app.staples.mobile.cfa.catalog;

public enum CategoryError {
    RAW,
    PARSE_NO_IDENTIFIER,
    PARSE_NO_URL_EXTENSION,
    RETROFIT_ERROR
}
