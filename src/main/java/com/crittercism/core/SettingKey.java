package com.crittercism.core;

/**
 * The library's saved settings: the preferences file each is kept in and its key there.
 */
public enum SettingKey {
    SESSION_ID_SETTING("com.crittercism.usersettings", "sessionIDSetting"),
    OPT_OUT_STATUS_SETTING("com.crittercism.usersettings", "optOutStatusSettings"),
    OLD_OPT_OUT_STATUS_SETTING("com.crittercism.prefs", "optOutStatusSettings");

    public final String storeName;
    public final String key;

    SettingKey(String storeName, String key) {
        this.storeName = storeName;
        this.key = key;
    }
}
