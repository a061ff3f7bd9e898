package io.github.mimevik.color_wheel;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class ColorWheelApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialization is serialized on the Realm class lock.
        synchronized (Realm.class) {
            Realm.init(this);
        }
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The default configuration points at this file name, so every Realm.getDefaultInstance()
        // call in the app opens it.
        builder.name("ccBase.realm");
        Realm.setDefaultConfiguration(builder.build());
    }
}
