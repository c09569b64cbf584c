/*
 * Exposes the framework's default page size to classes implementing this interface.
 */
package com.app.main.framework.constants;

import com.app.main.framework.AppConstants;

/**
 * 配置信息
 */
public interface Constants {

    int DEFAULT_VALUE = AppConstants.defaultPageSize;
}
