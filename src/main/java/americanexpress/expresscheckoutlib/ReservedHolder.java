/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package americanexpress.expresscheckoutlib;

public final class ReservedHolder {
}
