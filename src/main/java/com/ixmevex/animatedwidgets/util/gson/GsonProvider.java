package com.ixmevex.animatedwidgets.util.gson;

import b.c.d.c;
import b.c.d.j;
import b.c.d.x;
import b.c.d.z;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Gson provider.
 */
public class GsonProvider {
    /**
     * @return A Gson instance correctly configured.
     */
    public static j provideGson() {
        Excluder excluder = Excluder.h;
        x longSerializationPolicy = x.DEFAULT;
        c fieldNamingPolicy = c.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<z> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        // The Calendar factory is the only one registered.
        factories.add(new CalendarTypeAdapterFactory());

        // Registered factories in reverse order, followed by the reversed hierarchy factories.
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // With a single factory the reversal leaves the order unchanged; it matters once more are
        // added.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);

        // Both the original lists and the combined list are passed, so keep them in step when
        // adding factories.
        return new j(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
    }
}
