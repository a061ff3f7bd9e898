/*
 * Generic off/on Control constants with ordinal-equal codes; DEFAULT is OFF.
 */
package app.camera.settings;

public enum ToggleState implements com.otaliastudios.cameraview.controls.Control {

  OFF(0),
  ON(1),
  ;

  public static final ToggleState DEFAULT = OFF;
  public final int value;

  ToggleState(int value) {
    this.value = value;
  }
}
