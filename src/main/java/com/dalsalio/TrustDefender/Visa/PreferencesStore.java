/*
 * Wraps one private SharedPreferences file and its editor. Each read or write first checks the
 * matching handle in SharedPreferencesReflection and the local object. If either is missing, reads
 * fall back to 0 or the caller's default, and writes are silently skipped. Writes only stage
 * changes until applyEdits calls apply.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.SharedPreferences;

final class PreferencesStore {
  final LogTag owner;
  SharedPreferences preferences;
  SharedPreferences.Editor editor;

  PreferencesStore( LogTag owner, Context context, String prefsName ){
    this.owner = owner;
    this.preferences = null;
    this.editor = null;

    if ( SharedPreferencesReflection.sharedPreferencesClass != null ) {
      preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    if ( SharedPreferencesReflection.editorClass != null ) {
      editor = preferences.edit();
    }
  }

  /**
   * 0 is also the default for a missing key, so an absent entry and a stored 0 read the same.
   */
  final long getLong( String name ) {
    if ( SharedPreferencesReflection.getLongMethod != null && preferences != null ) {
      return this.preferences.getLong(name, 0L);
    } else {
      return 0L;
    }
  }

  final String getString( String name, String def ) {
    if ( SharedPreferencesReflection.getStringMethod != null && preferences != null ) {
      return this.preferences.getString(name, def);
    } else {
      return def;
    }
  }

  final void putLong( String name, long value ) {
    if ( SharedPreferencesReflection.putLongMethod != null && editor != null ) {
      this.editor.putLong(name, value);
    }
  }

  final void putString( String name, String value ) {
    if ( SharedPreferencesReflection.putStringMethod != null && editor != null ) {
      this.editor.putString(name, value);
    }
  }

  final void applyEdits() {
    if ( SharedPreferencesReflection.applyMethod != null && editor != null ) {
      this.editor.apply();
    }
  }
}
