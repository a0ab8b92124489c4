/*
 * Holds nine string fields that start empty and one b_2 reference that starts null, reached
 * through one-letter accessors whose letters often differ from the field they touch; for example,
 * f(String) writes e and k() reads it. Instances compare by that e field, ignoring case.
 */
package com.mikepenz.aboutlibraries.h;

public class a_2 implements Comparable<a_2> {
    private String b = "";
    private String c = "";
    private String d = "";
    private String e = "";
    private String f = "";
    private String g = "";
    private String h = "";
    private String j = "";
    /**
     * The only field with no initializer, so n() returns null until a(b_2) stores a value.
     */
    private b_2 i;
    private String k = "";

    public String a() {
        return c;
    }

    public void b(String value) {
        this.d = value;
    }

    public void c(String value) {
        this.k = value;
    }

    public void d(String value) {
        this.b = value;
    }

    public void e(String value) {
        this.f = value;
    }

    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void f(String value) {
        this.e = value;
    }

    public String g() {
        return d;
    }

    public void h(String value) {
        this.h = value;
    }

    public String i() {
        return b;
    }

    public String j() {
        return f;
    }

    public String k() {
        return e;
    }

    public String l() {
        return g;
    }

    public String m() {
        return h;
    }

    public b_2 n() {
        return i;
    }

    public String o() {
        return j;
    }

    public void a(String value) {
        this.c = value;
    }

    public void g(String value) {
        this.g = value;
    }

    public String h() {
        return k;
    }

    public void i(String value) {
        this.j = value;
    }

    public void a(b_2 value) {
        this.i = value;
    }

    /**
     * Throws NullPointerException if either object's e field was set to null through f(String).
     */
    @Override
    public int compareTo(a_2 other) {
        return k().compareToIgnoreCase(other.k());
    }
}
