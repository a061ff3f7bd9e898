package app.camera;

import activity.ActivityViews;

import tasks.DelayedResetTask;
import tasks.NoOpClickListener;
import tasks.TaskEvent;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import java.util.List;

import support.NullChecks;

import camera.core.ResultListener;
import core.SurfaceProviderRequest;

import graphics.InsetValues;

import util.Transform;

import insets.InsetsListener;
import insets.WindowInsetsHolder;

import rotation.RotationUtil;

import logging.Logger;

import events.EventDispatcher;

import impl.ImageAvailableListener;
import impl.ImageQueue;

import setup.Configuration;

public final class ErrorCallback implements ResultListener, NoOpClickListener, InsetsListener, Transform, EventDispatcher, ImageAvailableListener {
    // Selects the action taken by dispatch().
    public final int mode;

    public ErrorCallback(int i) {
        this.mode = i;
    }

    /**
     * The configuration is ignored; mode 15 falls to the cancel branch of dispatch().
     */
    public ErrorCallback(Configuration config) {
        this.mode = 15;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        return null;
    }

    @Override
    public final void onImageAvailable(ImageQueue queue) {
        try {
            try {
                // An image is closed only after logging. An IllegalStateException while acquiring
                // or closing is dropped, and anything else is rethrown unchecked.
                AutoCloseable image = queue.acquireImage();
                if (image != null) {
                    RotationUtil.messagePrefix();
                    image.toString();
                    Logger.log("CaptureNode");
                    image.close();
                }
            } catch (IllegalStateException e) {
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final WindowInsetsHolder applyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        NullChecks.checkNotNullParameter(view, "view");
        // These insets replace any padding the view already had.
        InsetValues insets = windowInsets.impl.getInsets(519);
        NullChecks.checkNotNullExpressionValue(insets, "getInsets(...)");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    @Override
    public final void dispatch(DelayedResetTask target, TaskEvent method) {
        // Modes 1 to 4 pick a task step; every other mode, including 15, cancels.
        switch (this.mode) {
            case 1:
                target.begin(method);
                break;
            case 2:
                target.update(method);
                break;
            case 3:
                target.complete(method);
                break;
            case 4:
                target.reset();
                break;
            default:
                target.cancel();
                break;
        }
    }

    @Override
    public final void onResult(SurfaceProviderRequest request) {
        // Detaching leaves the texture free to be attached to the consumer's own GL context.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Once the request finishes, the consumer releases both the surface and its texture.
        request.provideSurface(surface, ActivityViews.getExecutor(), new SurfaceCleanupConsumer(surface, 0, surfaceTexture));
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
