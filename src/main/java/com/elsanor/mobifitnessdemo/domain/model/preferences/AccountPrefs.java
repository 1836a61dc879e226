/*
 * Stores the auth token and account settings in SharedPreferences, with the settings as Gson JSON.
 * Login state is derived from the token alone, and settings reads never return null.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences;

import android.content.SharedPreferences;

import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountPrefs {
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_SETTINGS = "account_settings";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    @Inject
    public AccountPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isLoggedIn() {
        // With no token saved the default is used, which counts as logged out.
        return !getToken().isEmpty();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public AccountSettings getSettings() {
        String json = prefs.getString(KEY_SETTINGS, null);
        // A missing entry yields a fresh AccountSettings instead of null, so callers use
        // hasSettings to tell a stored copy from the default.
        return json == null ? new AccountSettings() : gson.fromJson(json, AccountSettings.class);
    }

    public boolean hasSettings() {
        // Checks only that the key exists, not that its JSON parses.
        return prefs.contains(KEY_SETTINGS);
    }

    public void setSettings(AccountSettings settings) {
        // apply persists asynchronously, but the in-memory preferences change at once, so a
        // following getSettings sees the new value.
        prefs.edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply();
    }
}
