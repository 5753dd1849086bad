/*
 * A checked exception that adds no fields or constructors of its own.
 */
package com.crittercism.core;

public class MissingApplicationException extends Exception {
}
