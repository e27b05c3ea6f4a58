/*
 * Builds a HashMap from one typed key-value pair plus any number of further keys and values given
 * alternately.
 */
package com.minelix.game.oneline.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    public static <K, V> Map<K, V> newMap(K localK, V localV,  Object... mapElements){
        Map<K, V> map = new HashMap<>(mapElements.length+1);
        map.put(localK, localV);
        // The extra arguments are read in pairs with unchecked casts. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
        for(int i =0, iend=mapElements.length; i < iend; i+=2){
            map.put((K)mapElements[i], (V)mapElements[i+1]);
        }
        return map;
    }
}
