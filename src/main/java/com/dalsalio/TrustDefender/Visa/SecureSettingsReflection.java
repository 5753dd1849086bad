/*
 * Reads one of two Settings.Secure values, chosen by an identifier string. The read happens only
 * after reflection has confirmed that the getString method and the matching key constant exist.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.ContentResolver;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class SecureSettingsReflection {
  private static Class<?> secureSettingsClass = ReflectionUtil.findClass("android.provider.Settings$Secure");
  private static Method getStringMethod = ReflectionUtil.findMethod(secureSettingsClass, "getString", ContentResolver.class, String.class );
  private static Field  androidIdField = ReflectionUtil.findField(secureSettingsClass, "ANDROID_ID");
  private static Field  allowMockLocationField = ReflectionUtil.findField(secureSettingsClass, "ALLOW_MOCK_LOCATION");

  /**
   * The identifier is matched against the constant names "ANDROID_ID" and "ALLOW_MOCK_LOCATION",
   * not against their values. Any other identifier, a null resolver, an identifier that
   * TextUtil.isEmpty rejects, a missing handle or any exception yields null. Only unexpected
   * exceptions are reported.
   */
  static String getSecureSetting( ContentResolver resolver, String identifier ) {
    String result = null;
    if ( resolver != null && !TextUtil.isEmpty(identifier) && getStringMethod != null ) {
      try {
        if ( "ANDROID_ID".equals(identifier) && androidIdField != null ) {
          result = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        } else if ( "ALLOW_MOCK_LOCATION".equals(identifier) && allowMockLocationField != null ) {
          result = Settings.Secure.getString(resolver, Settings.Secure.ALLOW_MOCK_LOCATION);
        }
      } catch( SecurityException e ) {
      } catch( Exception e ) {
        e.getMessage();
        ErrorReporter.logUnexpected();
      }
    }
    return result;
  }
}
