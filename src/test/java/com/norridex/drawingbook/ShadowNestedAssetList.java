/*
 * Replaces AssetManager's static nativeList on SDK 34 and above, and only reshapes the parent
 * shadow's listing instead of reading assets itself.
 */
package com.norridex.drawingbook;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists a nested asset folder as Android does: each name's first path segment, once.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowNestedAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            // The LinkedHashSet keeps first-seen order and drops repeats, so "a/x.png" and
            // "a/y.png" together yield one entry, "a".
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
