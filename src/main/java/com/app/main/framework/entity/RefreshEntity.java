/*
 * Holds one integer network state, printed as JSON by the toString from BaseEntity.
 */
package com.app.main.framework.entity;

public class RefreshEntity extends BaseEntity
{
    private int netWorkState;

    public RefreshEntity( int netWorkState )
    {
        this.netWorkState = netWorkState;
    }

    public int getNetWorkState()
    {
        return netWorkState;
    }

    public void setNetWorkState( int netWorkState )
    {
        this.netWorkState = netWorkState;
    }
}
