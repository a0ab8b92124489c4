/*
 * Declares the accessor pairs for a stored theme with a String id, whose colors, fonts and
 * properties are each a single link to another stored record.
 */
package io.realm;

import com.dordezo.farol.codebase.models.theme.Colors;
import com.dordezo.farol.codebase.models.theme.Fonts;
import com.dordezo.farol.codebase.models.theme.Properties;

public interface ThemeRealmProxyInterface {
    public Colors realmGet$colors();
    public void realmSet$colors(Colors value);
    public Fonts realmGet$fonts();
    public void realmSet$fonts(Fonts value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Properties realmGet$properties();
    public void realmSet$properties(Properties value);
}
