// Stand-in for Realm's RealmResults (io.realm): the objects a query found.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike Realm's live results, which update after writes, this is a fixed list, and
 * deleteAllFromRealm needs no open transaction here, while Realm throws outside one.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<E> comparator = Comparator.comparing(object -> {
            try {
                return (Comparable) field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        List<E> sorted = new ArrayList<>(objects);
        sorted.sort(sortOrder == Sort.ASCENDING ? comparator : comparator.reversed());
        return new RealmResults<>(realm, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        boolean any = !objects.isEmpty();
        realm.table(clazz).removeAll(objects);
        return any;
    }
}
