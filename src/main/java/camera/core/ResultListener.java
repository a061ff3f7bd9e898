package camera.core;

/**
 * Receives one PipelineResult per call.
 */
public interface ResultListener {
    void onResult(PipelineResult pipelineResult);
}
