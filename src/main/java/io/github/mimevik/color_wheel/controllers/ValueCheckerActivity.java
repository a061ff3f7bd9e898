package io.github.mimevik.color_wheel.Controllers;

import a.b.k.AppCompatActivity;
import a.j.d.ActivityCompat;
import a.j.e.ContextCompat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.Toast;

import b.f.a.s.Filter;
import b.f.a.s.Filters;
import b.f.a.s.NoFilter;

import c.a.a.a.b.ValueCheckerBackListener;
import c.a.a.a.b.ValueCheckerInfoListener;
import c.a.a.a.AppIds;

import com.otaliastudios.cameraview.CameraView;

import d.e.b.Intrinsics;

import io.github.mimevik.color_wheel.R;

/**
 * Camera preview screen that applies a sepia filter once camera permission is granted.
 */
public final class ValueCheckerActivity extends AppCompatActivity {

    /**
     * Request code 10 is paired with this list both here and in onRequestPermissionsResult.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    public CameraView cameraView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_value_checker);
        SharedPreferences preferences = this.getSharedPreferences("sharedPreferences", 0);
        // These reads discard their results, so neither setting affects this screen.
        preferences.getInt("selectedColorOutputMode", 1);
        preferences.getBoolean("isVibrationOn", true);
        ((ImageButton) this.findViewById(AppIds.button_back_value_checker)).setOnClickListener(new ValueCheckerBackListener(this));
        ((ImageButton) this.findViewById(AppIds.button_info_value_checker)).setOnClickListener(new ValueCheckerInfoListener(this));
        // Check the camera permission after a 100 ms delay.
        (new Handler()).postDelayed(() -> {
            // Runs 100 ms after onCreate; granted permission starts the camera, otherwise the
            // system prompt is shown and the result arrives in onRequestPermissionsResult.
            if (this.hasCameraPermission()) {
                this.configureCamera();
            } else {
                ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 10);
            }
        }, 100L);
    }

    public final void configureCamera() {
        CameraView camera = (CameraView) this.findViewById(R.id.camera);
        this.cameraView = camera;
        // Without a camera view in the layout, no filter is set and no lifecycle owner is
        // attached.
        if (camera != null) {
            Filter filter;
            try {
                // The sepia filter is built by reflection from its class, which is why the two
                // reflection exceptions are caught.
                filter = Filters.SEPIA.filterClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                // Fall back to no filter when the sepia filter can't be created.
                filter = new NoFilter();
            }
            camera.setFilter(filter);
        }

        CameraView current = this.cameraView;
        if (current != null) {
            // Binding to this activity's lifecycle lets the camera open and close along with the
            // activity.
            current.setLifecycleOwner(this);
        }

    }

    /**
     * Returns true only if every listed permission is granted; the loop stops at the first one
     * that is denied. With an empty list it would return false.
     */
    public final boolean hasCameraPermission() {
        int i = 0;
        boolean granted = false;

        for(int length = CAMERA_PERMISSIONS.length; i < length; ++i) {
            String permission = CAMERA_PERMISSIONS[i];
            // A result of 0 means the permission is granted.
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), permission) == 0) {
                granted = true;
            } else {
                granted = false;
            }

            if (!granted) {
                break;
            }
        }

        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results for other request codes are ignored.
        if (requestCode == 10) {
            if (this.hasCameraPermission()) {
                this.configureCamera();
            } else {
                // A refused permission shows a short toast and closes the screen, since the
                // preview can't run without the camera.
                Toast.makeText(this, R.string.cameraPermission, 0).show();
                this.finish();
            }
        }

    }

}
