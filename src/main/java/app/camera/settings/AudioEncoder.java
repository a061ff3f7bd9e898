/*
 * Lists audio encoder choices as Control constants with integer codes matching each ordinal;
 * DEFAULT is DEVICE_DEFAULT.
 */
package app.camera.settings;

public enum AudioEncoder implements com.otaliastudios.cameraview.controls.Control {

  DEVICE_DEFAULT(0),
  AAC(1),
  HE_AAC(2),
  AAC_ELD(3),
  ;

  public static final AudioEncoder DEFAULT = DEVICE_DEFAULT;
  public final int value;

  AudioEncoder(int value) {
    this.value = value;
  }
}
