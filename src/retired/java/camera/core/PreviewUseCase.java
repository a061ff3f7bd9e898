/*
 * Runs a camera preview. Once a listener is set and a resolution is suggested, startPipeline
 * builds a Pipeline for the camera and hands its PipelineResult to the listener on the main
 * executor. It also registers exactly one session config that holds the result's surface. The
 * session handle, surface, pipeline, pending result and session builder are shared between
 * methods. releaseResources tears them down, and startPipeline calls it first on every rebuild.
 * Pipeline work first checks the thread through RotationUtil.ensureThread.
 */
package camera.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

import builders.UseCaseBuilder;
import checks.MainThreadExecutor;
import checks.Preconditions;
import config.AttachedRequest;
import config.CameraHandle;
import config.CancelHandle;
import config.ConfigFactory;
import config.ConfigOptions;
import config.ConfigView;
import config.DefaultsProvider;
import config.ImageInfo;
import config.ImageOptions;
import config.ImmutableConfig;
import config.MutableConfig;
import config.SensorInfo;
import config.SessionBuilder;
import config.SessionOptions;
import config.SuggestedResolution;
import helpers.Builder;
import helpers.ConfigUtil;
import listeners.SensorOrientation;
import processing.Pipeline;
import processing.PipelineUpdate;
import processing.ResultDelivery;
import rotation.RotationUtil;
import tasks.PreviewTask;

public final class PreviewUseCase extends UseCase {
    public static final DefaultConfigHolder DEFAULT_CONFIG = new DefaultConfigHolder();
    public static final MainThreadExecutor MAIN_EXECUTOR = Preconditions.mainExecutor();
    /**
     * When null, no consumer receives preview results, and startPipeline adds no surface to the
     * session.
     */
    public ResultListener callback;
    /**
     * Holds the surface of pendingRequest so that releaseResources can release it.
     */
    public DeferrableSurface configBuilder;
    /**
     * Set to the main executor together with callback, and used to deliver each new result.
     */
    public Executor executor;
    /**
     * Cancel handle that is also attached to the session builder as its close handle; it is
     * cancelled and cleared on release.
     */
    public CancelHandle sessionRef;
    public Pipeline pipeline;
    public PipelineResult pendingRequest;
    /**
     * The last session builder, which updateSuggestedResolution reuses, so startPipeline must have
     * run before that call.
     */
    public SessionBuilder processor;

    public PreviewUseCase(ConfigOptions configOptions) {
        super(configOptions);
    }

    @Override
    public final String toString() {
        return "Preview:".concat(getName());
    }

    /**
     * Cancels the session handle, releases the surface, closes the pipeline and drops the pending
     * result, in that order. Each field is nulled, so a repeated call does nothing.
     */
    public final void releaseResources() {
        CancelHandle cancel = this.sessionRef;
        if (cancel != null) {
            cancel.cancel();
            this.sessionRef = null;
        }
        DeferrableSurface deferrableSurface = this.configBuilder;
        if (deferrableSurface != null) {
            deferrableSurface.release();
            this.configBuilder = null;
        }
        Pipeline pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.close();
            this.pipeline = null;
        }
        this.pendingRequest = null;
    }

    public final void setCallback(ResultListener callback) {
        RotationUtil.ensureThread();
        // A null listener clears the callback, sets state 2 and notifies inactive without touching
        // the pipeline.
        if (callback == null) {
            this.callback = null;
            state = 2;
            notifyInactive();
            return;
        }
        this.callback = callback;
        this.executor = MAIN_EXECUTOR;
        SuggestedResolution current = this.suggestedResolution;
        // If a resolution with a size is already known, the pipeline is rebuilt so the new
        // listener gets a fresh result; otherwise onSuggestedResolutionUpdated builds it later.
        if (current != null && current.size != null) {
            startPipeline((ImmutableConfig) currentConfig, current);
            notifyReset();
        }
        notifyActive();
    }

    @Override
    public final HashSet getSupportedFormats() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        return hashSet;
    }

    @Override
    public final UseCaseBuilder createBuilder(AttachedRequest request) {
        return new UseCaseBuilder(MutableConfig.copyOf(request), 5);
    }

    @Override
    public final ConfigOptions getDefaultConfig(boolean applyDefaults, DefaultsProvider provider) {
        DEFAULT_CONFIG.getClass();
        ImmutableConfig immutableConfig = DefaultConfigHolder.DEFAULT_SETTINGS;
        AttachedRequest request = ConfigUtil.asRequest(immutableConfig);
        int ordinal = 1;
        AttachedRequest configApplicableForSession = provider.getConfig(request, ordinal);
        if (applyDefaults) {
            configApplicableForSession = ConfigUtil.mergeDefaults(configApplicableForSession, immutableConfig);
        }
        if (configApplicableForSession == null) {
            return null;
        }
        UseCaseBuilder createBuilder = createBuilder(configApplicableForSession);
        return new ImmutableConfig(ConfigFactory.build(createBuilder.mutableConfig));
    }

    @Override
    public final ConfigOptions applyDefaults(SensorInfo sensorInfo, UseCaseBuilder builder) {
        ConfigView options = builder.getOptions();
        Integer num = 34;
        ((MutableConfig) options).put(ImageOptions.FORMAT, num);
        return builder.buildConfig();
    }

    @Override
    public final SuggestedResolution updateSuggestedResolution(AttachedRequest request) {
        this.processor.applyRequest(request);
        ArrayList sessionConfigs = new ArrayList<>(1);
        sessionConfigs.add(Objects.requireNonNull(this.processor.buildSession()));
        setSessionConfigs(Collections.unmodifiableList(sessionConfigs));
        Builder builder = this.suggestedResolution.toBuilder();
        builder.request = request;
        return builder.toResolution();
    }

    @Override
    public final SuggestedResolution onSuggestedResolutionUpdated(SuggestedResolution config, SuggestedResolution other) {
        startPipeline((ImmutableConfig) currentConfig, config);
        return config;
    }

    @Override
    public final void onDetached() {
        releaseResources();
    }

    @Override
    public final void onViewportChanged(Rect rect) {
        this.viewport = rect;
        CameraHandle camera = getCamera();
        Pipeline pipeline = this.pipeline;
        if (camera != null && pipeline != null) {
            int rotation = computeRotation(camera, shouldMirror(camera));
            int targetRotation = ((ImageInfo) currentConfig).getTargetRotation();
            RotationUtil.dispatch(new PipelineUpdate(pipeline, rotation, targetRotation));
        }
    }

    public final void startPipeline(ImmutableConfig config, SuggestedResolution suggestedResolution) {
        RotationUtil.ensureThread();
        CameraHandle camera = getCamera();
        Objects.requireNonNull(camera);
        // Releasing first guarantees that no old pipeline, surface or session handle survives; the
        // state check below relies on it.
        releaseResources();
        boolean noPipeline = this.pipeline == null;
        Preconditions.checkState(null, noPipeline);
        Matrix transform = this.transform;
        boolean hasTransform = camera.hasTransform();
        Size size = suggestedResolution.size;
        Rect viewport = this.viewport;
        // Without a viewport, the full frame is used: a 1920x1080 size gives Rect(0, 0, 1920,
        // 1080). With neither a viewport nor a size, requireNonNull throws.
        if (viewport == null) {
            viewport = size != null ? new Rect(0, 0, size.getWidth(), size.getHeight()) : null;
        }
        Objects.requireNonNull(viewport);
        // The final mirroring flag is true only when the camera has a transform and shouldMirror
        // agrees.
        Pipeline newPipeline = new Pipeline(1, 34, suggestedResolution, transform, hasTransform, viewport, computeRotation(camera, shouldMirror(camera)), ((ImageInfo) this.currentConfig).getTargetRotation(), camera.hasTransform() && shouldMirror(camera));
        this.pipeline = newPipeline;
        SensorOrientation sensorOrientation = new SensorOrientation(29, this);
        RotationUtil.ensureThread();
        // The pipeline is confirmed open before the sensor-orientation callback is registered on
        // it.
        newPipeline.ensureOpen();
        newPipeline.callbacks.add(sensorOrientation);
        // The result's surface is kept in configBuilder so a later release can free it.
        this.pendingRequest = this.pipeline.createResult(camera, true);
        this.configBuilder = this.pendingRequest.surface;
        ResultListener resultListener = this.callback;
        // With a listener, the current rotation is pushed to the pipeline first, and then the
        // result is posted to the listener through the executor.
        if (resultListener != null) {
            CameraHandle currentCamera = getCamera();
            Pipeline pipeline = this.pipeline;
            if (currentCamera != null && pipeline != null) {
                RotationUtil.dispatch(new PipelineUpdate(pipeline, computeRotation(currentCamera, shouldMirror(currentCamera)), ((ImageInfo) this.currentConfig).getTargetRotation()));
            }
            resultListener.getClass();
            PipelineResult pipelineResult = this.pendingRequest;
            pipelineResult.getClass();
            this.executor.execute(new ResultDelivery(resultListener, 19, pipelineResult));
        }
        // The session builder takes the config and size, then the frame range from the suggested
        // resolution.
        SessionBuilder create = SessionBuilder.create(config, suggestedResolution.size);
        ConfigWriter configWriter = create.builder;
        Range range2 = suggestedResolution.range;
        Objects.requireNonNull(configWriter);
        ((MutableConfig) configWriter.options).put(SessionOptions.FRAME_RANGE, range2);
        // Flags are written only when they are non-zero, so zero leaves the option unset.
        int flags = ConfigUtil.resolveFlags(config);
        if (flags != 0) {
            Objects.requireNonNull(configWriter);
            if (flags != 0) {
                ((MutableConfig) configWriter.options).put(ConfigOptions.FLAGS, Integer.valueOf(flags));
            }
        }
        AttachedRequest attachedRequest = suggestedResolution.request;
        if (attachedRequest != null) {
            configWriter.setRequest(attachedRequest);
        }
        ResultListener resultListener2 = this.callback;
        // The preview surface joins the session only when a listener exists.
        if (resultListener2 != null) {
            create.addSurface(this.configBuilder, suggestedResolution.flags, ((ImageInfo) this.currentConfig).getOutputMode());
        }
        CancelHandle cancelHandle = this.sessionRef;
        if (cancelHandle != null) {
            cancelHandle.cancel();
        }
        PreviewTask previewTask = new PreviewTask(2, this);
        // The new handle is both kept in sessionRef and attached to the builder, so cancelling
        // either one reaches the same PreviewTask.
        create.closeHandle = this.sessionRef = new CancelHandle(previewTask);
        this.processor = create;
        // Exactly one session config is registered, which replaces any earlier list.
        ArrayList sessionConfigs = new ArrayList<>(1);
        sessionConfigs.add(Objects.requireNonNull(create.buildSession()));
        setSessionConfigs(Collections.unmodifiableList(sessionConfigs));
    }
}
