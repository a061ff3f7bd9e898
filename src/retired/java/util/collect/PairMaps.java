/*
 * Turns a list of Pair objects into a map from each first value to its second, choosing the kind
 * of map by list size.
 */
package util.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;
import rotation.RotationUtil;
import tuples.Pair;

public abstract class PairMaps extends RotationUtil {
    public static Map toMap(ArrayList list) {
        int size = list.size();
        // An empty list yields the shared EmptyMap and a single pair an immutable singleton map,
        // while larger lists get a mutable LinkedHashMap.
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            // Capacity example: 2 pairs give 3, and 8 pairs give (int)(8 / 0.75 + 1) = 11, which
            // keeps the map under the 0.75 load factor.
            int expectedSize = list.size();
            // initial capacity that holds all pairs without rehashing
            Map map = new LinkedHashMap(expectedSize >= 0
                    ? expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE
                    : expectedSize);
            int size2 = list.size();
            int index = 0;
            while (index < size2) {
                Object obj = list.get(index);
                index++;
                Pair pair = (Pair) obj;
                // A repeated key keeps its first position in iteration order but takes the later
                // pair's value.
                map.put(pair.first, pair.second);
            }
            return map;
        }
        Pair single = (Pair) list.get(0);
        Intrinsics.checkNotNullParameter(single, "pair");
        Map singletonMap = Collections.singletonMap(single.first, single.second);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(...)");
        return singletonMap;
    }
}
