// Stand-in for the XDroidMvp library's DPresent: only what this app calls.
package cn.droidlover.xdroidmvp.mvp;

/**
 * The presenter of screens that have no presenter logic of their own.
 */
public class DPresent implements IPresent {
}
