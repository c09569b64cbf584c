/*
 * Public interface declaring nothing, so implementations need not add methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagH {
}
