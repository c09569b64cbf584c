/*
 * Declares an empty interface that classes implement with no added methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagO {
}
