package com.dordezo.farol.tag;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import java.util.List;

@Keep
public class Tag {

    @c_2("_id")
    public String id;

    public String name;

    @c_2("group_id")
    public String group;

    public List<String> sessions;
}
