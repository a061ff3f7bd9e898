// Stand-in for Realm's RealmObject (io.realm): the base of stored model classes.
package io.realm;

import java.io.Serializable;

/**
 * Serializable here, unlike Realm.
 */
public abstract class RealmObject implements Serializable {
}
