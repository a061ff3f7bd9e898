/*
 * Three preview types as Control constants, codes equal to ordinals; DEFAULT is GL_SURFACE, the
 * last.
 */
package app.camera.settings;

public enum PreviewType implements com.otaliastudios.cameraview.controls.Control {

  SURFACE(0),
  TEXTURE(1),
  GL_SURFACE(2),
  ;

  public static final PreviewType DEFAULT = GL_SURFACE;
  public final int value;

  PreviewType(int value) {
    this.value = value;
  }
}
