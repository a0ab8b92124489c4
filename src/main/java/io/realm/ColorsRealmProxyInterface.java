/*
 * Declares realmGet$ and realmSet$ pairs for an id and six fields whose names end in Hexa, one
 * pair per field. All are typed String, so any of them can hold null.
 */
package io.realm;

public interface ColorsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$infoHexa();
    public void realmSet$infoHexa(String value);
    public String realmGet$primaryHexa();
    public void realmSet$primaryHexa(String value);
    public String realmGet$secondaryHexa();
    public void realmSet$secondaryHexa(String value);
    public String realmGet$successHexa();
    public void realmSet$successHexa(String value);
    public String realmGet$textHexa();
    public void realmSet$textHexa(String value);
    public String realmGet$warningHexa();
    public void realmSet$warningHexa(String value);
}
