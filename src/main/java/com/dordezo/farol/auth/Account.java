package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class Account {

    @c_2("_id")
    public String id;

    @c_2("name")
    public String name;

}
