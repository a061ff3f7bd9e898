package app.async;

import actions.PendingAction;

import activityutil.PermissionHelper;
import activityutil.RecreateCallbacks;
import activityutil.Recreator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.ScheduledReopen;

import camera.CameraImpl;
import camera.CameraStates;
import camera.CaptureSession;
import camera.DeviceStateCallback;
import camera.SessionHandle;

import cameramanager.AvailabilityCallbackWrapper;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.otaliastudios.cameraview.CameraView;

import common.EntryOwner;
import common.SharedUtils;

import compat.ActivityViews;
import compat.DeferredTask;

import drag.DragHelper;

import effects.PresetFilter;

import emoji.EmojiMetadata;

import emojiutil.EmojiFiles;

import filters.CameraFilter;
import filters.FallbackFilter;

import fontprovider.FontFetcher;

import fonts.FontResult;

import futures.FailureCallback;

import handlers.EntryHolder;
import handlers.HandlerBatch;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.DCWActivity;
import io.github.mimevik.color_wheel.controllers.EditCCActivity;
import io.github.mimevik.color_wheel.controllers.ValueCheckerActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledFuture;

import requests.PendingCompletion;

import sheets.SettleRunnable;

import tracing.TraceHelper;

import typeface.TypefaceFactory;

import ui.MenuActivity;

import work.ClosableResource;
import work.Releasable;
import work.TaskMap;
import work.WorkBatch;

/**
 * Runs one of many small deferred actions chosen by kind, with the target object in above; each
 * branch casts above to the type it expects, so a kind paired with the wrong object fails with a
 * ClassCastException when run.
 */
public final class FutureTaskRunner implements Runnable {

    public final int kind;
    public final Object above;

    public FutureTaskRunner(int kind, Object above) {
        this.kind = kind;
        this.above = above;
    }

    @Override
    public final void run() {
        // Kinds 0 to 28 are matched explicitly; any other value treats above as a DeferredTask.
        switch (kind) {
            // Cancels with interruption allowed; TimeoutFuture posts this once its source
            // completes, so the pending timeout never fires.
            case 0: {
                ((ScheduledFuture<?>) above).cancel(true);
                break;
            }
            // Completes the completer with null once the watched future is done, whatever its
            // outcome, turning it into a void result.
            case 1: {
                ((FailureCallback) above).onSuccess(null);
                break;
            }
            case 2: {
                ((ClosableResource) above).close();
                break;
            }
            // The closed flag is set before flushing, so work added during or after the flush sees
            // the batch as closed.
            case 3: {
                WorkBatch batch = (WorkBatch) above;
                batch.closed = true;
                batch.flush();
                break;
            }
            // A null map means nothing was registered; every entry is released, with no removal
            // from the map.
            case 4: {
                AbstractMap map = (TaskMap) ((EntryOwner) above).entries;
                if (map != null) {
                    for (Releasable entry : (Collection<Releasable>) map.values()) {
                        entry.release();
                    }
                }
                break;
            }
            case 5: {
                HandlerBatch batch = (HandlerBatch) above;
                batch.closed = true;
                batch.flush();
                break;
            }
            case 6: {
                AbstractMap map = (TaskMap) ((EntryHolder) above).entries;
                if (map != null) {
                    for (Releasable entry : (Collection<Releasable>) map.values()) {
                        entry.release();
                    }
                }
                break;
            }
            case 7: {
                ((PendingAction) above).perform();
                break;
            }
            case 8: {
                ((MenuActivity) above).invalidateOptionsMenu();
                break;
            }
            // The runnable runs at most once: it is cleared after running, and a null field makes
            // the call a no-op.
            case 9: {
                androidx.activity.j_2 holder = (androidx.activity.j_2) above;
                Runnable runnable = holder.M;
                if (runnable != null) {
                    runnable.run();
                    holder.M = null;
                }
                break;
            }
            case 10: {
                androidx.activity.m_2.b((androidx.activity.m_2) above);
                break;
            }
            case 11: {
                androidx.emoji2.text.r_2 met = (androidx.emoji2.text.r_2) above;
                // A null S under the lock means loading was dropped, so no fetch happens.
                synchronized (met.O) {
                    if (met.S == null) {
                        return;
                    }
                }
                try {
                    FontResult fetchResponse = met.d();
                    int resultCode = fetchResponse.resultCode;
                    // The synchronized block for result code 2 is empty, so that code still falls
                    // through to the non-zero check below and fails.
                    if (resultCode == 2) {
                        synchronized (met.O) {
                        }
                    }
                    // Any code other than 0 is reported through onFailed in the catch below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadataRepo;
                    try {
                        // reading the field initialises the trace helper class
                        Method tagEnabledMethod = TraceHelper.tagEnabledMethod;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fontFetcher = met.N;
                        Context context = met.L;
                        fontFetcher.getClass();
                        FontResult[] fonts = new FontResult[]{fetchResponse};
                        Trace.beginSection(EmojiFiles.traceName("TypefaceCompat.createFromFontInfo"));
                        Typeface typefaceObj;
                        try {
                            typefaceObj = TypefaceFactory.impl.createTypeface(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }

                        MappedByteBuffer buffer = EmojiFiles.mapFontFile(met.L, fetchResponse.uri);
                        // Both the mapped font file and the typeface are needed to build the
                        // metadata; either one missing is a failure.
                        if (buffer == null || typefaceObj == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new EmojiMetadata(typefaceObj, EmojiFiles.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // S is read again under the lock because it may have been cleared while fonts
                    // were fetched, in which case the result is dropped.
                    synchronized (met.O) {
                        SharedUtils future = met.S;
                        if (future != null) {
                            future.onLoaded(metadataRepo);
                        }
                    }
                    // a() runs after both success and failure, outside the lock.
                    met.a();
                    return;
                } catch (Throwable throwable) {
                    synchronized (met.O) {
                        SharedUtils future = met.S;
                        if (future != null) {
                            future.onFailed(throwable);
                        }
                    }
                    met.a();
                    return;
                }
            }
            // Pause is dispatched only when M is zero, and stop only when L is also zero after a
            // pause has been recorded, so stop never precedes pause.
            case 12: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) above;
                LifecycleRegistry registry = owner.Q;
                if (owner.M == 0) { owner.N = true; registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); }
                if (owner.L == 0 && owner.N) { registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); owner.O = true; }
                break;
            }
            // A finishing activity is left alone. From API 28 the plain recreate is used; below
            // that, reflection is tried and any failure or missing handle falls back to recreate
            // at the end.
            case 13: {
                Activity activity = (Activity) above;
                if (activity.isFinishing()) break;
                Handler handler = Recreator.mainHandler;
                Method misc = Recreator.relaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                    break;
                }
                // On API 26 and 27 the relaunch goes through the reflected method, so that method
                // must have been found; other versions need only one of the stop methods.
                boolean differentApi = sdk == 26 || sdk == 27;
                if ((!differentApi || misc != null) && (Recreator.stopThreeArgsMethod != null || Recreator.stopTwoArgsMethod != null)) {
                    try {
                        Object token = Recreator.tokenField.get(activity);
                        if (token != null) {
                            Object taskRecord = Recreator.mainThreadField.get(activity);
                            if (taskRecord != null) {
                                Application app = activity.getApplication();
                                RecreateCallbacks callback = new RecreateCallbacks(activity);
                                app.registerActivityLifecycleCallbacks(callback);
                                // The callback is registered and a task posted before the
                                // relaunch; the finally posts its removal so it is unregistered
                                // even when the invoke throws.
                                handler.post(new PairedTaskRunner(callback, 22, token));
                                try {
                                    if (differentApi) {
                                        misc.invoke(taskRecord, new Object[] { token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE });
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new PairedTaskRunner(app, 23, callback));
                                }
                                // Breaking here skips the fallback recreate, since the relaunch
                                // has already been requested.
                                break;
                            }
                        }
                    } catch (Throwable t) {
                    }
                }
                activity.recreate();
                break;
            }
            case 14: {
                ((com.google.android.material.timepicker.e) above).m();
                break;
            }
            case 15: {
                ((CarouselLayoutManager) above).o0();
                break;
            }
            case 16: {
                DCWActivity activity = (DCWActivity) above;
                // reading the field initialises the activity class
                int defaultIndex = DCWActivity.DEFAULT_INDEX;
                activity.updateOverlayViews();
                break;
            }
            case 17: {
                EditCCActivity activity = (EditCCActivity) above;
                // Old bar views are removed and cleared first, so running this again never leaves
                // duplicate overlays in the root layout.
                if (activity.hueBarContainer != null || activity.satBarContainer != null || activity.valBarContainer != null) {
                    ActivityViews.rootLayout(activity).removeView(activity.hueBarContainer);
                    ActivityViews.rootLayout(activity).removeView(activity.satBarContainer);
                    ActivityViews.rootLayout(activity).removeView(activity.valBarContainer);
                    activity.hueBarContainer = null;
                    activity.satBarContainer = null;
                    activity.valBarContainer = null;
                }
                int colorCount = activity.colorCount;
                // One bar is built for 2 colours, two for 3 and three for 4; each copies the
                // position and size of its anchor view. Other counts build none.
                if (colorCount == 2) {
                    int[] location = new int[2];
                    ActivityViews.halfAnchor(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.halfAnchor(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    hueBarContainer3.getLayoutParams().height = ActivityViews.halfAnchor(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.halfAnchor(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                } else if (colorCount == 3) {
                    int[] location = new int[2];
                    ActivityViews.thirdAnchor(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.thirdAnchor(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    hueBarContainer3.getLayoutParams().height = ActivityViews.thirdAnchor(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.thirdAnchor(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    int[] location2 = new int[2];
                    ActivityViews.twoThirdsAnchor(activity).getLocationInWindow(location2);
                    activity.satBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.satBarContainer);
                    View satBarContainer = activity.satBarContainer;
                    satBarContainer.setX(location2[0]);
                    View satBarContainer2 = activity.satBarContainer;
                    satBarContainer2.setY(ActivityViews.twoThirdsAnchor(activity).getTop());
                    View satBarContainer3 = activity.satBarContainer;
                    satBarContainer3.getLayoutParams().height = ActivityViews.twoThirdsAnchor(activity).getHeight();
                    View satBarContainer4 = activity.satBarContainer;
                    satBarContainer4.getLayoutParams().width = ActivityViews.twoThirdsAnchor(activity).getWidth();
                    View satBarContainer5 = activity.satBarContainer;
                    satBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                } else if (colorCount == 4) {
                    int[] location = new int[2];
                    ActivityViews.quarterAnchor(activity).getLocationInWindow(location);
                    activity.hueBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.hueBarContainer);
                    View hueBarContainer = activity.hueBarContainer;
                    hueBarContainer.setX(location[0]);
                    View hueBarContainer2 = activity.hueBarContainer;
                    hueBarContainer2.setY(ActivityViews.quarterAnchor(activity).getTop());
                    View hueBarContainer3 = activity.hueBarContainer;
                    hueBarContainer3.getLayoutParams().height = ActivityViews.quarterAnchor(activity).getHeight();
                    View hueBarContainer4 = activity.hueBarContainer;
                    hueBarContainer4.getLayoutParams().width = ActivityViews.quarterAnchor(activity).getWidth();
                    View hueBarContainer5 = activity.hueBarContainer;
                    hueBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    int[] location2 = new int[2];
                    ActivityViews.halfAnchor(activity).getLocationInWindow(location2);
                    activity.satBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.satBarContainer);
                    View satBarContainer = activity.satBarContainer;
                    satBarContainer.setX(location2[0]);
                    View satBarContainer2 = activity.satBarContainer;
                    satBarContainer2.setY(ActivityViews.halfAnchor(activity).getTop());
                    View satBarContainer3 = activity.satBarContainer;
                    satBarContainer3.getLayoutParams().height = ActivityViews.halfAnchor(activity).getHeight();
                    View satBarContainer4 = activity.satBarContainer;
                    satBarContainer4.getLayoutParams().width = ActivityViews.halfAnchor(activity).getWidth();
                    View satBarContainer5 = activity.satBarContainer;
                    satBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                    int[] location3 = new int[2];
                    ActivityViews.threeQuarterAnchor(activity).getLocationInWindow(location3);
                    activity.valBarContainer = new View(activity);
                    ActivityViews.rootLayout(activity).addView(activity.valBarContainer);
                    View valBarContainer = activity.valBarContainer;
                    valBarContainer.setX(location3[0]);
                    View valBarContainer2 = activity.valBarContainer;
                    valBarContainer2.setY(ActivityViews.threeQuarterAnchor(activity).getTop());
                    View valBarContainer3 = activity.valBarContainer;
                    valBarContainer3.getLayoutParams().height = ActivityViews.threeQuarterAnchor(activity).getHeight();
                    View valBarContainer4 = activity.valBarContainer;
                    valBarContainer4.getLayoutParams().width = ActivityViews.threeQuarterAnchor(activity).getWidth();
                    View valBarContainer5 = activity.valBarContainer;
                    valBarContainer5.setBackgroundResource(R.drawable.slider_bg);
                }

                // Hue offsets come from the stored classic HSV arrays in classic mode, otherwise
                // from the current colours; for pure red the hue is 0 and for pure blue 240.
                if (activity.isClassicMode) {
                    activity.hueOffset1 = activity.classicHsv1[0];
                    activity.hueOffset2 = activity.classicHsv2[0];
                    activity.hueOffset3 = activity.classicHsv3[0];
                    activity.hueOffset4 = activity.classicHsv4[0];
                } else {
                    float[] hsv1 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color1, hsv1);
                    activity.hueOffset1 = hsv1[0];
                    float[] hsv2 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color2, hsv2);
                    activity.hueOffset2 = hsv2[0];
                    float[] hsv3 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color3, hsv3);
                    activity.hueOffset3 = hsv3[0];
                    float[] hsv4 = {0.0F, 0.0F, 0.0F};
                    Color.colorToHSV(activity.color4, hsv4);
                    activity.hueOffset4 = hsv4[0];
                }

                activity.createSeekBars();
                break;
            }
            case 18: {
                ValueCheckerActivity activity = (ValueCheckerActivity) above;
                String[] permissions = ValueCheckerActivity.REQUIRED_PERMISSIONS;
                String permission = permissions[0];
                // A result of 0 means the permission is granted. The request uses code 10, which
                // the result handler must match.
                if (PermissionHelper.checkSelfPermission(activity.getBaseContext(), permission) == 0) {
                    activity.onPermissionGranted();
                } else {
                    PermissionHelper.requestPermissions(activity, permissions, 10);
                }
                break;
            }
            case 19: {
                CameraView camera = (CameraView) above;
                // reading the field initialises the activity class
                String[] permissions = ValueCheckerActivity.REQUIRED_PERMISSIONS;
                camera.setVisibility(View.VISIBLE);
                CameraFilter filter;
                // Either reflection failure falls back to FallbackFilter, so a filter is always
                // set.
                try {
                    filter = (CameraFilter) PresetFilter.class.newInstance();
                } catch (IllegalAccessException e) {
                    filter = new FallbackFilter();
                } catch (InstantiationException e2) {
                    filter = new FallbackFilter();
                }
                camera.setFilter(filter);
                break;
            }
            case 20: {
                View view = (View) above;
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
            case 21: {
                CameraImpl cc = (CameraImpl) above;
                // Both flags are cleared before the state is examined, so a handler that starts
                // another pass is not blocked.
                cc.configAndCloseRunning = false;
                cc.configAndClosePending = false;
                cc.debugLog("OpenCameraConfigAndClose is done, state: ".concat(CameraStates.describe(cc.state)));
                switch(CameraStates.ordinal(cc.state)) {
                    case 1:
                    case 4:
                        // Finishing a close requires that no releases remain pending.
                        SharedUtils.checkState(null, cc.pendingReleases.isEmpty());
                        cc.finishClose();
                        break;
                    case 6:
                        int errorCode = cc.errorCode;
                        // A non-zero error code goes to the error handler instead of reopening.
                        if (errorCode != 0) {
                            cc.debugLog("OpenCameraConfigAndClose in error: ".concat(CameraImpl.describeError(errorCode)));
                            cc.errorHandler.handle();
                        } else {
                            cc.openCamera(false);
                        } break;
                    default:
                        cc.debugLog("OpenCameraConfigAndClose finished while in state: ".concat(CameraStates.describe(cc.state)));
                        break;
                } break;
            }
            case 22: {
                CameraDevice device = (CameraDevice) above;
                device.close();
                break;
            }
            case 23: {
                ScheduledReopen s2 = (ScheduledReopen) above;
                // A cancelled reopen does nothing.
                if (s2.cancelled) {
                    break;
                }
                // The reopen is expected only while the camera is in state 6 or 7; the check
                // reports otherwise.
                boolean expectNullFuture = ((DeviceStateCallback) s2.callback).camera.state == 7 || ((DeviceStateCallback) s2.callback).camera.state == 6;
                SharedUtils.checkState(null, expectNullFuture);
                if (((DeviceStateCallback) s2.callback).shouldForceOpen()) {
                    ((DeviceStateCallback) s2.callback).camera.forceOpenCamera(true);
                } else {
                    ((DeviceStateCallback) s2.callback).camera.openCamera(true);
                }
                break;
            }
            case 24: {
                drainQueue();
                break;
            }
            case 25: {
                Iterator it = ((LinkedHashSet) above).iterator();
                while (it.hasNext()) {
                    SessionHandle job = (SessionHandle) it.next();
                    job.getClass();
                    job.onClosed(job);
                } break;
            }
            case 26: {
                AvailabilityCallbackWrapper onCameraPriorityModeChanged = (AvailabilityCallbackWrapper) above;
                onCameraPriorityModeChanged.callback.onCameraAccessPrioritiesChanged();
                break;
            }
            case 27: {
                SettleRunnable localURLSpanPage = (SettleRunnable) above;
                // Cleared first so that settleTo can post this runnable again while settling
                // continues.
                localURLSpanPage.posted = false;
                SideSheetBehavior sheet = (SideSheetBehavior) localURLSpanPage.behavior;
                DragHelper sheetDrawable = sheet.i;
                // Continues while the drag helper is still moving; otherwise, if still in state 2,
                // the target state is applied.
                if (sheetDrawable != null && sheetDrawable.continueSettling()) {
                    localURLSpanPage.settleTo(localURLSpanPage.targetState);
                } else if (sheet.h == 2) {
                    sheet.r(localURLSpanPage.targetState);
                } break;
            }
            case 28: {
                PendingCompletion request = (PendingCompletion) above;
                FailureCallback completer = request.completer;
                // Completes at most once; the completer is cleared after use.
                if (completer != null) {
                    completer.onSuccess(null);
                    request.completer = null;
                } break;
            }
            default: {
                ((DeferredTask) above).execute();
                break;
            }
        }
    }

    /**
     * Runs under the session lock; the queue is cleared in finally, so requests are dropped even
     * if issuing them throws.
     */
    private final void drainQueue() {
        CaptureSession queueWorker = (CaptureSession) above;
        synchronized (queueWorker.lock) {
            if (queueWorker.pendingRequests.isEmpty()) return;
            try {
                queueWorker.issueRequests(queueWorker.pendingRequests);
            } finally {
                queueWorker.pendingRequests.clear();
            }
        }
    }
}
