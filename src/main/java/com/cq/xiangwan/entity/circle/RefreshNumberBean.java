/*
 * Has no fields, so an instance signals nothing beyond its type.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class RefreshNumberBean extends BaseEntity {
}
