/*
 * Four flash settings as Control constants whose codes equal their ordinals; DEFAULT is OFF.
 */
package app.camera.settings;

public enum FlashMode implements com.otaliastudios.cameraview.controls.Control {

  OFF(0),
  ON(1),
  AUTO(2),
  TORCH(3),
  ;

  public static final FlashMode DEFAULT = OFF;
  public final int value;

  FlashMode(int value) {
    this.value = value;
  }
}
