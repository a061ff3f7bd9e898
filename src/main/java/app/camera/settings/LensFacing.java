/*
 * Back and front lens constants with ordinal-equal codes, and no DEFAULT.
 */
package app.camera.settings;

public enum LensFacing implements com.otaliastudios.cameraview.controls.Control {

  BACK(0),
  FRONT(1),
  ;

  public final int value;

  LensFacing(int value) {
    this.value = value;
  }
}
