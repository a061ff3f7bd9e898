/*
 * Four channel settings as Control constants; codes equal ordinals, and DEFAULT is ON, not OFF.
 */
package app.camera.settings;

public enum ChannelMode implements com.otaliastudios.cameraview.controls.Control {

  OFF(0),
  ON(1),
  MONO(2),
  STEREO(3),
  ;

  public static final ChannelMode DEFAULT = ON;
  public final int value;

  ChannelMode(int value) {
    this.value = value;
  }
}
