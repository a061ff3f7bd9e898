/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an opcode plus
 * two untyped slots, target and argument, and run() switches on the opcode, casting the slots to
 * whatever types that branch expects. The branches deliver future results to callbacks, settle
 * chained and pending tasks and relay their listeners, and apply flash, white balance and HDR to
 * the legacy and modern camera engines. Others route engine errors, update GL preview filters,
 * recreate activities by reflection, repost a swipe-settle step and finish database transaction
 * callbacks. The casts are unchecked, so each creator must pair an opcode with exactly the types
 * its branch reads, or run() fails with ClassCastException.
 */
package app.async;

import cameraui.CameraCallbacks;

import engine.CameraCallable;
import engine.CameraEngine;
import engine.LegacyCameraEngine;
import engine.ModernCameraEngine;
import engine.TaskContinuation;

import android.app.Application;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.S_2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.otaliastudios.cameraview.CameraView;

import io.realm.exceptions.RealmException;
import io.realm.internal.r_2;
import io.realm.q_2;

import app.camera.ErrorCallback;
import color.palettes.SaveCallback;
import completer.FailureCallback;
import concurrent.ListenableFuture;

import cameracore.CameraException;
import cameracore.CameraLogger;
import cameracore.CaptureStub;
import common.ActionRunnable;
import common.AppExecutor;
import dragging.DragHelper;
import drawing.TextureDrawer;
import filters.PreviewFilter;
import fonts.FontCallback;
import frames.CameraFrame;
import functions.ValueConsumer;
import gestures.CameraGesture;
import markers.MarkerLayout;
import options.FlashOption;
import options.HdrOption;
import options.WhiteBalanceOption;
import orchestrator.StateChange;
import preview.GlPreview;
import preview.PreviewHost;
import recreation.ActivityRecreation;
import recreation.RecreationCallbacks;
import rendering.RendererFrameCallback;
import support.SupportUtils;
import taskqueue.ListenerQueue;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskExecutionException;
import tasks.TaskExecutors;
import tasks.TaskListenerEntry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import viewsupport.ViewSupport;

// Runs one of several small deferred actions, selected by opcode.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default branch, which treats argument as a ValueConsumer.
     */
    public final int opcode;
    /**
     * The object the branch mainly acts on; its expected type depends on opcode, for example a
     * ResultCallback for 0, a LegacyCameraEngine for 5 to 7 or a GlPreview for 19 and 20.
     */
    public final Object target;
    /**
     * Second input for the branch, such as the finished Future for 0 or the option value for 5 to
     * 9; in opcodes 11, 23 and the default branch it is the receiver that gets called.
     */
    public final Object argument;

    /**
     * Takes argument before opcode and target; Futures.addCallback uses this order, passing the
     * source future as argument and its callback wrapper as target for opcode 0.
     */
    public DispatchRunnable(Object argument, int opcode, Object target) {
        this.opcode = opcode;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Handles opcode 14: while holding the lock on the entry's primary object, it passes the
     * task's exception to the FailureListener in the entry's secondary slot. A task that reports
     * no exception throws NullPointerException instead of calling the listener with null.
     */
    private void notifyFailure() {
        synchronized (((TaskListenerEntry) this.target).primary) {
            FailureListener failureListener = (FailureListener) ((TaskListenerEntry) this.target).secondary;
            Exception exception = ((PendingTask) this.argument).getException();
            if (exception == null) {
                throw new NullPointerException("null reference");
            }
            failureListener.onFailure(exception);
        }
    }

    /**
     * Handles opcode 15 with the same locking as notifyFailure, passing the task's result, which
     * may be null, to the SuccessListener in the entry's secondary slot.
     */
    private void notifySuccess() {
        synchronized (((TaskListenerEntry) this.target).primary) {
            ((SuccessListener) ((TaskListenerEntry) this.target).secondary).onSuccess(((PendingTask) this.argument).getResult());
        }
    }

    @Override
    public String toString() {
        // Only opcode 0 gets a custom description, naming the callback it will notify; every other
        // opcode falls back to Object.toString().
        switch (opcode) {
            case 0: {
                return DispatchRunnable.class.getSimpleName() + "," + ((ResultCallback) this.target);
            }
        }
        return super.toString();
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0: {
                // Opcode 0 delivers a finished future's outcome to the callback once: onSuccess
                // with the value, or onFailure with whatever went wrong.
                ResultCallback resultCallback = (ResultCallback) this.target;
                Object object;
                try {
                    // getDoneUnchecked checks that the future is already done, so this runnable
                    // must run only as that future's completion listener, which is how
                    // Futures.addCallback registers it.
                    object = Futures.getDoneUnchecked((Future) this.argument);
                }
                catch (ExecutionException executionException) {
                    // The cause is unwrapped so the callback sees the task's own failure; an
                    // ExecutionException without a cause is reported itself rather than passing
                    // null.
                    Throwable throwable = executionException.getCause();
                    if (throwable == null) {
                        resultCallback.onFailure(executionException);
                        return;
                    }
                    resultCallback.onFailure(throwable);
                    return;
                }
                catch (RuntimeException runtimeException) {
                    // Runtime exceptions and errors raised while reading the result, a
                    // CancellationException included, go to onFailure instead of escaping into the
                    // executor.
                    resultCallback.onFailure(runtimeException);
                    return;
                }
                catch (Error error) {
                    resultCallback.onFailure(error);
                    return;
                }
                // Reached only when no catch returned, so a callback gets either onSuccess or
                // onFailure, never both.
                resultCallback.onSuccess(object);
                return;
            }
            case 1: {
                // Opcode 1 forwards the input future's outcome to the ChainedFuture's callback. A
                // value is set, a cancellation cancels the chain without interrupting, and an
                // execution failure passes on its cause only. In the finally block runningTask is
                // cleared on every path, including an uncaught error.
                try {
                    FutureChainBase chain = (ChainedFuture) this.target;
                    Object value = Futures.getUninterruptibly((ListenableFuture) this.argument);
                    FailureCallback failureCallback = chain.callback;
                    // A null callback means the value is dropped without error.
                    if (failureCallback != null) {
                        failureCallback.set(value);
                    }
                }
                catch (CancellationException cancellationException) {
                    ((ChainedFuture) this.target).cancel(false);
                }
                catch (ExecutionException executionException) {
                    FutureChainBase chain = (ChainedFuture) this.target;
                    Throwable throwable = executionException.getCause();
                    FailureCallback failureCallback = chain.callback;
                    if (failureCallback != null) {
                        failureCallback.setException(throwable);
                    }
                }
                finally {
                    ((ChainedFuture) this.target).runningTask = null;
                }
                return;
            }
            // Opcode 2 logs the frame's time, walks the view's processor collection, then releases
            // the frame after the loop.
            case 2: {
                CameraCallbacks callbacks = (CameraCallbacks) this.target;
                CameraLogger logger = (CameraLogger) callbacks.logger;
                CameraFrame frame = (CameraFrame) this.argument;
                logger.log(0, new Object[]{"dispatchFrame: executing. Passing", frame.getTime(), "to processors."});
                for (Object processor : ((CameraView) callbacks.cameraView).g0) {
                    // Non-null processors fail the cast; null ones are reported as crashed.
                    if (processor != null) {
                        throw new ClassCastException();
                    }
                    try {
                        throw null;
                    }
                    catch (Exception exception) {
                        logger.log(2, new Object[]{"Frame processor crashed:", exception});
                    }
                }
                frame.release();
                return;
            }
            case 3: {
                boolean snapshot = ((CaptureStub) this.argument).snapshot;
                Iterator iterator = ((CameraView) ((CameraCallbacks) this.target).cameraView).f0.iterator();
                if (iterator.hasNext()) {
                    throw SupportUtils.castFailure(iterator);
                }
                return;
            }
            // Opcode 4 moves the marker stored under key 1 so that its centre lands on the gesture
            // point, then walks the view's collection in the same way as opcode 3.
            case 4: {
                CameraView cameraView = (CameraView) ((CameraCallbacks) this.target).cameraView;
                MarkerLayout markerLayout = cameraView.m0;
                PointF[] points = new PointF[]{(PointF) this.argument};
                View view = (View) markerLayout.markers.get(1);
                // A missing marker only skips the move; the loop below still runs.
                if (view != null) {
                    view.clearAnimation();
                    PointF pointF = points[0];
                    // The offset is the point minus half the view size; for example, a 100x60
                    // marker at (300, 200) gets translation (250, 170). The halves use integer
                    // division, so odd sizes round down before the subtraction.
                    int left = (int) (pointF.x - (float) (view.getWidth() / 2));
                    int top = (int) (pointF.y - (float) (view.getHeight() / 2));
                    view.setTranslationX((float) left);
                    view.setTranslationY((float) top);
                }
                Iterator iterator = cameraView.f0.iterator();
                if (iterator.hasNext()) {
                    throw SupportUtils.castFailure(iterator);
                }
                return;
            }
            case 5: {
                // Opcode 5 reads the camera's current parameters and lets the engine change the
                // flash setting in them. It writes them back with setParameters only when
                // applyFlash returns true.
                LegacyCameraEngine engine = (LegacyCameraEngine) this.target;
                Camera.Parameters parameters = engine.camera.getParameters();
                if (engine.applyFlash(parameters, (FlashOption) this.argument)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 6: {
                // Same read, modify and write-back pattern as opcode 5, for white balance.
                LegacyCameraEngine engine = (LegacyCameraEngine) this.target;
                Camera.Parameters parameters = engine.camera.getParameters();
                if (engine.applyWhiteBalance(parameters, (WhiteBalanceOption) this.argument)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 7: {
                // Same pattern again, for HDR.
                LegacyCameraEngine engine = (LegacyCameraEngine) this.target;
                Camera.Parameters parameters = engine.camera.getParameters();
                if (engine.applyHdr(parameters, (HdrOption) this.argument)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 8: {
                // Opcode 8 is the modern engine's variant: the option is applied to the engine's
                // shared requestBuilder, and applyRequestBuilder runs only when applyWhiteBalance
                // returns true.
                ModernCameraEngine engine = (ModernCameraEngine) this.target;
                if (engine.applyWhiteBalance(engine.requestBuilder, (WhiteBalanceOption) this.argument)) {
                    engine.applyRequestBuilder();
                }
                return;
            }
            case 9: {
                // Same as opcode 8, for HDR.
                ModernCameraEngine engine = (ModernCameraEngine) this.target;
                if (engine.applyHdr(engine.requestBuilder, (HdrOption) this.argument)) {
                    engine.applyRequestBuilder();
                }
                return;
            }
            case 10: {
                // Opcode 10 routes an engine error. A CameraException goes to the engine callback,
                // and for reasons 1, 2 and 3 the engine is destroyed first. Any other throwable
                // destroys the engine with the flag set to true and is then thrown out of run().
                CameraEngine engine = (CameraEngine) this.target;
                Throwable throwable = (Throwable) this.argument;
                if (throwable instanceof CameraException) {
                    CameraException cameraException = (CameraException) throwable;
                    int reason = cameraException.reason;
                    // Only these three reason codes cause destroy(0, false); a CameraException
                    // with another reason is dispatched without destroying the engine.
                    if (reason == 1 || reason == 2 || reason == 3) {
                        CameraEngine.LOG.log(3, new Object[]{"EXCEPTION:", "Got CameraException. Since it is unrecoverable, executing destroy(false)."});
                        engine.destroy(0, false);
                    }
                    CameraEngine.LOG.log(3, new Object[]{"EXCEPTION:", "Got CameraException. Dispatching to callback."});
                    engine.callback.dispatchError(cameraException);
                    return;
                }
                CameraEngine.LOG.log(3, new Object[]{"EXCEPTION:", "Unexpected error! Executing destroy(true)."});
                engine.destroy(0, true);
                CameraEngine.LOG.log(3, new Object[]{"EXCEPTION:", "Unexpected error! Throwing."});
                // RuntimeExceptions are rethrown as they are. Checked exceptions and Errors are
                // wrapped in RuntimeException so they can leave run(), which declares no checked
                // exceptions.
                if (throwable instanceof RuntimeException) {
                    RuntimeException runtimeException = (RuntimeException) throwable;
                    throw runtimeException;
                }
                throw new RuntimeException(throwable);
            }
            // Opcode 11 reverses the usual slots: the callback held in argument is called with the
            // task held in target.
            case 11: {
                ((ColorChangeCallback) this.argument).onComplete((PendingTask) this.target);
                return;
            }
            case 12: {
                // Opcode 12 continues a task chain. It updates the orchestrator's current state
                // when the source task succeeded or the state change allows failure. It then
                // subscribes the entry to the source task's success, failure and cancellation.
                TaskListenerEntry entry = (TaskListenerEntry) this.target;
                PendingTask resultTask = (PendingTask) entry.secondary;
                PendingTask sourceTask;
                ListenerQueue listenerQueue;
                try {
                    ColorChangeCallback continuation = (ColorChangeCallback) entry.primary;
                    sourceTask = (PendingTask) this.argument;
                    StateChange stateChange = (StateChange) continuation.value;
                    boolean successful = sourceTask.isSuccessful();
                    listenerQueue = sourceTask.listenerQueue;
                    if (successful || stateChange.allowFailure) {
                        // For example, a failed source task whose allowFailure is false leaves
                        // currentState unchanged, but the entry is still subscribed below.
                        stateChange.orchestrator.currentState = stateChange.targetState;
                    }
                }
                catch (TaskExecutionException executionException) {
                    // A TaskExecutionException is unwrapped so resultTask fails with the
                    // underlying Exception; a cause that is not an Exception leaves the wrapper
                    // itself as the failure.
                    if (executionException.getCause() instanceof Exception) {
                        resultTask.setException((Exception) executionException.getCause());
                        return;
                    }
                    resultTask.setException(executionException);
                    return;
                }
                catch (Exception exception) {
                    // Any other exception from the casts or reads above fails resultTask and skips
                    // the listener registration.
                    resultTask.setException(exception);
                    return;
                }
                // The entry is registered as success, failure and cancel listener, in that order,
                // all on the default executor, and the source task's listeners are flushed after
                // each enqueue.
                AppExecutor executor = TaskExecutors.defaultExecutor;
                sourceTask.addSuccessListener(executor, entry);
                listenerQueue.enqueue(new TaskListenerEntry((Executor) executor, (FailureListener) entry));
                sourceTask.flushListeners();
                listenerQueue.enqueue(new TaskListenerEntry((Executor) executor, (CancelListener) entry));
                sourceTask.flushListeners();
                return;
            }
            case 13: {
                // Opcode 13 calls the CompleteListener while holding the lock on entry.primary,
                // the same pattern as notifyFailure and notifySuccess. A null listener is skipped.
                TaskListenerEntry entry = (TaskListenerEntry) this.target;
                synchronized (entry.primary) {
                    CompleteListener completeListener = (CompleteListener) entry.secondary;
                    if (completeListener != null) {
                        completeListener.onComplete((PendingTask) this.argument);
                    }
                }
                return;
            }
            case 14: {
                notifyFailure();
                return;
            }
            case 15: {
                notifySuccess();
                return;
            }
            case 16: {
                // Opcode 16 is a success continuation: it passes the source task's result to the
                // TaskContinuation, then subscribes the entry to the task that then returns, so
                // that task's outcome reaches the entry.
                TaskListenerEntry entry = (TaskListenerEntry) this.target;
                PendingTask nextTask;
                try {
                    // getResult is called inside the try, so an exception it throws reaches the
                    // entry as a failure, or as a cancellation, instead of escaping run().
                    nextTask = ((TaskContinuation) entry.primary).then(((PendingTask) this.argument).getResult());
                }
                catch (TaskExecutionException executionException) {
                    if (executionException.getCause() instanceof Exception) {
                        entry.onFailure((Exception) executionException.getCause());
                        return;
                    }
                    entry.onFailure(executionException);
                    return;
                }
                catch (CancellationException cancellationException) {
                    // Cancellation is reported through onCanceled, not as a failure.
                    entry.onCanceled();
                    return;
                }
                catch (Exception exception) {
                    entry.onFailure(exception);
                    return;
                }
                // Same three-listener wiring as opcode 12, applied to the task returned by then.
                ListenerQueue listenerQueue = nextTask.listenerQueue;
                AppExecutor executor = TaskExecutors.defaultExecutor;
                nextTask.addSuccessListener(executor, entry);
                listenerQueue.enqueue(new TaskListenerEntry((Executor) executor, (FailureListener) entry));
                nextTask.flushListeners();
                listenerQueue.enqueue(new TaskListenerEntry((Executor) executor, (CancelListener) entry));
                nextTask.flushListeners();
                return;
            }
            case 17: {
                // Opcode 17 runs the callable and settles the task: a null result on success, the
                // exception on failure, and any throwable that is not an Exception wrapped in
                // RuntimeException.
                PendingTask task = (PendingTask) this.argument;
                try {
                    ((CameraCallable) this.target).call();
                    task.setResult(null);
                }
                catch (Exception exception) {
                    task.setException(exception);
                }
                catch (Throwable throwable) {
                    task.setException(new RuntimeException(throwable));
                }
                return;
            }
            case 18: {
                // Opcode 18 detaches the preview's view from its parent when that parent is a
                // ViewGroup. It then completes the task held in the callback's value with null,
                // whether or not anything was removed.
                View view = ((PreviewHost) this.target).getView();
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                }
                ((PendingTask) ((ColorChangeCallback) this.argument).value).setResult(null);
                return;
            }
            case 19: {
                // Opcode 19 registers a frame callback and brings it up to date: it gets the
                // texture id only if a drawer exists yet, and it always gets the current filter.
                GlPreview preview = (GlPreview) this.target;
                CopyOnWriteArraySet frameCallbacks = preview.frameCallbacks;
                RendererFrameCallback frameCallback = (RendererFrameCallback) this.argument;
                // frameCallbacks is a set, so adding the same callback twice keeps one entry,
                // although the texture and filter calls below are repeated.
                frameCallbacks.add(frameCallback);
                TextureDrawer textureDrawer = preview.textureDrawer;
                if (textureDrawer != null) {
                    frameCallback.onTextureCreated(textureDrawer.texture.id);
                }
                frameCallback.onFilterChanged(preview.currentFilter);
                return;
            }
            case 20: {
                // Opcode 20 sets the new filter on the drawer if one exists, then notifies every
                // registered callback even when there is no drawer yet.
                PreviewFilter filter = (PreviewFilter) this.argument;
                GlPreview preview = (GlPreview) this.target;
                TextureDrawer textureDrawer = preview.textureDrawer;
                if (textureDrawer != null) {
                    textureDrawer.filter = filter;
                }
                // A CopyOnWriteArraySet iterates over a snapshot, so callbacks added or removed
                // during notification do not disturb this loop.
                for (RendererFrameCallback frameCallback : (CopyOnWriteArraySet<RendererFrameCallback>) preview.frameCallbacks) {
                    frameCallback.onFilterChanged(filter);
                }
                return;
            }
            case 21: {
                // Opcode 21 removes the operation and applies its state only if it is still in the
                // list, so a repeated run, or one after the list has lost it, does nothing.
                ArrayList arrayList = (ArrayList) this.argument;
                S_2 operation = (S_2) this.target;
                if (arrayList.contains(operation)) {
                    arrayList.remove(operation);
                    SupportUtils.applyState(operation.c.p0, operation.a);
                }
                return;
            }
            case 22: {
                ((RecreationCallbacks) this.argument).recreatingToken = this.target;
                return;
            }
            case 23: {
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            }
            case 24: {
                // Opcode 24 calls a reflected recreation method on the receiver with the token and
                // false. It prefers the three-argument variant, which also takes a reason string,
                // and uses the two-argument one when that variant was not found.
                Object token = this.target;
                Object receiver = this.argument;
                try {
                    Method method = ActivityRecreation.threeArgMethod;
                    if (method != null) {
                        method.invoke(receiver, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreation.twoArgMethod.invoke(receiver, token, Boolean.FALSE);
                    }
                }
                catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown; any other RuntimeException is swallowed.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                }
                catch (Throwable throwable) {
                    // Other reflection failures are ignored.
                }
                return;
            }
            case 25: {
                // Opcode 25 reposts this same runnable on the next animation frame while the drag
                // helper's continueSettling returns true. The loop ends on the first run where it
                // returns false or the helper is null.
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.argument;
                    WeakHashMap weakHashMap = ViewSupport.animatorMap;
                    view.postOnAnimation(this);
                }
                return;
            }
            case 26: {
                // Opcode 26 calls onSaved at once if the realm is closed or its current version is
                // at least the expected one. Otherwise it registers a transaction callback
                // wrapping this runnable, to check again later.
                q_2 asyncTransaction = (q_2) this.target;
                SaveCallback saveCallback = asyncTransaction.O;
                io.realm.d_2 realm = asyncTransaction.R;
                if (realm.isClosed()) {
                    saveCallback.onSaved();
                } else {
                    r_2 versionID = realm.P.getVersionID();
                    r_2 expectedVersion = (r_2) this.argument;
                    long current = versionID.L;
                    long expected = expectedVersion.L;
                    // True exactly when current >= expected; for example, with expected 7 a
                    // current of 7 or 8 calls onSaved, while 5 defers.
                    if (current > expected || current >= expected) {
                        saveCallback.onSaved();
                    } else {
                        realm.P.realmNotifier.addTransactionCallback(new ActionRunnable(23, this));
                    }
                }
                return;
            }
            case 27: {
                // Opcode 27: when the target has no error callback, the failure held in argument
                // is thrown wrapped in a RealmException.
                ErrorCallback errorCallback = ((q_2) this.target).Q;
                if (errorCallback == null) {
                    throw new RealmException("Async transaction failed", (Throwable) this.argument);
                }
                errorCallback.getClass();
                return;
            }
            case 28: {
                // Opcode 28 hands the typeface to the FontCallback stored in the callback's value,
                // and does nothing when that value is null.
                ColorChangeCallback callback = (ColorChangeCallback) this.argument;
                Typeface typeface = (Typeface) this.target;
                FontCallback fontCallback = (FontCallback) callback.value;
                if (fontCallback != null) {
                    fontCallback.onTypefaceReady(typeface);
                }
                return;
            }
            // Every opcode without its own case passes target to the ValueConsumer held in
            // argument.
            default: {
                ((ValueConsumer) this.argument).accept(this.target);
                return;
            }
        }
    }

    /**
     * Fills the same slots as the first constructor but takes target before argument.
     */
    public DispatchRunnable(Object target, Object argument, int opcode, boolean marker) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds an opcode 21 runnable with the list as argument and the operation as target.
     */
    public DispatchRunnable(androidx.fragment.app.i_2 controller, ArrayList list, S_2 operation) {
        this.opcode = 21;
        this.argument = list;
        this.target = operation;
    }

    /**
     * Builds the opcode 25 settle step for a behavior and the view it reposts itself on.
     */
    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean marker) {
        this.opcode = 25;
        this.target = behavior;
        this.argument = view;
    }

    /**
     * Builds an opcode 4 runnable that centres the marker on the given point.
     */
    public DispatchRunnable(CameraCallbacks callbacks, PointF point, CameraGesture gesture) {
        this.opcode = 4;
        this.target = callbacks;
        this.argument = point;
    }
}
