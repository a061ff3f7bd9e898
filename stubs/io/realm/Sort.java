// Stand-in for Realm's Sort (io.realm): the order RealmResults.sort takes.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
