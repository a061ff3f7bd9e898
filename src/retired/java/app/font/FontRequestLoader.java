/*
 * Loads fonts synchronously from a font provider and keeps results in fontCache, keyed by font ids
 * and style. getFontSync checks the cache, then queries FontProvider and folds the returned status
 * codes into one result. On success it builds a Typeface, passes it to the cache and returns it;
 * any failure becomes a FontLoadResult that carries a code. buildCacheKey forms the key strings,
 * and fontExecutor is a pool with a single worker.
 */
package app.font;

import D0.s0_2;
import common.ColorUtils;
import compat.ActivityViews;
import e0.f_2;
import fetch.FontFetchResult;
import support.ProcessPriorityRunner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;

public abstract class FontRequestLoader {
    public static final s0_2 fontCache = new s0_2(16);

    /**
     * Joins each identifier's id with the style as "id-style", separated by ";". For ids serif and
     * mono with style 2 the key is "serif-2;mono-2", and an empty list gives "". Each element must
     * be a FontIdentifier, or the cast throws ClassCastException.
     */
    public static String buildCacheKey(List fontIdentifiers, int style) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fontIdentifiers.size(); i++) {
            sb.append(((FontIdentifier) fontIdentifiers.get(i)).id);
            sb.append("-");
            sb.append(style);
            if (i < fontIdentifiers.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static final java.util.concurrent.ThreadPoolExecutor fontExecutor;
    static {
        FontThreadFactory factory = new FontThreadFactory();
        // With no core threads, at most one thread and an unbounded queue, tasks wait and run one
        // at a time. A worker starts when a task arrives and none exists, and it ends after 10 000
        // ms idle, so the pool holds no thread while unused.
        java.util.concurrent.ThreadPoolExecutor executor = new java.util.concurrent.ThreadPoolExecutor(0, 1, 10000, java.util.concurrent.TimeUnit.MILLISECONDS, new java.util.concurrent.LinkedBlockingDeque(), factory);
        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;
    }

    public static final java.lang.Object fontLock = new java.lang.Object();
    public static final ProcessPriorityRunner threadFactory = new ProcessPriorityRunner(0);
    public static FontLoadResult getFontSync(String cacheKey, Context context, List fontRequestList, int style) {
        s0_2 lruCache = fontCache;
        // This section is closed by the outer finally, so every return below, the early ones
        // included, leaves the trace balanced.
        Trace.beginSection(ColorUtils.traceName("getFontSync"));
        try {
            Typeface cachedTypeface = (Typeface) lruCache.f(cacheKey);
            // A non-null hit returns at once, without querying the provider.
            if (cachedTypeface != null) {
                return new FontLoadResult(cachedTypeface);
            }
            FontFetchResult queryResult;
            try {
                queryResult = FontProvider.query(context, fontRequestList);
            } catch (PackageManager.NameNotFoundException e) {
                // A provider package that cannot be found maps to -1.
                return new FontLoadResult(-1);
            }
            List typefaceInfoList = queryResult.fonts;
            int errorCode = queryResult.statusCode;
            // Overall result: the first non-zero font code (negative codes become -3), 1 for no fonts, -2 or -3 for provider errors
            int result = -3;
            // Only the first font group's statuses are checked. Statuses {0, 2, -1} stop the scan
            // at 2, so the result is 2, and {0, -5} gives -3. A provider status of 1 gives -2, and
            // any other non-zero status gives -3.
            if (errorCode == 0) {
                FontInfo[] fontInfos = (FontInfo[]) typefaceInfoList.get(0);
                if (fontInfos != null && fontInfos.length != 0) {
                    int length = fontInfos.length;
                    int i = 0;
                    result = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        FontInfo fontInfo = fontInfos[i];
                        int code = fontInfo.status;
                        if (code != 0) {
                            if (code < 0) {
                                result = -3;
                            } else {
                                result = code;
                            }
                            break;
                        }
                        i++;

                    }
                } else {
                    result = 1;
                }
            } else if (errorCode == 1) {
                result = -2;
            }
            if (result != 0) {
                return new FontLoadResult(result);
            }
            Typeface typeface;
            // On API 29 or later, several font groups go through the fallback builder with the
            // whole list. Otherwise only the first group's FontInfo array is used, and any further
            // groups are not consulted.
            if (typefaceInfoList.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                ActivityViews typefaceCompatApi29Impl = f_2.a;
                String traceLabel = "TypefaceCompat.createFromFontInfoWithFallback";
                Trace.beginSection(ColorUtils.traceName(traceLabel));
                try {
                   typeface = f_2.a.createFromFontInfoWithFallback(context, typefaceInfoList, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fontInfos = (FontInfo[]) typefaceInfoList.get(0);
                ActivityViews typeface1 = f_2.a;
                String traceLabel = "TypefaceCompat.createFromFontInfo";
                Trace.beginSection(ColorUtils.traceName(traceLabel));
                try {
                    typeface = f_2.a.createFromFontInfo(context, fontInfos, style);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null typeface is passed to lruCache.j and returned; a null result becomes
            // code -3.
            if (typeface != null) {
                lruCache.j(cacheKey, typeface);
                return new FontLoadResult(typeface);
            }
            return new FontLoadResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
