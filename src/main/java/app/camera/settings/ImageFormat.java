/*
 * Two still image formats as Control constants; codes equal ordinals, DEFAULT is JPEG.
 */
package app.camera.settings;

public enum ImageFormat implements com.otaliastudios.cameraview.controls.Control {

  JPEG(0),
  DNG(1),
  ;

  public static final ImageFormat DEFAULT = JPEG;
  public final int value;

  ImageFormat(int value) {
    this.value = value;
  }
}
