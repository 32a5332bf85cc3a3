// Stand-in for the picker library's OnOptionPickedListener: the confirmed option and its position.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
