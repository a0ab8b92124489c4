package com.dordezo.farol.auth;

import c.c.b.x.c_2;

public class AccessInfo {

    @c_2("authorization")
    public String authorization;

    @c_2("role")
    public Integer role;

    @c_2("project")
    public Project project;

}
