/*
 * Has no fields or methods, so it carries no data.
 */
package com.talterel.mobile.common.access.channel.model.weeklyad;

public class Config {
}
