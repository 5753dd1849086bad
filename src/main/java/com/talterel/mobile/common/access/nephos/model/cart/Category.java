/*
 * Declares no fields or methods, so an instance carries no data and acts only as a type.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Category {
}
