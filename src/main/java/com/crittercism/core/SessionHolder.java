package com.crittercism.core;

/**
 * Stores session data - currently just session ID.
 * 
 *
 */
public final class SessionHolder
{
    private SessionId sessionId;
    
    /**
     * Returns the current sessionId
     */
    public final synchronized SessionId getSessionId()
    {
        // Null until refreshSessionId has run while the user is not opted out.
        return sessionId;
    }
    
    /**
     * Reads the stored ID and makes the next one the current ID,
     * unless the user has opted out.
     */
    public final synchronized void refreshSessionId(SettingsStore settings)
    {
        // When opted out, the previous ID, possibly null, is kept. Otherwise the new ID is the
        // stored one plus one: stored 7 gives 8. Nothing is written back here.
        if (Agent.getSettings().optOutManager.isOptedOut() != true) {
        	int storedSessionId = settings.getInt(SettingKey.SESSION_ID_SETTING.storeName, SettingKey.SESSION_ID_SETTING.key);
            SessionId s = new SessionId(storedSessionId);
            s.value += 1;
            sessionId = s;
        }
    }

}
