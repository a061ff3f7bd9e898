// Stand-in for Realm's RealmQuery (io.realm): a query over the objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> matches;

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        // This filters at once on a snapshot taken here, while Realm evaluates queries when
        // results are requested.
        this.matches = new ArrayList<>((List<E>) realm.table(clazz));
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        java.lang.reflect.Field field = Realm.field(clazz, fieldName);
        matches.removeIf(object -> {
            try {
                return !Objects.equals(field.get(object), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches);
    }
}
