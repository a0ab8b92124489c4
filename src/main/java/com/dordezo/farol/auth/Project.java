package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import java.util.List;

@Keep
public class Project {

    @c_2("_id")
    public String id;

    @c_2("name")
    public String name;

    @c_2("account")
    public Account account;

    @c_2("code")
    public String code;

    @c_2("modules")
    public List<String> modules;

}
