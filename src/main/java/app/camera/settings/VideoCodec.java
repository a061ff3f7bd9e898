/*
 * Video codec choices as Control constants whose codes equal ordinals; DEFAULT is DEVICE_DEFAULT.
 */
package app.camera.settings;

public enum VideoCodec implements com.otaliastudios.cameraview.controls.Control {

  DEVICE_DEFAULT(0),
  H_263(1),
  H_264(2),
  ;

  public static final VideoCodec DEFAULT = DEVICE_DEFAULT;
  public final int value;

  VideoCodec(int value) {
    this.value = value;
  }
}
