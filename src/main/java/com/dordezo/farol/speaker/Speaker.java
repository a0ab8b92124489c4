package com.dordezo.farol.speaker;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import java.util.List;

@Keep
public class Speaker {

    @c_2("_id")
    public String id;

    @c_2("first_name")
    public String firstName;

    @c_2("last_name")
    public String lastName;

    public String company;

    public String title;

    public String location;

    public String photo;

    public String bio;

    public List<String> sessions;
}
