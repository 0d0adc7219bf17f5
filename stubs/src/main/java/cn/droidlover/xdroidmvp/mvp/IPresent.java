// Stand-in for the XDroidMvp library's IPresent: only what this app calls.
package cn.droidlover.xdroidmvp.mvp;

/**
 * Marks a presenter of an XActivity or XFragment.
 */
public interface IPresent {
}
