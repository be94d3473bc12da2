/*
 * A spacer row for the same multi-type list. It holds only a height.
 */
package com.movie.heaven.been.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineDividerBeen implements MultiItemEntity {
    private int dividerHight;

    /**
     * Leaves dividerHight at the int default of 0 until the setter runs.
     */
    public MineDividerBeen() {
    }

    public MineDividerBeen(int dividerHight) {
        this.dividerHight = dividerHight;
    }

    public int getDividerHight() {
        return dividerHight;
    }

    public void setDividerHight(int dividerHight) {
        this.dividerHight = dividerHight;
    }

    /**
     * Returns 2, which differs from the 1 that MineContenteen returns.
     */
    @Override
    public int getItemType() {
        return 2;
    }
    
}
