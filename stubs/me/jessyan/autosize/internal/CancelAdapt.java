/* Stand-in for AndroidAutoSize (not served by any registry here): the marker the app implements. */
package me.jessyan.autosize.internal;

/** Marks an activity whose layout is not rescaled to the design width. */
public interface CancelAdapt {
}
