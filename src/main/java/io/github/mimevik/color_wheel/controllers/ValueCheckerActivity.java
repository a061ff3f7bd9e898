/*
 * Screen that shows a camera preview once the camera permission is held. onCreate loads the
 * layout, reads the vibration setting, wires two buttons and schedules a delayed permission check.
 * If the user is asked, onRequestPermissionsResult re-checks through hasCameraPermission. It then
 * either calls configureCamera, which stores the view in cameraView, or closes the screen.
 */
package io.github.mimevik.color_wheel.controllers;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.async.FutureTaskRunner;
import app.listeners.ValueCheckerClickListener;

import com.otaliastudios.cameraview.CameraView;

import kotlin.jvm.internal.Intrinsics;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

public final class ValueCheckerActivity extends EdgeToEdgeActivity {

    public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    public CameraView cameraView;
    /**
     * Starts true and is replaced in onCreate by the stored "isVibrationOn" value, which also
     * defaults to true when absent.
     */
    public boolean isVibrationOn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_value_checker);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = this.getSharedPreferences("sharedPreferences", 0);
        // The output mode read discards its result, so it does not affect this screen.
        preferences.getInt("selectedColorOutputMode", 1);
        isVibrationOn = preferences.getBoolean("isVibrationOn", true);
        this.findViewById(R.id.fab_activities).setOnClickListener(new ValueCheckerClickListener(this, 0));
        this.findViewById(R.id.button_info_value_checker).setOnClickListener(new ValueCheckerClickListener(this, 1));
        // Check the camera permission after a 100 ms delay.
        // Granted permission starts the camera, otherwise the system prompt is shown and the
        // result arrives in onRequestPermissionsResult.
        (new Handler()).postDelayed(new FutureTaskRunner(18, this), 100L);
    }

    public final void configureCamera() {
        // Stays null when the layout has no view with this id, so both steps below are skipped.
        CameraView camera = (CameraView) this.findViewById(R.id.camera);
        this.cameraView = camera;
        if (camera != null) {
            // Shows the view and sets the sepia filter, or no filter when it can't be created.
            new FutureTaskRunner(19, camera).run();
        }

        CameraView current = this.cameraView;
        if (current != null) {
            // Binding to this activity lets CameraView open and close the camera with the
            // activity's lifecycle.
            current.setLifecycleOwner(this);
        }

    }

    /**
     * Returns true only when every entry in CAMERA_PERMISSIONS is granted, stopping at the first
     * denial; an empty array would return false. The value 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasCameraPermission() {
        int i = 0;
        boolean granted = false;

        for(int length = CAMERA_PERMISSIONS.length; i < length; ++i) {
            String permission = CAMERA_PERMISSIONS[i];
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
        // Throws if either array is null.
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results for other request codes are ignored, and grantResults is not read; the
        // permission state is queried again instead.
        if (requestCode == 10) {
            if (this.hasCameraPermission()) {
                this.configureCamera();
            } else {
                // Without the permission the screen cannot work, so a denial shows a short message
                // and closes the activity.
                Toast.makeText(this, R.string.cameraPermission, Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }

    }

}
