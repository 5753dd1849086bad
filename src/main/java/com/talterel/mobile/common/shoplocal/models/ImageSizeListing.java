/*
 * An empty model type with no fields or behaviour.
 */
package com.talterel.mobile.common.shoplocal.models;

public class ImageSizeListing {
}
