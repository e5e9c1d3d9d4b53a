/*
 * Holds this app's custom permission name as a constant for code references.
 */
package com.norridex.drawingbook;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.norridex.drawingbook.permission.C2D_MESSAGE";
  }
}
