/*
 * Picture or video capture as Control constants; codes equal ordinals and DEFAULT is PICTURE.
 */
package app.camera.settings;

public enum CaptureMode implements com.otaliastudios.cameraview.controls.Control {

  PICTURE(0),
  VIDEO(1),
  ;

  public static final CaptureMode DEFAULT = PICTURE;
  public final int value;

  CaptureMode(int value) {
    this.value = value;
  }
}
