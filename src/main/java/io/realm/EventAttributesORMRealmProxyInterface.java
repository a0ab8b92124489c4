/*
 * Declares realmGet$ and realmSet$ pairs for the attributes of an event, one pair per field.
 * Almost all fields are strings, including dates and time. delivery is a boxed Boolean, and
 * timeStart and timeEnd are java.util.Date values.
 */
package io.realm;

import java.util.Date;

public interface EventAttributesORMRealmProxyInterface {
    public String realmGet$age();
    public void realmSet$age(String value);
    public String realmGet$clothingSize();
    public void realmSet$clothingSize(String value);
    /**
     * dates is typed String, not Date, so nothing here ties it to the Date fields timeStart and
     * timeEnd below.
     */
    public String realmGet$dates();
    public void realmSet$dates(String value);
    /**
     * delivery is a Boolean object, so besides true and false it can also be null.
     */
    public Boolean realmGet$delivery();
    public void realmSet$delivery(Boolean value);
    public String realmGet$foodType();
    public void realmSet$foodType(String value);
    public String realmGet$fur();
    public void realmSet$fur(String value);
    public String realmGet$landingpages();
    public void realmSet$landingpages(String value);
    public String realmGet$pet();
    public void realmSet$pet(String value);
    public String realmGet$rationCategory();
    public void realmSet$rationCategory(String value);
    public String realmGet$sapcast();
    public void realmSet$sapcast(String value);
    public String realmGet$sapevents();
    public void realmSet$sapevents(String value);
    public String realmGet$sapgame();
    public void realmSet$sapgame(String value);
    public String realmGet$saptv();
    public void realmSet$saptv(String value);
    public String realmGet$sapvirtualdays();
    public void realmSet$sapvirtualdays(String value);
    public String realmGet$size();
    public void realmSet$size(String value);
    public String realmGet$socialmedia();
    public void realmSet$socialmedia(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    /**
     * timeEnd and timeStart are the only Date-typed fields in this interface.
     */
    public Date realmGet$timeEnd();
    public void realmSet$timeEnd(Date value);
    public Date realmGet$timeStart();
    public void realmSet$timeStart(Date value);
    public String realmGet$weight();
    public void realmSet$weight(String value);
}
