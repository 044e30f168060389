/*
 * Part of the stand-in for the base UDDI client library: the common form of the v3 inquiry
 * messages used, each a list of keys or of structures.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public abstract class ListMessage<T> implements Serializable {
    private final Vector<T> items = new Vector<>();

    protected ListMessage(T[] items) {
        this.items.addAll(Arrays.asList(items));
    }

    public Vector<T> getItems() {
        return items;
    }
}
