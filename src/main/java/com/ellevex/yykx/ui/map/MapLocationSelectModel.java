/*
 * Holds no state; the picker activity keeps all its state itself.
 */
package com.ellevex.yykx.ui.map;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class MapLocationSelectModel extends CyyBaseViewModel {
}
