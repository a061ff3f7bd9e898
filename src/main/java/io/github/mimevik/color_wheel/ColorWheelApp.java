package io.github.mimevik.color_wheel;

import android.app.Application;

import io.realm.C_2;
import io.realm.Realm;
import io.realm.d_2;

public final class ColorWheelApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialization is serialized on the Realm class lock.
        synchronized (Realm.class) {
            Realm.l(this);
        }
        C_2 builder = new C_2(d_2.R);
        // The default configuration points at this file name, so every Realm.k() call in the app
        // opens it.
        builder.b = "ccBase.realm";
        Realm.m(builder.a());
    }
}
