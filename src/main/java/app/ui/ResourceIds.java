/*
 * Holds two constant int arrays; the second repeats four values of the first and adds three
 * others.
 */
package app.ui;

public final class ResourceIds {
  public static final int[] attrIdsMain = new int[]{2130969088, 2130969089, 2130969292, 2130969559, 2130969583, 2130969612};

  public static final int[] attrIdsExtended = new int[]{16843296, 16843364, 2130968965, 2130969088, 2130969292, 2130969559, 2130969612};
}
