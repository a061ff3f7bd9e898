/*
 * Two camera choices as Control constants; each code equals its ordinal, DEFAULT is CAMERA1.
 */
package app.camera.settings;

public enum CameraId implements com.otaliastudios.cameraview.controls.Control {

  CAMERA1(0),
  CAMERA2(1),
  ;

  public static final CameraId DEFAULT = CAMERA1;
  public final int value;

  CameraId(int value) {
    this.value = value;
  }
}
