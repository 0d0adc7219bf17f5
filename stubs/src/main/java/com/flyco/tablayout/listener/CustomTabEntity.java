// Stand-in for the FlycoTabLayout library's CustomTabEntity: only what this app calls.
package com.flyco.tablayout.listener;

/**
 * A tab's title and its icons when selected and not selected.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
