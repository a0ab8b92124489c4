/*
 * A plain holder with public fields and no logic; every field starts as null.
 */
package com.dordezo.farol.session;

import android.support.annotation.Keep;

/**
 * A file or link handed out with a session.
 */
@Keep
public class Collateral
{
  public String name;
  public String url;
  public String file;
}
