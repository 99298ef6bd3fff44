package io.realm;

/**
 * Stand-in for Realm's Sort: the order of RealmResults.sort.
 */
public enum Sort {
    ASCENDING, DESCENDING
}
