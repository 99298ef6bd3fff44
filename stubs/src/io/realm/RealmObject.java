package io.realm;

/**
 * Stand-in for Realm's RealmObject (Realm's native core can't load in the JVM): the base class of
 * the stored entities. Realm's in-memory stand-in stores copies of their fields.
 */
public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
