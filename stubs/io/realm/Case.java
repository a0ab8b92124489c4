// Stand-in for io.realm.Case (Realm Java): whether string conditions heed letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
