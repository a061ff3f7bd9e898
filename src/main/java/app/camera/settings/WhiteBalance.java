/*
 * Five white balance modes as Control constants, codes equal to ordinals; DEFAULT is AUTO.
 */
package app.camera.settings;

public enum WhiteBalance implements com.otaliastudios.cameraview.controls.Control {

  AUTO(0),
  INCANDESCENT(1),
  FLUORESCENT(2),
  DAYLIGHT(3),
  CLOUDY(4),
  ;

  public static final WhiteBalance DEFAULT = AUTO;
  public final int value;

  WhiteBalance(int value) {
    this.value = value;
  }
}
