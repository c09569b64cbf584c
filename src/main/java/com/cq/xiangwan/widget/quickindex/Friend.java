/*
 * A city-model entry ordered by comparing sortKey strings, so sorting groups entries by that key.
 */
package com.cq.xiangwan.widget.quickindex;

import com.amap.poisearch.util.CityModel;

/**
 *
 * 好友的数据模型
 */
public class Friend extends CityModel implements Comparable<Friend>
{
    /**
     * 字母首字母
     */
    public  String sortKey;

    @Override
    public int compareTo(Friend another)
    {
        return sortKey.compareTo(another.sortKey);
    }
}
