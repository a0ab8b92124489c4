package com.dordezo.farol.tag.group;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import java.util.List;

@Keep
public class TagGroup {

    @c_2("_id")
    public String id;

    public String name;

    public List<String> tags;
}
