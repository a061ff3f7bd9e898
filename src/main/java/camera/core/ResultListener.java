package camera.core;

/**
 * Receives one SurfaceRequest per call.
 */
public interface ResultListener {
    void onResult(androidx.camera.core.SurfaceRequest pipelineResult);
}
