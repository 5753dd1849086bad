/*
 * Empty type with no fields, used as the type of OrderMathStory.additionalProperties.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class AdditionalProperties {
}
