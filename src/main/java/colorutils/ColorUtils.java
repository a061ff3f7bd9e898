/*
 * Converts ARGB colour ints to and from hex text, RGB, CMYK, HSL and HSV, and finds the nearest
 * name in the basic and CSS palettes using the per-channel tolerance test in isColorClose.
 * Alongside these sit platform helpers that choose a code path by SDK level: tracing, key
 * dispatch, edge effects, transition alpha and visibility, theme attributes and motion easing. On
 * older releases they reach hidden members by reflection and cache them in static fields. Other
 * helpers copy and map files, compute scrollbar values for a RecyclerView layout, crop camera
 * images and look up views on the app's screens. The only shared state is static: the reflection
 * caches with their fetched flags, the lazily built main-thread handler, and the alphaSupported
 * flag that the instance alpha methods clear after their first failure.
 */
package colorutils;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import hex.ColorCodes;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import android.animation.TimeInterpolator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import color.palettes.NamedColor;
import color.palettes.Palettes;


import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.ColorMixingActivity;
import io.github.mimevik.color_wheel.controllers.CCWActivity;
import io.github.mimevik.color_wheel.controllers.SettingsActivity;
import io.github.mimevik.color_wheel.controllers.ColorPickerActivity;
import io.github.mimevik.color_wheel.controllers.ValueBreakerActivity;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.view.KeyEventDispatcher;
import viewcompat.KeyViewTag;

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;

import java.util.Arrays;

import core.CoreUtils;
import camera.core.WrappedException;

public abstract class ColorUtils {
    /**
     * Created lazily by getMainHandler. It is volatile so that the unlocked first read there sees
     * a fully built handler once another thread has stored it.
     */
    public static volatile Handler mainHandler;
    /**
     * Read by reflection in isTracingEnabled below API 29 and passed to the reflected traceCounter
     * in setTraceCounter. It stays 0 until isTracingEnabled has taken that path once.
     */
    public static long traceTagApp;
    /**
     * Cached reflected Trace.isTagEnabled. Null doubles as the "not looked up yet" marker, so a
     * lookup that threw is tried again on the next call.
     */
    public static Method isTagEnabledMethod;
    /**
     * Cached reflected Trace.traceCounter, looked up on first use below API 29 and looked up again
     * while it is still null.
     */
    public static Method traceCounterMethod;
    /**
     * Shared by getTransitionAlpha and setTransitionAlpha. The first NoSuchMethodError in either
     * one clears it, and from then on both use plain alpha for the rest of the process.
     */
    public static boolean alphaSupported = true;
    /**
     * Reflected View.mViewFlags for setTransitionVisibility; it stays null when the field can't be
     * found.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt whether or not the field was found, so a missing field is
     * searched for only once.
     */
    public static boolean viewFlagsFetched;
    // Set before DCW opens: the classic colour model instead of the digital one
    public static boolean altColorModel;
    // Save throttle: cleared while a save runs, DelayedTask sets it back a second later
    public static boolean canSave = true;
    /**
     * Set after one lookup attempt even when the method is missing; onMenuKeyEventMethod then
     * stays null and dispatchKeyEventFallback skips the action bar step.
     */
    public static boolean menuKeyMethodFetched;
    public static Method onMenuKeyEventMethod;
    /**
     * Same once-only lookup for Dialog's private key listener field; a failed lookup leaves
     * onKeyListenerField null and that step is skipped.
     */
    public static boolean onKeyListenerFetched;
    public static Field onKeyListenerField;

    /**
     * Float.parseFloat trims surrounding spaces and throws NumberFormatException for non-numbers.
     * Values outside 0..1 inclusive throw IllegalArgumentException, so "1" passes and "1.2" fails.
     */
    public static float parseEasingPoint(String[] controlPointValues, int index) {
        float value = Float.parseFloat(controlPointValues[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    /**
     * Inverts each RGB channel (255 minus the value), then blends 40% toward 0xFFFFFFFF, which is
     * opaque white; the input alpha is dropped. Example: red rgb(255,0,0) inverts to (0,255,255),
     * and the blend gives (0*0.6 + 255*0.4, 255, 255) = (102,255,255).
     */
    public static int getInvertedTintColor(int color) {
        List rgb = toRgbList(color);
        return androidx.core.graphics.ColorUtils.blendARGB(Color.rgb(255 - ((Number) rgb.get(0)).intValue(), 255 - ((Number) rgb.get(1)).intValue(),
                255 - ((Number) rgb.get(2)).intValue()), -1, 0.4f);
    }

    /**
     * The text colour that reads best on the given background: black or white, whichever has the
     * higher contrast. The alpha is dropped, so an empty slot's colour counts as opaque.
     */
    public static int contrastTextColor(int color) {
        // Full alpha is forced because calculateContrast throws for a translucent background.
        // Equal contrast ratios resolve to white through the >= test.
        int background = color | 0xFF000000;
        return androidx.core.graphics.ColorUtils.calculateContrast(Color.WHITE, background)
                >= androidx.core.graphics.ColorUtils.calculateContrast(Color.BLACK, background) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Each screen getter casts findViewById's result without a check. An id absent from the
     * current layout gives null, and a view of another type throws ClassCastException.
     */
    public static final SeekBar getCyanSeekBar(ColorMixingActivity activity) {
        View view = activity.findViewById(R.id.seekBar_cyan);
        return (SeekBar) view;
    }

    public static final SeekBar getMagentaSeekBar(ColorMixingActivity activity) {
        View view = activity.findViewById(R.id.seekBar_magenta);
        return (SeekBar) view;
    }

    public static final SeekBar getYellowSeekBar(ColorMixingActivity activity) {
        View view = activity.findViewById(R.id.seekBar_yellow);
        return (SeekBar) view;
    }

    public static final SeekBar getBlackSeekBar(ColorMixingActivity activity) {
        View view = activity.findViewById(R.id.seekBar_black);
        return (SeekBar) view;
    }

    /**
     * Takes any Activity, so it works on whichever screen's layout holds this id and returns null
     * on the others.
     */
    public static final Switch vibrationSwitch(Activity host) {
        View view = host.findViewById(R.id.switch_vibration);
        return (Switch) view;
    }

    public static final Switch nonDigitalSwitch(Activity host) {
        View view = host.findViewById(R.id.switch_non_digital_classic);
        return (Switch) view;
    }

    /**
     * Tries up to 100 names of the form ".font<pid>-<tid>-<n>" in the cache directory. It returns
     * the first file that createNewFile actually creates; that call is atomic, so a name already
     * on disk is never handed out twice. An IOException moves on to the next n. The result is null
     * when there is no cache directory or all 100 names are taken.
     */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static final TextView getColorCodeTextView(ColorMixingActivity activity) {
        View view = activity.findViewById(R.id.color_code_color_mixing_activity);
        return (TextView) view;
    }

    public static final Button getBreakButton(ValueBreakerActivity activity) {
        View view = activity.findViewById(R.id.button_break_value_breaker);
        return (Button) view;
    }

    /**
     * Color.parseColor throws IllegalArgumentException unless the normalized text is 6 or 8 hex
     * digits. Use parseHexColorOrNull where bad input is expected.
     */
    public static int parseHexColor(String hex) {
        return Color.parseColor("#".concat(ColorCodes.normalizeHex(hex)));
    }

    /**
     * More than 8 digits is rejected up front. Long.parseLong throws NumberFormatException, a
     * subclass of IllegalArgumentException, for non-hex characters, and Color.parseColor throws
     * for lengths other than 6 or 8. Every bad input therefore ends in the catch and yields null;
     * five valid hex digits, for example, pass parseLong but fail parseColor.
     */
    public static Integer parseHexColorOrNull(String hex) {
        String normalizedHex = ColorCodes.normalizeHex(hex);
        try {
            if (normalizedHex.length() > 8) {
                return null;
            }
            Long.parseLong(normalizedHex, 16);
            return Integer.valueOf(Color.parseColor("#".concat(normalizedHex)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Truncating percentages: K is the smallest inverted channel and each ink is scaled by 1 - K.
     * Example: rgb(51,102,153) gives c=0.8, m=0.6, y=0.4 and K=0.4, so [66,33,0,40], where
     * colorToCmyk gives [40,20,0,40]. Pure black returns early as [0,0,0,100] because 1 - K is 0
     * there.
     */
    public static List rgbToCmyk(int color) {
        List rgb = toRgbList(color);
        int r = ((Number) rgb.get(0)).intValue();
        int g = ((Number) rgb.get(1)).intValue();
        int b = ((Number) rgb.get(2)).intValue();
        if (r == 0 && g == 0 && b == 0) {
            return Arrays.asList(new Integer[]{0, 0, 0, 100});
        }
        float c = 1 - r / 255.0f;
        float m = 1 - g / 255.0f;
        float y = 1 - b / 255.0f;
        float k = Math.min(c, Math.min(m, y));
        return Arrays.asList(new Integer[]{(int) ((c - k) / (1 - k) * 100), (int) ((m - k) / (1 - k) * 100),
                (int) ((y - k) / (1 - k) * 100), (int) (k * 100)});
    }

    /**
     * The mixing screen's bars for a colour: K from the brightest channel and each ink from that
     * channel's distance to it, rounded, so that (1 - (ink + K) / 100) * 255 gives the channel back
     * up to the bars' rounding. Example: rgb(51,102,153) gives [40,20,0,40].
     */
    public static List colorToCmyk(int color) {
        int max = Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)));
        return Arrays.asList(new Integer[]{Math.round((max - Color.red(color)) * 100 / 255f),
                Math.round((max - Color.green(color)) * 100 / 255f),
                Math.round((max - Color.blue(color)) * 100 / 255f), Math.round((255 - max) * 100 / 255f)});
    }

    /**
     * Example: 0xFF3366CC becomes "FF3366CC" and then "#3366CC". The upper-casing uses the
     * device's default locale.
     */
    public static String formatHexColor(int color) {
        String upperCase = Integer.toHexString(color).toUpperCase(Locale.getDefault());
        int length = upperCase.length();
        // Drop the alpha digits
        return "#" + upperCase.substring(2 <= length ? 2 : length);
    }

    public static List toRgbList(int color) {
        return Arrays.asList(new Integer[]{Color.red(color), Color.green(color), Color.blue(color)});
    }

    /**
     * Under Robolectric (Build.FINGERPRINT equal to "robolectric") the camera is not queried and
     * the answer is true. Otherwise the camera's available-capabilities array is scanned for the
     * value 0. A missing array gives false, and an access failure is rethrown inside a
     * WrappedException.
     */
    public static boolean isBackwardCompatible(String cameraId, CameraManagerCompat cameraWrapper) throws WrappedException {
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        int[] capabilities;
        try {
            capabilities = (int[]) cameraWrapper.getCameraCharacteristicsCompat(cameraId).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        } catch (CameraAccessExceptionCompat e) {
            throw new WrappedException(CameraUnavailableExceptionHelper.createFrom(e));
        }
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From API 29 the public Trace.isEnabled answers directly. Below that, the hidden
     * TRACE_TAG_APP value and isTagEnabled method are read once by reflection and cached. A
     * reflection failure gives false, while an exception thrown inside isTagEnabled is unwrapped
     * and rethrown as a RuntimeException.
     */
    public static boolean isTracingEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            // Invoked as a static method (null receiver) with the tag value cached in the same
            // first pass.
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            return false;
        }
    }

    /**
     * Compares exactly, alpha included, against eleven fixed colour values. A near miss, or a
     * translucent version of one of these values, is not treated as ignored.
     */
    public static boolean isIgnoredColor(int color) {
        Integer[] grays = {-1, -1447447, -2960686, -4473925, -6118750, -7566196, -9408400, -11184811, -13027015,
                -15066598, -16777216};
        for (int i = 0; i < 11; i++) {
            if (color == grays[i].intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the name, the opening bracket and a closing bracket at the very end, not the
     * content between them. "cubic-bezier(0.4,0,0.2,1)" matches the prefix "cubic-bezier";
     * "path(M0 0)" does not.
     */
    public static boolean isFunctionCall(String value, String prefix) {
        return value.startsWith(prefix.concat("(")) && value.endsWith(")");
    }

    /**
     * Passes only when each of the four ARGB channels differs by at most 255 - sensitivity * 2.55,
     * so a higher sensitivity demands a closer match. Sensitivity 92 allows 20.4, 88 allows 30.6
     * and 86 allows 35.7. Because differences are integers, 92 accepts up to 20 per channel. A
     * sensitivity of 100 requires equal channels, and 0 accepts any pair.
     */
    public static boolean isColorClose(int color1, int color2, int sensitivity) {
        float threshold = 255 - (sensitivity * 2.55f);
        float dA = Math.abs(Color.alpha(color1) - Color.alpha(color2));
        float dR = Math.abs(Color.red(color1) - Color.red(color2));
        float dG = Math.abs(Color.green(color1) - Color.green(color2));
        float dB = Math.abs(Color.blue(color1) - Color.blue(color2));
        return (dA > threshold || dR > threshold || dG > threshold || dB > threshold) ? false : true;
    }

    /**
     * Each output channel blends eight corner values of the RGB cube: along b first, then g, then
     * r, each with smoothInterpolate. Corner inputs map exactly onto the constants. Example: black
     * (0,0,0) picks the first constant of every channel and becomes rgb(255,255,255). hexWeb
     * chooses Color.HSVToColor over HSLToColor for the input.
     */
    public static int transformHsvColor(float[] hsv, boolean hexWeb) {
        List rgb = toRgbList(hexWeb ? Color.HSVToColor(hsv) : androidx.core.graphics.ColorUtils.HSLToColor(hsv));
        float r = ((Number) rgb.get(0)).intValue() / 255.0f;
        float g = ((Number) rgb.get(1)).intValue() / 255.0f;
        float b = ((Number) rgb.get(2)).intValue() / 255.0f;
        float fR1 = smoothInterpolate(b, 1.0f, 0.163f);
        float fR2 = smoothInterpolate(b, 1.0f, 0.0f);
        float fR3 = smoothInterpolate(b, 1.0f, 0.5f);
        float fR4 = smoothInterpolate(b, 1.0f, 0.2f);
        float red = smoothInterpolate(r, smoothInterpolate(g, fR1, fR2), smoothInterpolate(g, fR3, fR4));
        float fG1 = smoothInterpolate(b, 1.0f, 0.373f);
        float fG2 = smoothInterpolate(b, 1.0f, 0.66f);
        float fG3 = smoothInterpolate(b, 0.0f, 0.0f);
        float fG4 = smoothInterpolate(b, 0.5f, 0.094f);
        float green = smoothInterpolate(r, smoothInterpolate(g, fG1, fG2), smoothInterpolate(g, fG3, fG4));
        float fB1 = smoothInterpolate(b, 1.0f, 0.6f);
        float fB2 = smoothInterpolate(b, 0.0f, 0.2f);
        float fB3 = smoothInterpolate(b, 0.0f, 0.5f);
        float fB4 = smoothInterpolate(b, 0.0f, 0.0f);
        float[] mixed = {red, green, smoothInterpolate(r, smoothInterpolate(g, fB1, fB2), smoothInterpolate(g, fB3, fB4))};
        // Example: white gives r = g = b = 1, which selects the second constant of every pair:
        // 0.2, 0.094 and 0. The truncating casts then turn these into rgb(51,23,0).
        return Color.rgb((int) (mixed[0] * 255.0f), (int) (mixed[1] * 255.0f), (int) (255.0f * mixed[2]));
    }

    // Interpolates between fromValue and toValue along a smoothstep curve
    public static float smoothInterpolate(float progress, float fromValue, float toValue) {
        // Progress 0 returns fromValue and progress 1 returns toValue. At 0.5 the weight is (3 -
        // 1) * 0.25 = 0.5, the midpoint. The curve is flat at both ends, and inputs outside 0..1
        // are not clamped, so they extrapolate.
        return (toValue - fromValue) * ((3.0f - progress * 2.0f) * (progress * progress)) + fromValue;
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed; any other exception
     * still propagates to the caller.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns null before API 31, when the adjustment is undefined (Integer.MAX_VALUE) or zero, or
     * when typeface is null. Otherwise the font weight adjustment is added to the typeface's
     * weight and the sum is clamped to 1..1000. For example, 400 + 300 gives 700, while 900 + 300
     * stays at 1000.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        return Typeface.create(typeface, androidx.core.math.MathUtils.clamp(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
    }

    /**
     * Returns the largest rectangle of the requested ratio centred in the image; ratios within
     * 0.0005 of each other count as equal and keep the whole image. A wider image is trimmed left
     * and right: 1920x1080 cropped to 4:3 keeps width round(1.333 * 1080) = 1440 from x 240,
     * giving (240,0,1680,1080). A taller image is trimmed top and bottom: 1080x1920 cropped to 4:3
     * keeps height 810 from y 555.
     */
    public static Rect computeCenterCropRect(Size image, AspectRatio aspectRatio) {
        int w = image.getWidth();
        int h = image.getHeight();
        float aspectRatioValue = aspectRatio.toFloat();
        float aspectRatioValue2 = AspectRatio.of(image.getWidth(), h).toFloat();
        if (Math.abs(aspectRatioValue - aspectRatioValue2) <= 0.0005f) {
            return new Rect(0, 0, w, h);
        }
        int croppedW = w;
        int croppedH = h;
        int left;
        int top;
        if (AspectRatio.of(w, h).toFloat() > aspectRatio.toFloat()) {
            croppedW = Math.round(aspectRatio.toFloat() * h);
            left = Math.round((w - croppedW) / 2.0f);
            top = 0;
        } else {
            croppedH = Math.round(w / aspectRatio.toFloat());
            left = 0;
            top = Math.round((h - croppedH) / 2.0f);
        }
        return new Rect(left, top, left + croppedW, top + croppedH);
    }

    /**
     * Maps the whole content as read-only memory. The descriptor and stream are closed on the way
     * out by try-with-resources, and the MappedByteBuffer survives that because a mapping does not
     * depend on its channel staying open. A null descriptor or any IOException, including a file
     * that isn't found, gives null.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        try (ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fc = inputStream.getChannel();
                return fc.map(FileChannel.MapMode.READ_ONLY, 0L, fc.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Length of the scrollbar thumb. When z is false it counts the items from view to view2
     * inclusive; positions 3 and 7 give 5. When z is true it uses the pixel span from view's
     * decorated start to view2's decorated end, capped at the helper's total space. An empty
     * layout, an empty state or a null view gives 0.
     */
    public static int computeScrollExtent(RecyclerView.State listState, OrientationHelper viewHelper, View view, View view2, RecyclerView.LayoutManager viewLayout, boolean z) {
        if (viewLayout.getChildCount() == 0 || listState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!z) {
            return Math.abs(viewLayout.getPosition(view) - viewLayout.getPosition(view2)) + 1;
        }
        return Math.min(viewHelper.getTotalSpace(), viewHelper.getDecoratedEnd(view2) - viewHelper.getDecoratedStart(view));
    }

    public static void walkToRootParent(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            Object target = textView.getParent();
            while (target instanceof View) {
                target = ((View) target).getParent();
            }
        }
    }

    /**
     * Position of the scrollbar. The count cl is the number of items before the lower of the two
     * positions, or, when z2 is true, the number after the higher one (itemCount - last - 1). With
     * z false that count is returned as is. With z true it is turned into pixels: cl times the
     * average decorated size per item between the two views, plus how far view's start sits before
     * the start padding. Example: 100 items, views at 10 and 14 spanning 500 px, view starting 30
     * px above the padding gives 10 * 100 + 30 = 1030.
     */
    public static int computeScrollOffset(RecyclerView.State listState, OrientationHelper viewHelper, View view, View view2, RecyclerView.LayoutManager viewLayout, boolean z, boolean z2) {
        int cl;
        if (viewLayout.getChildCount() == 0 || listState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        // Taking the min and max makes cl the same whichever of the two views holds the lower
        // position.
        int firstPos = Math.min(viewLayout.getPosition(view), viewLayout.getPosition(view2));
        int lastPos = Math.max(viewLayout.getPosition(view), viewLayout.getPosition(view2));
        if (z2) {
            cl = Math.max(0, (listState.getItemCount() - lastPos) - 1);
        } else {
            cl = Math.max(0, firstPos);
        }
        if (!z) {
            return cl;
        }
        return Math.round((cl * (Math.abs(viewHelper.getDecoratedEnd(view2) - viewHelper.getDecoratedStart(view)) / (Math.abs(viewLayout.getPosition(view) - viewLayout.getPosition(view2)) + 1.0f))) + (viewHelper.getStartAfterPadding() - viewHelper.getDecoratedStart(view)));
    }

    /**
     * From API 31, onPullDistance returns how much of the pull the effect actually took. Earlier
     * releases only have onPull, so the whole deltaDistance is reported as consumed.
     */
    public static float pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Scroll range to pair with the two methods above. When z is false it is the item count. When
     * z is true it is the average pixel size per item between the two views times the item count,
     * truncated; 500 px over 5 items with 100 items in total gives 10000.
     */
    public static int computeItemRange(RecyclerView.State listState, OrientationHelper viewHelper, View view, View view2, RecyclerView.LayoutManager viewLayout, boolean z) {
        if (viewLayout.getChildCount() == 0 || listState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!z) {
            return listState.getItemCount();
        }
        return (int) ((viewHelper.getDecoratedEnd(view2) - viewHelper.getDecoratedStart(view)) / (Math.abs(viewLayout.getPosition(view) - viewLayout.getPosition(view2)) + 1.0f) * listState.getItemCount());
    }

    /**
     * The input stream is closed in finally whether the copy returns or throws, because copyStream
     * closes only its own output.
     */
    public static boolean copyRawResource(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return copyStream(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Writes the stream into file in 1 KB chunks until read returns -1, replacing any existing
     * content. StrictMode disk writes are allowed on this thread for the duration. On every exit
     * path the previous policy is restored and the output stream is closed. An IOException returns
     * false; any other throwable is rethrown after the same cleanup. The input stream is left open
     * for the caller.
     */
    public static boolean copyStream(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(originalPolicy);
            return true;
        } catch (IOException e) {
            e.getMessage();
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(originalPolicy);
            return false;
        } catch (Throwable th) {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(originalPolicy);
            throw th;
        }
    }

    /**
     * Passing true follows references to the final value. An attribute the theme doesn't define
     * gives null rather than an empty TypedValue.
     */
    public static TypedValue resolveThemeAttr(Context context, int attrRes) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, outValue, true)) {
            return outValue;
        }
        return null;
    }

    /**
     * Only a value with type code 18 is read, and any non-zero data counts as true. An unresolved
     * attribute or any other type yields defaultValue.
     */
    public static boolean getBooleanAttr(Context context, int resourceId, boolean defaultValue) {
        TypedValue value = resolveThemeAttr(context, resourceId);
        if (value == null || value.type != 18) {
            return defaultValue;
        }
        return value.data != 0;
    }

    /**
     * Returns false at once from API 28. Below that, each view keeps a KeyViewTag under a tag id,
     * created the first time this view is seen. The tag remembers the last event through a weak
     * reference, so when the same KeyEvent object arrives a second time the call returns false
     * without another lookup.
     */
    public static boolean handleKeyEventCompat(View view, KeyEvent keyEvent) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        KeyViewTag viewTag = (KeyViewTag) view.getTag(R.id.tag_unhandled_key_event_manager);
        WeakReference<View> reference = null;
        if (viewTag == null) {
            viewTag = new KeyViewTag();
            viewTag.focusedRef = null;
            viewTag.keyViews = null;
            viewTag.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, viewTag);
        }
        // For action code 1 the entry for the key code is removed from keyViews as it is read; for
        // other actions it is only looked up.
        WeakReference<KeyEvent> lastEvent = viewTag.lastEvent;
        if (lastEvent == null || lastEvent.get() != keyEvent) {
            viewTag.lastEvent = new WeakReference<>(keyEvent);
            if (viewTag.keyViews == null) {
                viewTag.keyViews = new SparseArray<>();
            }
            SparseArray<WeakReference<View>> sparseArray = viewTag.keyViews;
            if (keyEvent.getAction() == 1) {
                int eventCode = keyEvent.getKeyCode();
                int index = sparseArray.indexOfKey(eventCode);
                if (index >= 0) {
                    reference = sparseArray.valueAt(index);
                    sparseArray.removeAt(index);
                }
            }
            if (reference == null) {
                reference = sparseArray.get(keyEvent.getKeyCode());
            }
            // Any entry found here makes the call return true, even when its view has been
            // collected or detached or has no listener list.
            if (reference != null) {
                View capturedKey = reference.get();
                if (capturedKey != null && capturedKey.isAttachedToWindow()) {
                    ArrayList listeners = (ArrayList) capturedKey.getTag(R.id.tag_unhandled_key_listeners);
                    if (listeners != null) {
                        int last = listeners.size() - 1;
                        if (last >= 0) {
                            // Registered listeners are not of a dispatchable type
                            listeners.get(last).getClass();
                            throw new ClassCastException();
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works like getBooleanAttr, but only a value with type code 16 is used, and its raw data is
     * returned.
     */
    public static int getIntAttr(Context context, int resourceId, int defaultValue) {
        TypedValue value = resolveThemeAttr(context, resourceId);
        if (value == null || value.type != 16) {
            return defaultValue;
        }
        return value.data;
    }

    /**
     * Returns false for a null dispatcher and delegates directly from API 28. Below that, the
     * steps run in order and the first one that consumes the event wins. For an Activity:
     * onUserInteraction, the action bar's onMenuKeyEvent for key code 82, the window, the decor
     * view through handleKeyEventCompat, then KeyEvent.dispatch. For a Dialog: its private key listener,
     * the window, the decor view, then KeyEvent.dispatch. For anything else: the view, then the
     * dispatcher.
     */
    public static boolean dispatchKeyEventFallback(KeyEventDispatcher.Component keyDispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (keyDispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return keyDispatcher.superDispatchKeyEvent(keyEvent);
        }
        // onUserInteraction runs before any dispatch step, so it fires even for keys that nothing
        // consumes.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window win = activity.getWindow();
            if (win.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    // The action bar's onMenuKeyEvent is looked up once per process. When it is
                    // missing or its invoke fails, the key goes on to the window as if the action
                    // bar had not consumed it.
                    if (!menuKeyMethodFetched) {
                        try {
                            Method method = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            onMenuKeyEventMethod = method;
                        } catch (NoSuchMethodException e) {
                        }
                        menuKeyMethodFetched = true;
                    }
                    Method method2 = onMenuKeyEventMethod;
                    boolean z = false;
                    if (method2 != null) {
                        try {
                            Object invoke = method2.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                z = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException e2) {
                        }
                    }
                    if (z) {
                        return true;
                    }
                }
            }
            if (win.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decor = win.getDecorView();
            if (handleKeyEventCompat(decor, keyEvent)) {
                return true;
            }
            // KeyEvent.dispatch calls the activity's own key callbacks, using the decor view's
            // dispatcher state, or none when there is no decor view.
            return keyEvent.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // Dialog's private mOnKeyListener is reached by reflection and looked up only once.
            // When it can't be found or read, the listener step is skipped and dispatch goes on to
            // the window.
            if (!onKeyListenerFetched) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException e3) {
                }
                onKeyListenerFetched = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener listener = null;
            if (field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e4) {
                }
            }
            if (listener != null && listener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            Window win2 = dialog.getWindow();
            if (win2.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decor2 = win2.getDecorView();
            if (handleKeyEventCompat(decor2, keyEvent)) {
                return true;
            }
            return keyEvent.dispatch(dialog, decor2 != null ? decor2.getKeyDispatcherState() : null, dialog);
        } else if ((view != null && handleKeyEventCompat(view, keyEvent)) || keyDispatcher.superDispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unresolved attribute gives defaultInterpolator, and any non-string value (type 3) throws.
     * "cubic-bezier(...)" needs exactly four comma-separated points, each from 0 to 1;
     * Float.parseFloat trims spaces, so "0.4, 0, 0.2, 1" is accepted. "path(...)" is handed to
     * PathParser.createPathFromPathData. Any other string is loaded as an interpolator resource through its
     * resource id.
     */
    public static TimeInterpolator resolveMotionEasing(Context context, int themeAttrResId, TimeInterpolator defaultInterpolator) {
        TypedValue easingValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(themeAttrResId, easingValue, true)) {
            return defaultInterpolator;
        }
        if (easingValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String easingString = String.valueOf(easingValue.string);
        if (isFunctionCall(easingString, "cubic-bezier") || isFunctionCall(easingString, "path")) {
            if (isFunctionCall(easingString, "cubic-bezier")) {
                // Keeps only what lies between "cubic-bezier(" and the final ")".
                // "cubic-bezier(0.4, 0, 0.2, 1)" yields "0.4, 0, 0.2, 1", which splits into four
                // parts. A list of three values, or one ending in a comma, leaves fewer than four
                // parts and throws.
                String stringValue = easingString.substring("cubic-bezier".length() + 1, easingString.length() - 1);
                String[] cubicBezierValues = stringValue.split(",");
                if (cubicBezierValues.length != 4) {
                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + cubicBezierValues.length);
                }
                float x1 = parseEasingPoint(cubicBezierValues, 0);
                float y1 = parseEasingPoint(cubicBezierValues, 1);
                float x2 = parseEasingPoint(cubicBezierValues, 2);
                float y2 = parseEasingPoint(cubicBezierValues, 3);
                return new PathInterpolator(x1, y1, x2, y2);
            } else if (isFunctionCall(easingString, "path")) {
                // "path(M0,0 L1,1)" yields "M0,0 L1,1". PathInterpolator itself rejects a path
                // that does not start at (0,0) and end at (1,1).
                String pathData = easingString.substring("path".length() + 1, easingString.length() - 1);
                Path path = androidx.core.graphics.PathParser.createPathFromPathData(pathData);
                return new PathInterpolator(path);
            } else {
                throw new IllegalArgumentException("Invalid motion easing type: ".concat(easingString));
            }
        } else {
            // loadInterpolator throws Resources.NotFoundException when the resolved resourceId is
            // not an interpolator resource.
            return AnimationUtils.loadInterpolator(context, easingValue.resourceId);
        }
    }

    /**
     * Allocates count floats at 4 bytes each outside the Java heap, in the platform's byte order;
     * count 3 gives 12 bytes viewed as 3 floats from position 0. A count large enough to overflow
     * count * 4 goes negative, and allocateDirect then throws.
     */
    public static final FloatBuffer allocateFloatBuffer(int count) {
        // 4 bytes per float
        ByteBuffer buffer = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder());
        buffer.limit(buffer.capacity());
        FloatBuffer asFloatBuffer = buffer.asFloatBuffer();
        return asFloatBuffer;
    }

    /**
     * Uses the same lookup as resolveThemeAttr, but an unresolved attribute throws
     * IllegalArgumentException naming errorMessage and the attribute's resource name.
     */
    public static TypedValue resolveThemeAttrOrThrow(Context context, int themeAttrResId, String errorMessage) {
        TypedValue value = resolveThemeAttr(context, themeAttrResId);
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", errorMessage, context.getResources().getResourceName(themeAttrResId)));
    }

    /**
     * These four buttons are found by literal numeric ids. The cast behaves like the getters above
     * and returns null when the current layout lacks the id.
     */
    public static final Button getFirstButton(Activity host) {
        View view = host.findViewById(2131230837);
        return (Button) view;
    }

    public static final Button getSecondButton(Activity host) {
        View view = host.findViewById(2131230866);
        return (Button) view;
    }

    public static final Button getThirdButton(Activity host) {
        View view = host.findViewById(2131230896);
        return (Button) view;
    }

    /**
     * Names are cut to 127 characters first. From API 29 the public Trace.setCounter is used.
     * Below that, the hidden traceCounter is reflected once and called with traceTagApp, which
     * only isTracingEnabled fills in. Reflection failures are dropped silently, while an exception
     * from inside traceCounter is unwrapped and rethrown as a RuntimeException.
     */
    public static void setTraceCounter(String counterName, int counterValue) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.setCounter(truncateTraceName(counterName), counterValue);
            return;
        }
        String truncatedName = truncateTraceName(counterName);
        try {
            if (traceCounterMethod == null) {
                traceCounterMethod = Trace.class.getMethod("traceCounter", long.class, String.class, int.class);
            }
            traceCounterMethod.invoke(null, traceTagApp, truncatedName, counterValue);
        } catch (Exception e) {
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }

    public static final Button getFourthButton(Activity host) {
        View view = host.findViewById(2131230907);
        return (Button) view;
    }

    /**
     * Tests each basic colour in list order, first within 20 per channel (sensitivity 92), which
     * returns the plain name, then within 30 (88), which returns the name with a "~" prefix. An
     * earlier basic colour within 30 therefore wins over a later one within 20. Only when no basic
     * colour passes are the CSS colours tried, within 35 per channel (86), also with "~". No match
     * at all gives null.
     */
    public static String findColorName(int color) {
        Iterator iterator = Palettes.basicColors.iterator();
        String result;
        boolean first;
        while (true) {
            boolean hasNext = iterator.hasNext();
            result = "";
            first = true;
            if (!hasNext) {
                break;
            }
            NamedColor namedColor = (NamedColor) iterator.next();
            String hex = namedColor.hex;
            String name = namedColor.name;
            int paletteColor = parseHexColor(hex);
            if (isColorClose(color, paletteColor, 92)) {
                // Split the name before each upper-case letter
                Pattern pattern = Pattern.compile("(?=\\p{Lu})");
                Matcher matcher = pattern.matcher(name);
                List parts;
                if (!matcher.find()) {
                    parts = Collections.singletonList(name.toString());
                } else {
                    // The zero-width split keeps the text before the first upper-case letter as
                    // its own first part. That part is empty when the name starts with a capital,
                    // so "DarkRed" gives "", "Dark" and "Red".
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(name.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    found.add(name.subSequence(start, name.length()).toString());
                    parts = found;
                }
                // The parts are copied into a new ArrayList so remove(0) never touches the list
                // the split returned.
                ArrayList words = new ArrayList<>(parts);
                // Dropping the first part removes that leading piece, so "DarkRed" leaves "Dark"
                // and "Red".
                words.remove(0);
                int size = words.size();
                int index = 0;
                // Words are joined with single spaces, the first without a leading one. The result
                // is upper-cased with Locale.ROOT so it doesn't depend on the device language;
                // "DarkRed" returns "DARK RED".
                while (index < size) {
                    Object item = words.get(index);
                    index++;
                    String word = (String) item;
                    if (first) {
                        result = result.concat(word);
                        first = false;
                        continue;
                    }
                    result = (result + " ").concat(word);
                }
                String upper = result.toUpperCase(Locale.ROOT);
                return upper;
            }
            // Builds the name the same way as the match above, but this looser match of up to 30
            // per channel is marked with a leading "~".
            if (isColorClose(color, paletteColor, 88)) {
                Pattern pattern = Pattern.compile("(?=\\p{Lu})");
                Matcher matcher = pattern.matcher(name);
                List parts;
                if (!matcher.find()) {
                    parts = Collections.singletonList(name.toString());
                } else {
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(name.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    found.add(name.subSequence(start, name.length()).toString());
                    parts = found;
                }
                ArrayList words = new ArrayList<>(parts);
                words.remove(0);
                int size = words.size();
                int index = 0;
                while (index < size) {
                    Object item = words.get(index);
                    index++;
                    String word = (String) item;
                    if (first) {
                        result = result.concat(word);
                        first = false;
                        continue;
                    }
                    result = (result + " ").concat(word);
                }
                String upper = result.toUpperCase(Locale.ROOT);
                return "~".concat(upper);
            }
        }
        // Reached only after every basic colour has failed both tests; the first CSS colour within
        // 35 per channel wins.
        for (NamedColor namedColor : (List<NamedColor>) Palettes.cssColors) {
            if (isColorClose(color, parseHexColor(namedColor.hex), 86)) {
                String name = namedColor.name;
                Pattern pattern = Pattern.compile("(?=\\p{Lu})");
                Matcher matcher = pattern.matcher(name);
                List parts;
                if (!matcher.find()) {
                    parts = Collections.singletonList(name.toString());
                } else {
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(name.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    found.add(name.subSequence(start, name.length()).toString());
                    parts = found;
                }
                ArrayList words = new ArrayList<>(parts);
                words.remove(0);
                int size = words.size();
                int index = 0;
                while (index < size) {
                    Object item = words.get(index);
                    index++;
                    String word = (String) item;
                    if (first) {
                        result = result.concat(word);
                        first = false;
                        continue;
                    }
                    result = (result + " ").concat(word);
                }
                String upper = result.toUpperCase(Locale.ROOT);
                return "~".concat(upper);
            }
        }
        return null;
    }

    /**
     * Format codes: 1 is hex as formatHexColor, 2 is RGB, 3 is CMYK from rgbToCmyk, 4 is HSL in
     * degrees and percent, 5 is HSV likewise, and 6 is HSL with all three values as 0..1
     * fractions. Any other code gives an empty string. multiline puts each component on its own
     * line, except CMYK, which breaks once, before Y; hex ignores it. For rgb(51,102,153), 2 gives
     * "R:51,G:102,B:153" and 3 gives "C:66,M:33,Y:0,K:40".
     */
    public static String formatColor(int color, int format, boolean multiline) {
        switch (format) {
            case 1:
                return formatHexColor(color);
            case 2:
                if (multiline) {
                    return "R:" + Color.red(color) + "\nG:" + Color.green(color) + "\nB:" + Color.blue(color);
                }
                return "R:" + Color.red(color) + ",G:" + Color.green(color) + ",B:" + Color.blue(color);
            case 3: {
                if (multiline) {
                    List cmyk = rgbToCmyk(color);
                    return "C:" + ((Number) cmyk.get(0)).intValue() + ",M:" + ((Number) cmyk.get(1)).intValue()
                            + ",\nY:" + ((Number) cmyk.get(2)).intValue() + ",K:"
                            + ((Number) cmyk.get(3)).intValue();
                }
                List cmyk = rgbToCmyk(color);
                return "C:" + ((Number) cmyk.get(0)).intValue() + ",M:" + ((Number) cmyk.get(1)).intValue() + ",Y:"
                        + ((Number) cmyk.get(2)).intValue() + ",K:" + ((Number) cmyk.get(3)).intValue();
            }
            case 4: {
                if (multiline) {
                    float[] hsl = {0.0f, 0.0f, 0.0f};
                    androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
                    // colorToHSL gives hue in degrees 0..360 and saturation and lightness as 0..1
                    // fractions, hence the factor 100 for the percent values.
                    return "H:" + CoreUtils.roundValue(hsl[0]) + "\u00b0\nS:" + CoreUtils.roundValue(hsl[1] * 100) + "%\nL:" + CoreUtils.roundValue(hsl[2] * 100) + "%";
                }
                float[] hsl = {0.0f, 0.0f, 0.0f};
                androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
                double hue = CoreUtils.roundValue(hsl[0]);
                float saturation = hsl[1];
                float scale = 100;
                return "H:" + hue + "\u00b0,S:" + CoreUtils.roundValue(saturation * scale) + "%,L:" + CoreUtils.roundValue(hsl[2] * scale) + "%";
            }
            case 5: {
                if (multiline) {
                    float[] hsv = {0.0f, 0.0f, 0.0f};
                    // colorToHSV uses the same ranges, with value in place of lightness.
                    Color.colorToHSV(color, hsv);
                    double hue = CoreUtils.roundValue(hsv[0]);
                    float saturation = hsv[1];
                    float scale = 100;
                    return "H:" + hue + "\u00b0\nS:" + CoreUtils.roundValue(saturation * scale) + "%\nV:" + CoreUtils.roundValue(hsv[2] * scale) + "%";
                }
                float[] hsv = {0.0f, 0.0f, 0.0f};
                Color.colorToHSV(color, hsv);
                double hue = CoreUtils.roundValue(hsv[0]);
                float saturation = hsv[1];
                float scale = 100;
                return "H:" + hue + "\u00b0,S:" + CoreUtils.roundValue(saturation * scale) + "%,V:" + CoreUtils.roundValue(hsv[2] * scale) + "%";
            }
            case 6: {
                if (multiline) {
                    float[] hsl = {0.0f, 0.0f, 0.0f};
                    androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
                    // Dividing hue by 360 puts it on the same 0..1 scale as saturation and
                    // lightness; a hue of 210 degrees becomes 0.583 before rounding.
                    return "H:" + CoreUtils.roundValue(hsl[0] / 360) + "\nS:" + CoreUtils.roundValue(hsl[1]) + "\nL:" + CoreUtils.roundValue(hsl[2]);
                }
                float[] hsl = {0.0f, 0.0f, 0.0f};
                androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
                return "H:" + CoreUtils.roundValue(hsl[0] / 360) + ",S:" + CoreUtils.roundValue(hsl[1]) + ",L:" + CoreUtils.roundValue(hsl[2]);
            }
            default:
                return "";
        }
    }

    // Trace section names are limited to 127 characters
    public static String truncateTraceName(String name) {
        // A 200-character name keeps its first 127 characters; shorter names come back unchanged.
        if (name.length() <= 127) {
            return name;
        }
        return name.substring(0, 127);
    }

    /**
     * Before API 31 there is no distance to read, so 0 is reported.
     */
    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * Double-checked locking: the unlocked read serves every call after the first, and the second
     * check inside the lock stops two threads from each creating a handler. createAsync builds a
     * main-looper handler whose messages are not held back by synchronization barriers.
     */
    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (ColorUtils.class) {
            if (mainHandler == null) {
                mainHandler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    public static final ConstraintLayout getPickerLayout(ColorPickerActivity activity) {
        View view = activity.findViewById(R.id.color_picker_layout);
        return (ConstraintLayout) view;
    }

    /**
     * Reads the transition alpha until alphaSupported has been cleared, then the view's ordinary
     * alpha.
     */
    public float getTransitionAlpha(View view) {
        if (alphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Empty default hooks that subclasses may override.
     */
    public void onBegin() {
    }

    public void onEnd() {
    }

    public void onPrimaryChanged(boolean z) {
    }

    /**
     * Uses the same fallback as getTransitionAlpha: after a NoSuchMethodError the value is written
     * as the view's ordinary alpha instead.
     */
    public void setTransitionAlpha(View view, float alpha) {
        if (alphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    /**
     * Writes the visibility straight into the private mViewFlags, so setVisibility is bypassed and
     * none of its layout or redraw requests run. The field is looked up only once; when it is
     * missing or can't be written, the call does nothing.
     */
    public void setTransitionVisibility(View view, int visibility) {
        if (!viewFlagsFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // View.INVISIBLE (4) and View.GONE (8) both lie inside mask 12, so clearing those
                // bits before OR-ing in visibility replaces the old state; passing View.VISIBLE
                // (0) leaves both bits clear.
                int flags = field.getInt(view);
                // Replace the visibility bits of the view flags
                viewFlagsField.setInt(view, visibility | flags & ~12);
            } catch (IllegalAccessException e) {
            }
        }
    }

    public abstract Object resolveIntentResult(int i, Intent intent);

    public abstract void setEnabledState(boolean z);

    // View getters of the screens that look their views up through ColorUtils
    public static Button colorPickerButton1(ColorPickerActivity activity) {
        // The return type of the generic findViewById is inferred from the method's return type,
        // so a view of another type fails with ClassCastException here at the call.
        return activity.findViewById(R.id.button_add_color);
    }

    public static Button colorPickerButton2(ColorPickerActivity activity) {
        return activity.findViewById(R.id.button_delete_color);
    }

    public static TextView colorWidget1(ColorPickerActivity activity) {
        return activity.findViewById(R.id.textView_color1);
    }

    public static TextView colorWidget2(ColorPickerActivity activity) {
        return activity.findViewById(R.id.textView_color2);
    }

    public static TextView colorWidget3(ColorPickerActivity activity) {
        return activity.findViewById(R.id.textView_color3);
    }

    public static TextView colorWidget4(ColorPickerActivity activity) {
        return activity.findViewById(R.id.textView_color4);
    }

    public static View fullscreenView(ColorMixingActivity activity) {
        return activity.findViewById(R.id.fullscreen_color_mixing_activity);
    }

    public static View normalView(ColorMixingActivity activity) {
        return activity.findViewById(R.id.normal_view_color_mixing_activity);
    }

    public static Button getColorModeButton(SettingsActivity activity) {
        return activity.findViewById(R.id.color_output_mode_button);
    }

    public static TextView getColorNameTextView(ColorMixingActivity activity) {
        return activity.findViewById(R.id.color_name_color_mixing_activity);
    }

    public static View getMenuAnchor(CCWActivity activity) {
        return activity.findViewById(R.id.btnSchemeCCW);
    }

    public static View getWheel(CCWActivity activity) {
        return activity.findViewById(R.id.ccw_wheel);
    }

    public static ImageView harmonyIcon(CCWActivity activity) {
        return activity.findViewById(R.id.ccw_harmony_icon);
    }

    public static TextView harmonyLabel(CCWActivity activity) {
        return activity.findViewById(R.id.ccw_harmony_label);
    }
}
