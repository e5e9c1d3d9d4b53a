// Stand-in for Firebase Remote Config: serves the values of the properties file named by the
// system property remote.config; a missing key has its type's default.
package com.google.firebase.remoteconfig;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private final Properties values = new Properties();

    /**
     * Makes a new instance on every call and reads the file synchronously, while the real
     * getInstance shares one instance whose values come from defaults and fetched config.
     */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseRemoteConfig config = new FirebaseRemoteConfig();
        String path = System.getProperty("remote.config");
        if (path != null) {
            try (FileReader reader = new FileReader(path)) {
                config.values.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, counts as true here, while the real getBoolean also accepts
        // values such as "1", "yes" and "on".
        return Boolean.parseBoolean(values.getProperty(key));
    }

    public long getLong(String key) {
        return Long.parseLong(values.getProperty(key, "0"));
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }
}
