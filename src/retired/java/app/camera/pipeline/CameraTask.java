/*
 * Bundles many small deferred actions into one Runnable: a constructor stores a kind and up to
 * three untyped objects, and run casts them to the types that kind expects and performs one step.
 * Kinds 0 and 4 pick one of two Runnables by a flag on the first object, kinds 1 and 3 run an
 * initialisation and report success or failure to a completer, and the others register, forward or
 * unregister callbacks. CameraCallbackDispatcher builds kind 1 and 3 tasks through the typed
 * constructors; any kind not listed in run falls to the last branch.
 */
package app.camera.pipeline;

import D0.C_2;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import camera.core.a0_2;
import camera.core.u;

import y.U_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runnable whose behaviour is selected by {@code kind}.
 */
public final class CameraTask implements Runnable {
  public final int kind;
  public final Object third;
  public final Object second;
  public final Object first;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        final GlProcessor processor = (GlProcessor) this.first;
        final Runnable runnableOK = (Runnable) this.second;
        final Runnable abort = (Runnable) this.third;
        // second runs when the processor is active, third otherwise; exactly one of them runs.
        if (processor.active) {
          runnableOK.run();
        } else {
          abort.run();
        }

        break;
      }
      case 1: {
        final GlProcessor processor = (GlProcessor) this.first;
        final u config = (u) this.second;
        Map map = Collections.EMPTY_MAP;
        final R.i_2 completer = (R.i_2) this.third;

        // Only a RuntimeException reaches the completer through b; an Error propagates and the
        // completer is never completed.
        try {
          processor.renderer.init(config);
          completer.a(null);
        } catch (RuntimeException e) {
          completer.b(e);
        }

        break;
      }
      case 2: {
        A.f_2 config = (A.f_2) this.first;
        EntryCallback lambda = (EntryCallback) this.second;
        Map.Entry entry = (Map.Entry) this.third;
        config.g(lambda, entry);
        break;
      }
      case 3: {
        final H.f_2 processor = (H.f_2) this.first;
        final u config = (u) this.second;
        Map map6 = Collections.EMPTY_MAP;
        final R.i_2 stepCallback = (R.i_2) this.third;

        try {
          processor.a.e(config);
          stepCallback.a(null);
        } catch (RuntimeException e) {
          stepCallback.b(e);
        }

        break;
      }
      case 4: {
        final H.f_2 f = (H.f_2) this.first;
        final Runnable runnableOK2 = (Runnable) this.second;
        final Runnable abort2 = (Runnable) this.third;
        // Same choice as kind 0, keyed on the f flag of an H.f_2.
        if (f.f) {
          runnableOK2.run();
        } else {
          abort2.run();
        }

        break;
      }
      case 6: {
        final B.d_2 changeCallback = (B.d_2) this.first;
        final A.k_2 activityViews = (A.k_2) this.second;
        final ThreadPoolExecutor threadPool = (ThreadPoolExecutor) this.third;

        try {
          final C_2 emojiSupport = z.c_2.l((Context) changeCallback.M);
          // This exception is caught by the catch below, so a missing provider is reported through
          // o0 and shuts the pool down like any other failure.
          if (emojiSupport == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
          }
          androidx.emoji2.text.r_2 provider = (androidx.emoji2.text.r_2) (androidx.emoji2.text.j_2) emojiSupport.b;
          // The pool is stored under the provider's lock O before b is called, so the loading
          // started by b can see it.
          synchronized (provider.O) {
            provider.Q = threadPool;
          }
          ((androidx.emoji2.text.j_2) emojiSupport.b).b(
            new androidx.emoji2.text.l_2(activityViews, threadPool));
        } catch (Throwable throwable) {
          // Any failure is reported to activityViews and the pool is shut down.
          activityViews.o0(throwable);
          threadPool.shutdown();
        }

        break;
      }
      case 7: {
        final p.i_2 fragment6 = (p.i_2) this.first;
        final Executor executor = (Executor) this.second;
        final y.j_2 stateCallback = (y.j_2) this.third;

        // The callback joins the set and is mapped to its executor together; a duplicate stays
        // once in the set and its executor is replaced in the map.
        final L.c_2 fragmentLifecycleCallbacksDispatcher5 = fragment6.h0;
        ((HashSet) fragmentLifecycleCallbacksDispatcher5.b).add(stateCallback);
        ((ArrayMap) fragmentLifecycleCallbacksDispatcher5.c).put(stateCallback, executor);

        break;
      }
      case 8: {
        final G1.q_2 cameraDeviceStateCallback = (G1.q_2) this.first;
        final CameraCaptureSession session = (CameraCaptureSession) this.second;
        final Surface output = (Surface) this.third;

        ((CameraCaptureSession.StateCallback) cameraDeviceStateCallback.b).onSurfacePrepared(session, output);

        break;
      }
      case 9: {
        final e1.b lifecycle = (e1.b) this.first;
        final p.g_2 context3 = (p.g_2) this.second;
        final z1.a_2 nestedTask = (z1.a_2) this.third;

        Objects.toString(context3);
        ((List) lifecycle.M).remove(nestedTask);

        break;
      }
      case 5: {
        final L.s_2 surfaceView3 = (L.s_2) this.first;
        final a0_2 surfaceRequest3 = (a0_2) this.second;
        final L.g_2 completer3 = (L.g_2) this.third;

        // f.a() runs first on both paths below.
        surfaceView3.f.a();

        L.r_2 scm3 = surfaceView3.f;
        // When flag R is set it is cleared and the request is completed at once with null, without
        // being stored.
        if (scm3.R) {
          scm3.R = false;
          surfaceRequest3.c();
          surfaceRequest3.i.a(null);
        } else {
          // Otherwise the request, its completer and its size are recorded and Q is reset before b
          // is checked.
          scm3.M = surfaceRequest3;
          scm3.O = completer3;
          scm3.L = surfaceRequest3.b;
          scm3.Q = false;
          // When b() is false the holder is pinned to the recorded width and height.
          if (!scm3.b()) {
            s0.d_2.e("SurfaceViewImpl");
            scm3.S.e.getHolder().setFixedSize(scm3.L.getWidth(), scm3.L.getHeight());
          }
        }

        break;
      }
      default: {
        final u0.a_2 mediatorTransformation = (u0.a_2) this.first;
        final U_2 source = (U_2) this.second;
        final U_2 source2 = (U_2) this.third;

        x_2 mediatorLiveData = (z_2) mediatorTransformation.M;
        // h is called on the first source only when it is non-null, then e always on the second.
        if (source != null) {
          mediatorLiveData.h(source);
        }
        mediatorLiveData.e(source2);
      }
    }
  }

  /**
   * Kind 1, queued by the dispatcher's kind 0 branch.
   */
  public CameraTask(GlProcessor call, u config, R.i_2 callback)
  {
    this.kind = 1;
    Map map = Collections.EMPTY_MAP;
    this.first = call;
    this.second = config;
    this.third = callback;
  }

  /**
   * Kind 3, queued by the dispatcher's kind 2 branch.
   */
  public CameraTask(H.f_2 call, u config, R.i_2 callback)
  {
    this.kind = 3;
    Map map = Collections.EMPTY_MAP;
    this.first = call;
    this.second = config;
    this.third = callback;
  }

  /**
   * kind comes last here, unlike CameraCallbackDispatcher's general constructor.
   */
  public CameraTask(Object first, Object second, Object third, int kind)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
