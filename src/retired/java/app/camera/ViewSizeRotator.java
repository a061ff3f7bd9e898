/*
 * Works out the size an image has once turned into the sensor's frame. It combines the target
 * rotation with the sensor rotation and facing read once at construction, and swaps width and
 * height on a quarter turn.
 */
package app.camera;

import android.util.Rational;
import android.util.Size;

import util.RotationUtil;
import core.ImageInfo;
import core.SensorInfo;

public final class ViewSizeRotator {
    public final Rational aspectRatio;
    public final int facing;
    public final boolean isWide;
    public final int sensorRotation;

    public ViewSizeRotator(SensorInfo sensorInfo, Rational aspectRatio) {
        sensorRotation = sensorInfo.getSensorRotation();
        facing = sensorInfo.getFacing();
        this.aspectRatio = aspectRatio;
        // A null ratio counts as wide; 4:3 is wide and 3:4 is not.
        isWide = aspectRatio == null || ((double) aspectRatio.getNumerator()) >= ((double) aspectRatio.getDenominator());
    }

    public final Size getRotatedSize(ImageInfo inputInfo) {
        int targetRotation = inputInfo.getTargetRotation();
        Size imageSize = inputInfo.getTargetSize();
        // Without a target size there is nothing to rotate, so null is returned.
        if (imageSize == null) {
            return null;
        }
        int correctedRotation = RotationUtil.toDegrees(targetRotation);
        boolean isFrontCamera = 1 == facing;
        int rotatedRotation = RotationUtil.getRelativeRotation(correctedRotation, sensorRotation, isFrontCamera);
        // A quarter turn swaps the sides: 1920x1080 becomes 1080x1920, while 0 or 180 keeps the
        // size.
        if (rotatedRotation == 90 || rotatedRotation == 270) {
            return new Size(imageSize.getHeight(), imageSize.getWidth());
        }
        return imageSize;
    }
}
