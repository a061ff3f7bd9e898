/*
 * Grid overlay choices as Control constants, codes equal to ordinals; DEFAULT draws nothing, being
 * OFF.
 */
package app.camera.settings;

public enum GridOverlay implements com.otaliastudios.cameraview.controls.Control {

  OFF(0),
  DRAW_3X3(1),
  DRAW_4X4(2),
  DRAW_PHI(3),
  ;

  public static final GridOverlay DEFAULT = OFF;
  public final int value;

  GridOverlay(int value) {
    this.value = value;
  }
}
