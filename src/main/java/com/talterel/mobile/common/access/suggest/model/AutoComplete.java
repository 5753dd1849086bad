/*
 * Declares no fields or methods; an instance holds no data and serves only as a type.
 */
package com.talterel.mobile.common.access.suggest.model;

public class AutoComplete {
}
