/*
 * Releases camera output resources when a value arrives, with kind choosing what it handles: kind
 * 0 frees a Surface and a SurfaceTexture, while kind 1 and any other kind close an output handle
 * and detach its Surface from a router's renderer. owner and resource must have the types the
 * chosen kind casts them to, as must the accepted value, or a ClassCastException follows.
 */
package app.camera;

import functions.ValueConsumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import pipeline.Renderer;
import pipeline.SurfaceOutputHandle;
import pipeline.SurfaceRouter;

import core.OutputCloseEvent;
import core.SurfaceReleaseResult;

import routing.AlternateSurfaceRouter;

import checks.RenderChecks;

public final class SurfaceCleanupConsumer implements ValueConsumer {
    // Selects which resources accept() releases.
    public final int kind;
    public final Object owner;
    public final Object resource;

    public SurfaceCleanupConsumer(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.resource = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        Object obj3 = this.resource;
        switch (i) {
            // Releases the Surface first, then the SurfaceTexture.
            case 0:
                Surface surface = (Surface) obj2;
                SurfaceTexture surfaceTexture = (SurfaceTexture) obj3;
                SurfaceReleaseResult result = (SurfaceReleaseResult) obj;
                surface.release();
                surfaceTexture.release();
                return;
            case 1:
                SurfaceRouter router = (SurfaceRouter) obj2;
                SurfaceOutputHandle output = (SurfaceOutputHandle) obj3;
                OutputCloseEvent event = (OutputCloseEvent) obj;
                // The handle is closed before its entry leaves outputSurfaces; a handle with no
                // mapped Surface stops here, so only the first call for a handle detaches a
                // Surface from the renderer.
                output.close();
                Surface surface2 = (Surface) router.outputSurfaces.remove(output);
                if (surface2 != null) {
                    Renderer renderer = router.renderer;
                    // The renderer's initialized flag and render thread are checked before the
                    // Surface is removed from it.
                    RenderChecks.checkInitState(renderer.initialized, true);
                    RenderChecks.checkThread(renderer.renderThread);
                    renderer.removeOutputSurface(surface2, true);
                    return;
                }
                return;
            // Every kind except 0 and 1 lands here, repeating the case 1 steps on an
            // AlternateSurfaceRouter.
            default:
                AlternateSurfaceRouter router2 = (AlternateSurfaceRouter) obj2;
                SurfaceOutputHandle output2 = (SurfaceOutputHandle) obj3;
                OutputCloseEvent event2 = (OutputCloseEvent) obj;
                output2.close();
                Surface surface3 = (Surface) router2.outputSurfaces.remove(output2);
                if (surface3 != null) {
                    Renderer renderer2 = router2.renderer;
                    RenderChecks.checkInitState(renderer2.initialized, true);
                    RenderChecks.checkThread(renderer2.renderThread);
                    renderer2.removeOutputSurface(surface3, true);
                    return;
                }
                return;
        }
    }
}
