package palettes;

import color.palettes.ThemeColorSet;

import io.realm.Realm;

// Realm transaction that deletes the stored ThemeColorSet with the given primary key.
public final class ColorDeleteRequest implements Realm.Transaction {

	public final long id;

	public ColorDeleteRequest(long id) {
		this.id = id;
	}

	@Override public void execute(Realm realm) {
		// Deletes every match, so an id with no row deletes nothing. This must run inside a Realm
		// write transaction, as executeTransaction provides.
		realm.where(ThemeColorSet.class).equalTo("rowId", id).findAll().deleteAllFromRealm();
	}

}
