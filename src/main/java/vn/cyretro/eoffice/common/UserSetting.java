/*
 * Returns the language value stored in the shared MISACache under the key "Language"; the cache
 * instance is fetched once, when the class loads.
 */
package vn.cyretro.eoffice.common;

public class UserSetting {
    public static final String Language = "Language";
    private static MISACache _cache = MISACache.getInstance();

    public static String getLanguage() {
        return _cache.getString(Language);
    }
}
