// Stand-in for the host's net.minecraft.core.NonNullList, written for this mod's calls.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    public E get(int i) { return null; }
    public int size() { return 0; }
}
