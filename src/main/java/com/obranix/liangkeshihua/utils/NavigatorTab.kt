/*
 * Supplies a tab's title and its selected and unselected icon values to a tab layout through the
 * CustomTabEntity interface.
 */
package com.obranix.liangkeshihua.utils

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * The properties are mutable, so each getter returns whatever value was last assigned, not
 * necessarily the constructor's.
 */
class NavigatorTab constructor( var unselectIcon:Int,  var selectIcon:Int,  var title:String) : CustomTabEntity {

    override fun getTabUnselectedIcon(): Int {
        return unselectIcon
    }

    override fun getTabSelectedIcon(): Int {
        return selectIcon
    }

    override fun getTabTitle(): String {
        return  title
    }


}
