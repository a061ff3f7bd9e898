/*
 * Packs several camera callbacks into one class: a constructor fixes kind and two untyped slots,
 * payload and extra, and each interface method casts them to the types it expects, so pairing a
 * kind with the wrong method or objects fails with ClassCastException. n starts asynchronous work
 * that later completes the step callback it receives and returns a label naming the step. a, apply
 * and b act on the held objects at once; b and apply ignore kind.
 */
package app.camera.pipeline;

import L.v_2;

import android.os.SystemClock;
import android.view.Surface;

import io.github.mimevik.color_wheel.controllers.ColorPickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import p.L_2;

import camera.core.X_2;
import camera.core.Z_2;
import camera.core.a0_2;
import camera.core.u;

import y.J_2;
import y.Q_2;
import y.S_2;

/**
 * Callback whose behaviour is selected by {@code kind}.
 */
public final class CameraCallbackDispatcher implements R.j_2, Z_2, B.a_2, Q_2 {
  public final int kind;
  public final Object payload;
  public final Object extra;

  /**
   * The argument is ignored: kind 9 hands payload to extra's a method, every other kind does the
   * same with payload cast to m0.e, and getClass throws NullPointerException on a null payload
   * before extra is called.
   */
  @Override
  public void a(S_2 value) {
    switch (this.kind) {
      case 9: {
        w.Q_2 impl = (w.Q_2) this.payload;
        Q_2 streamSharing = (Q_2) this.extra;
        impl.getClass();
        streamSharing.a(impl);
        return;
      }
      default: {
        m0.e request = (m0.e) this.payload;
        Q_2 surfaceTexture = (Q_2) this.extra;
        request.getClass();
        surfaceTexture.a(request);
        return;
      }
    }
  }

  /**
   * The input is cast to Void, so anything but null throws ClassCastException; impl.a then list.a
   * run in that order before the result of impl.m is returned.
   */
  @Override
  public z1.a_2 apply(Object input) {
    L_2 impl = (L_2) this.payload;
    J_2 list = (X_2) this.extra;
    Void ignored = (Void) input;
    impl.a();
    list.a();
    return impl.m();
  }

  @Override
  public void b(w.j_2 info) {
    GlProcessor imagePreview = (GlProcessor) this.payload;
    a0_2 surfaceRequest2 = (a0_2) this.extra;

    imagePreview.getClass();
    // YUV is chosen only when both surfaceRequest2.c.a() and info.d are true; either one false
    // gives DEFAULT.
    I.f_2 bufferFormat =
      surfaceRequest2.c.a() && info.d
        ? I.f_2.YUV
        : I.f_2.DEFAULT;
    GlRenderer gl = imagePreview.renderer;
    I.i_2.d(gl.initialized, true);
    I.i_2.c(gl.glThread);
    // Reconfiguring only on a change means repeated calls with the same format leave the program
    // for gl.textureId as it is.
    if (gl.inputFormat != bufferFormat)
    {
      gl.inputFormat = bufferFormat;
      gl.configureProgram(gl.textureId);
    }
  }

  @Override
  public Object n(final R.i_2 stepCallback) {
    switch (this.kind) {
      case 0: {
        final GlProcessor processor = (GlProcessor) this.payload;
        final u config = (u) this.extra;
        Map map = Collections.EMPTY_MAP;
        // Queues a kind 1 CameraTask that initialises the renderer with config and completes
        // stepCallback with null, or fails it with the RuntimeException thrown.
        processor.maybeRunWithContext(
          new CameraTask(processor, config, stepCallback),
          new k2.e(1)
        );

        return "Init GlRenderer";
      }

      case 2: {
        final H.f_2 processor = (H.f_2) this.payload;
        final u config = (u) this.extra;
        Map map6 = Collections.EMPTY_MAP;
        // Same pattern as kind 0, but the queued kind 3 task calls e on processor.a instead.
        processor.b(
          new CameraTask(processor, config, stepCallback),
          new k2.e(1)
        );

        return "Init GlRenderer";
      }

      case 3: {
        y.u sensorInfo = (y.u) this.payload;

        ArrayList arrayList = (ArrayList) this.extra;

        L.c_2 callback = new L.c_2(stepCallback, sensorInfo);
        // Adding the new callback to the shared list keeps a reference to it while sensorInfo may
        // still call it.
        arrayList.add(callback);

        sensorInfo.c(A.k_2.A(), callback);

        return "waitForCaptureResult";
      }

      case 4: {
        v_2 textureView = (v_2) this.payload;
        Surface surface = (Surface) this.extra;

        s0.d_2.e("TextureViewImpl");
        // stepCallback is wrapped in CompletionConsumer kind 2, so it finishes when the surface
        // given here is handled.
        textureView.h.a(surface, A.k_2.A(), new CompletionConsumer(2, stepCallback));

        return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
      }

      case 5: {
        final androidx.camera.lifecycle.d_2 processCameraProvider = (androidx.camera.lifecycle.d_2) this.payload;
        final w.s_2 cameraImplInternal2 = (w.s_2) this.extra;

        // The future chain is built and its listener attached while holding the provider's lock,
        // so concurrent callers run this setup one at a time.
        synchronized (processCameraProvider.a) {
          B.e attachFuture = B.e.b(B.n_2.N);
          androidx.camera.lifecycle.c_2 initTask = new androidx.camera.lifecycle.c_2(1, cameraImplInternal2);
          FunctionAdapter function = new FunctionAdapter(3, initTask);
          A.a_2 mainExecutor = A.k_2.A();
          B.e initFuture = B.l_2.f(attachFuture, function, mainExecutor);
          D0.t_2 completion = new D0.t_2(stepCallback, cameraImplInternal2, 12, false);
          A.a_2 callbackExecutor = A.k_2.A();
          initFuture.a(new B.k_2(initFuture, 0, completion), callbackExecutor);
        }

        return "ProcessCameraProvider-initializeCameraX";
      }

      case 8: {
        final w.s_2 cameraInternal = (w.s_2) this.payload;
        final ColorPickerActivity colorPickerActivity = (ColorPickerActivity) this.extra;

        Executor cameraExecutorService = cameraInternal.d;
        // The start time is read on the calling thread before the task is queued and travels with
        // it together with stepCallback.
        final long elapsedTime = SystemClock.elapsedRealtime();
        cameraExecutorService.execute(
          new w.r_2(cameraInternal, colorPickerActivity, cameraExecutorService, 1, stepCallback, elapsedTime));

        return "CameraX initInternal";
      }

      default: {
        a0_2 surfaceRequest = (a0_2) this.payload;
        ((AtomicReference) this.extra).set(stepCallback);

        return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
      }
    }
  }

  /**
   * Kind 0: payload is the GlProcessor and extra its config.
   */
  public CameraCallbackDispatcher(GlProcessor call, u config)
  {
    this.kind = 0;
    Map map = Collections.EMPTY_MAP;
    this.payload = call;
    this.extra = config;
  }

  public CameraCallbackDispatcher(H.f_2 call, u config)
  {
    // Kind 2 mirrors kind 0 for an H.f_2 processor.
    this.kind = 2;
    Map map = Collections.EMPTY_MAP;
    this.payload = call;
    this.extra = config;
  }

  public CameraCallbackDispatcher(L.d_2 owner, y.u call, ArrayList pendingResults)
  {
    // Kind 3: extra is the list that collects L.c_2 callbacks.
    this.kind = 3;
    this.payload = call;
    this.extra = pendingResults;
  }

  /**
   * Any kind may be set here; kind sits between payload and extra in the arguments.
   */
  public CameraCallbackDispatcher(Object payload, int kind, Object extra)
  {
    this.kind = kind;
    this.payload = payload;
    this.extra = extra;
  }
}
