// Stand-in for Realm (io.realm): Realm's native library does not load on the JVM.
// Only the members the app calls. The objects are kept for real, serialized in the file the
// configuration names under the app's files dir (as Realm does), so they survive a restart.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unlike Realm, which reuses a cached instance per thread, each getDefaultInstance here reads a
 * new instance from the file, and only executeTransactionAsync writes changes back.
 */
public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    // Class name -> stored objects, read from the file when the instance opens.
    final HashMap<String, ArrayList<RealmObject>> objects;

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(getDefaultConfiguration());
    }

    @SuppressWarnings("unchecked")
    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        HashMap<String, ArrayList<RealmObject>> stored = new HashMap<>();
        synchronized (Realm.class) {
            File file = file();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    stored = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        objects = stored;
    }

    private File file() {
        return new File(context.getFilesDir(), configuration.getRealmFileName());
    }

    private void commit() throws IOException {
        synchronized (Realm.class) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
                out.writeObject(objects);
            }
        }
    }

    List<RealmObject> table(Class<?> clazz) {
        return objects.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    /**
     * Runs the transaction on its own instance and writes the result to the file; then calls
     * back on the main looper. A failed transaction writes nothing.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Unlike Realm, which runs the transaction on a background thread, this runs it at once on
        // the calling thread and posts only the callbacks.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            synchronized (Realm.class) {
                Realm realm = new Realm(configuration);
                transaction.execute(realm);
                realm.commit();
            }
        } catch (Throwable error) {
            if (onError != null) {
                handler.post(() -> onError.onError(error));
            }
            return;
        }
        if (onSuccess != null) {
            handler.post(onSuccess::onSuccess);
        }
    }

    /**
     * No open transaction is needed here, while Realm throws when createObject is called outside
     * one.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                        field.setAccessible(true);
                        Object key = field.getType() == long.class ? Long.valueOf(((Number) primaryKeyValue).longValue())
                                : field.getType() == int.class ? Integer.valueOf(((Number) primaryKeyValue).intValue())
                                : primaryKeyValue;
                        if (!where(clazz).equalTo(field.getName(), key).findAll().isEmpty()) {
                            throw new IllegalArgumentException("Primary key value already exists: " + key);
                        }
                        field.set(object, key);
                    }
                }
            }
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Unmanaged copies, in a list of their own. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        // This returns the same objects, not the detached deep copies Realm makes.
        ArrayList<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(object);
        }
        return copies;
    }

    /** Everything is written when a transaction ends, so there is nothing left to release. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
